/*
 * Models a storage array for JAXB: an id attribute, Name, Model, ReplicationSoftware, and
 * PeerArray entries inside a PeerArrays wrapper. equals and hashCode both use all five fields, so
 * equal arrays hash alike and can serve as set or map keys. Both methods call methods on this
 * instance's fields directly, so every field must be non-null before either is used.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Array", propOrder = { "id", "name", "model",
		"replicationSoftware", "listPeerArrays" })
public class Array {

	@XmlAttribute
	String id;

	@XmlElement(name = "Name")
	String name;

	@XmlElement(name = "Model")
	Model model;

	@XmlElement(name = "ReplicationSoftware")
	ReplicationSoftware replicationSoftware;

	@XmlElementWrapper(name = "PeerArrays")
	@XmlElement(name = "PeerArray")
	List<PeerArrays> listPeerArrays;

	@Override
	public boolean equals(Object obj) {
		// Null and non-Array objects give false here, and a subclass instance also passes this
		// instanceof test.
		if (obj instanceof Array) {
			Array array = (Array) obj;

			// A null field in this instance throws NullPointerException. A null field in the other
			// instance only makes equals return false.
			if (id.equals(array.id) && name.equals(array.name)
					&& listPeerArrays.equals(array.listPeerArrays)
					&& model.equals(array.model)
					&& replicationSoftware.equals(array.replicationSoftware)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Consistent with {@link #equals(Object)}
	 */
	@Override
	public int hashCode() {
		// With seed 3 and multiplier 7, field hashes h1 to h5 give 50421 + 2401*h1 + 343*h2 +
		// 49*h3 + 7*h4 + h5 in int arithmetic, so large values wrap silently.
		int hash = 3;
		hash = 7 * hash + this.id.hashCode();
		hash = 7 * hash + this.name.hashCode();
		// A List hash depends on element order, just as List.equals does, so peer arrays given in
		// a different order make the two arrays unequal.
		hash = 7 * hash + this.listPeerArrays.hashCode();
		hash = 7 * hash + this.model.hashCode();
		hash = 7 * hash + this.replicationSoftware.hashCode();
		return hash;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the model
	 */
	public Model getModel() {
		return model;
	}

	/**
	 * @param model
	 *            the model to set
	 */
	public void setModel(Model model) {
		this.model = model;
	}

	/**
	 * @return the replicationSoftware
	 */
	public ReplicationSoftware getReplicationSoftware() {
		return replicationSoftware;
	}

	/**
	 * @param replicationSoftware
	 *            the replicationSoftware to set.
	 *            {@link ReplicationSoftware}
	 */
	public void setReplicationSoftware(
			ReplicationSoftware replicationSoftware) {
		this.replicationSoftware = replicationSoftware;
	}

	/**
	 * @return the listPeerArrays
	 */
	public List<PeerArrays> getListPeerArrays() {
		return listPeerArrays;
	}

	/**
	 * @param listPeerArrays
	 *            the listPeerArrays to set
	 */
	public void setListPeerArrays(List<PeerArrays> listPeerArrays) {
		this.listPeerArrays = listPeerArrays;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Array [id=" + id + ", name=" + name + ", model=" + model
				+ ", replicationSoftware=" + replicationSoftware
				+ ", listPeerArrays=" + listPeerArrays + "]";
	}

}
