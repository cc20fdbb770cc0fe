package com.gardavio.xml.response;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Java class for PeerArrays element.
 */
// <xs:complexType name="PeerArrays">
// <xs:attribute name="id" type="xs:string"/>
// </xs:complexType>
@XmlAccessorType(XmlAccessType.FIELD)
public class PeerArrays {

	/**
	 *id The id of the array that is designated as a peer of the defining device.
	 */
	@XmlAttribute
	String id;

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PeerArrays) {
			PeerArrays peerArrays = (PeerArrays) obj;
			if (Objects.equals(this.id, peerArrays.id))
				return true;
		}
		return false;
	}

	/**
	 * The hash is 7 * 3 + id.hashCode(), and 21 when id is not set.
	 */
	@Override
	public int hashCode() {
		int hash = 3;
		hash = 7 * hash + Objects.hashCode(this.id);
		return hash;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "PeerArrays [id=" + id + "]";
	}

	

}
