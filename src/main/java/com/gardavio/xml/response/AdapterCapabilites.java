package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The class encapsulate the parameters of Adapter Capabilities which contains 
 * 1. Replication Software 
 * 2. Array Model 
 * 3. Adapter Features
 * 4. Commands 
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdapterCapabilites", propOrder = { "replicationSoftware",
		"arrayModel", "features", "command" })

@XmlRootElement(name = "AdapterCapabilites", namespace = "http://www.vmware.com/srm/sra/v2")
public class AdapterCapabilites {

	// propOrder names these fields, not their XML names, and fixes the output order as
	// ReplicationSoftwares, ArrayModels, Features, Commands. Renaming a field means updating
	// propOrder too.
	@XmlElementWrapper(name = "ReplicationSoftwares", required = true)
	@XmlElement(name = "ReplicationSoftware", required = true)
	protected List<ReplicationSoftware> replicationSoftware;

	@XmlElementWrapper(name = "ArrayModels", required = true)
	@XmlElement(name = "ArrayModel", required = true)
	protected List<ArrayModel> arrayModel;

	// A single element with no wrapper, unlike the three lists.
	@XmlElement(name = "Features", required = true)
	protected Features features;

	// nillable lets a null entry in the list be written as a Command element marked xsi:nil
	// instead of being dropped.
	@XmlElementWrapper(name = "Commands", required = true)
	@XmlElement(name = "Command", required = true, nillable = true)
	private List<Commands> command;

	@Override
	public String toString() {
		// These labels are only for string output and do not match the XML element names.
		return "AdapterCapabilities [Replication Softwares = "
				+ replicationSoftware + ", Array Models = " + arrayModel
				+ ", Features = " + features + ", Commands = " + command + "]";
	}

	/**
	 * Sets the value of the replicationSoftware property.
	 * 
	 * @param replicationSoftware
	 *            allowed object is {@link ReplicationSoftware }
	 * 
	 */
	public void setReplicationSoftware(
			List<ReplicationSoftware> replicationSoftware) {
		this.replicationSoftware = replicationSoftware;
	}

	/**
	 * Gets the value of the replicationSoftware property.
	 * 
	 * @return possible object is {@link ReplicationSoftware }
	 * 
	 */
	public List<ReplicationSoftware> getReplicationSoftware() {
		return replicationSoftware;
	}

	/**
	 * Sets the value of the arrayModel property.
	 * 
	 * @param arrayModel
	 *            allowed object is {@link ArrayModel }
	 * 
	 */
	public void setArrayModel(List<ArrayModel> arrayModel) {
		this.arrayModel = arrayModel;
	}

	/**
	 * Gets the value of the arrayModel property.
	 * 
	 * @return possible object is {@link ArrayModel }
	 * 
	 */
	public List<ArrayModel> getArrayModel() {
		return arrayModel;
	}

	/**
	 * Sets the value of the features property.
	 * 
	 * @param value
	 *            allowed object is {@link Features }
	 * 
	 */
	public void setFeatures(Features value) {
		this.features = value;
	}

	/**
	 * Gets the value of the features property.
	 * 
	 * @return possible object is {@link Features }
	 * 
	 */
	public Features getFeatures() {
		return features;
	}

	/**
	 * Sets the value of the commands property.
	 * 
	 * @param commands
	 *            allowed object is {@link Commands }
	 * 
	 */
	public void setCommands(List<Commands> commands) {
		// Stores the caller's list reference as given. The field keeps the singular name command
		// that propOrder refers to.
		this.command = commands;
	}

	/**
	 * Gets the value of the command property.
	 * 
	 * @return possible object is {@link Commands }
	 * 
	 */
	public List<Commands> getCommands() {
		return command;
	}
}
