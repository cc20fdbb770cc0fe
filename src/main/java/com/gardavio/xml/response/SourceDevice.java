package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A SourceDevice of the discoverDevices, prepareFailover, syncOnce and querySyncStatus responses.
 * Only the members a command sets are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDevice {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "state")
	protected String state;
	@XmlElement(name = "Name")
	protected String name;
	@XmlElement(name = "TargetDevice")
	protected TargetDevice targetDevice;
	@XmlElement(name = "Identity")
	protected Identity identity;
	@XmlElement(name = "Synchronization")
	protected DeviceSync deviceSync;
	@XmlElement(name = "Success")
	protected Success success;
	@XmlElement(name = "Error")
	protected Error error;
	@XmlElementWrapper(name = "Warnings")
	@XmlElement(name = "Warning")
	protected List<Warning> warning;

	public void setId(String id) {
		this.id = id;
	}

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

	public void setSuccess(Success success) {
		this.success = success;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public void setWarning(List<Warning> warning) {
		this.warning = warning;
	}

	@Override
	public String toString() {
		return "SourceDevice [id=" + id + ", state=" + state + ", name=" + name + ", targetDevice=" + targetDevice
				+ ", identity=" + identity + ", deviceSync=" + deviceSync + ", success=" + success
				+ ", error=" + error + ", warning=" + warning + "]";
	}
}
