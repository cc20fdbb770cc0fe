package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Snapshot of a target device after a test failover: the writable copy's id, the Lun it is
 * presented on and the recovery point it was made from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Snapshot {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlElement(name = "Identity")
	protected Identity identity;
	@XmlElement(name = "RecoveryPoint")
	protected RecoveryPoint recoveryPoint;

	public void setId(String id) {
		this.id = id;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public void setRecoveryPoint(RecoveryPoint recoveryPoint) {
		this.recoveryPoint = recoveryPoint;
	}

	@Override
	public String toString() {
		return "Snapshot [id=" + id + ", identity=" + identity + ", recoveryPoint=" + recoveryPoint + "]";
	}
}
