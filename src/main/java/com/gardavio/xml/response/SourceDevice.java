/*
 * Adds to Device's id, outcome, warnings and custom properties a state attribute and the Name,
 * TargetDevice, Identity and Synchronization elements. setWarning forwards to Device.setWarnings,
 * so both names fill the same Warnings list, and toString embeds Device.toString.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A SourceDevice of the discoverDevices, prepareFailover, syncOnce and querySyncStatus responses.
 * Only the members a command sets are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDevice extends Device {

	/**
	 * Written as an attribute of SourceDevice, unlike the other members here, which become child
	 * elements.
	 */
	@XmlAttribute(name = "state")
	protected String state;
	@XmlElement(name = "Name")
	protected String name;
	/**
	 * Nests a full TargetDevice, so a source device can report its paired target inside its own
	 * element.
	 */
	@XmlElement(name = "TargetDevice")
	protected TargetDevice targetDevice;
	@XmlElement(name = "Identity")
	protected Identity identity;
	@XmlElement(name = "Synchronization")
	protected DeviceSync deviceSync;

	public void setState(String state) {
		this.state = state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTargetDevice(TargetDevice targetDevice) {
		this.targetDevice = targetDevice;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public void setDeviceSync(DeviceSync deviceSync) {
		this.deviceSync = deviceSync;
	}

	public void setWarning(List<Warning> warning) {
		setWarnings(warning);
	}

	@Override
	public String toString() {
		return "SourceDevice [" + super.toString() + ", state=" + state + ", name=" + name + ", targetDevice="
				+ targetDevice + ", identity=" + identity + ", deviceSync=" + deviceSync + "]";
	}
}
