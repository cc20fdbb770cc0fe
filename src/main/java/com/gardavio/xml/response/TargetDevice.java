/*
 * Models one TargetDevice of a response, which JAXB reads by field: key and state become
 * attributes, while name, identity, snapshot and recovery point become child elements. Commands
 * fill it only through the setters. Warnings are held by the Device superclass and are set through
 * setWarnings, not by a field here.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A TargetDevice; its key is the volume pair UUID that the caller sends back in later requests.
 * Only the members a command sets are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDevice extends Device {

	@XmlAttribute(name = "key")
	protected String key;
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

	public void setKey(String key) {
		this.key = key;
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

	/**
	 * Delegates to Device, so the warnings are written wherever the superclass maps them and are
	 * not duplicated in this class.
	 */
	public void setListWarnings(List<Warning> listWarnings) {
		setWarnings(listWarnings);
	}

	@Override
	public String toString() {
		// Puts Device's own text first so inherited state appears before this class's fields.
		return "TargetDevice [" + super.toString() + ", key=" + key + ", state=" + state + ", name=" + name
				+ ", identity=" + identity + ", snapshot=" + snapshot + ", recoveryPoint=" + recoveryPoint + "]";
	}
}
