package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A TargetDevice; its key is the volume pair UUID that the caller sends back in later requests.
 * Only the members a command sets are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDevice {

	@XmlAttribute(name = "key")
	protected String key;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "state")
	protected String state;
	@XmlElement(name = "Name")
	protected String name;
	@XmlElement(name = "Identity")
	protected Identity identity;
	@XmlElement(name = "Snapshot")
	protected Snapshot snapshot;
	@XmlElement(name = "RecoveryPoint")
	protected RecoveryPoint recoveryPoint;
	@XmlElement(name = "Success")
	protected Success success;
	@XmlElement(name = "Error")
	protected Error error;
	@XmlElementWrapper(name = "Warnings")
	@XmlElement(name = "Warning")
	protected List<Warning> listWarnings;

	public void setKey(String key) {
		this.key = key;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public void setSnapshot(Snapshot snapshot) {
		this.snapshot = snapshot;
	}

	public void setRecoveryPoint(RecoveryPoint recoveryPoint) {
		this.recoveryPoint = recoveryPoint;
	}

	public void setSuccess(Success success) {
		this.success = success;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public void setListWarnings(List<Warning> listWarnings) {
		this.listWarnings = listWarnings;
	}

	@Override
	public String toString() {
		return "TargetDevice [key=" + key + ", id=" + id + ", state=" + state + ", name=" + name
				+ ", identity=" + identity + ", snapshot=" + snapshot + ", recoveryPoint=" + recoveryPoint
				+ ", success=" + success + ", error=" + error + ", listWarnings=" + listWarnings + "]";
	}
}
