/*
 * Holds the name and version of a device's replication software, written as the required Name and
 * Version child elements. Instances are compared and hashed by both strings.
 */
package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Java class for ReplicationSoftware complex type.
 */
// <xs:complexType name="ReplicationSoftware">
// <xs:sequence>
// <xs:element name="Name" type="xs:string"/>
// <xs:element name="Version" type="xs:string"/>
// </xs:sequence>
// </xs:complexType>
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationSoftware {

	/**
	 * Name Name of this replication feature on the device.
	 */
	@XmlElement(name = "Name", required = true)
	protected String replicationSWName;
	/**
	 * Version string of that replication feature.
	 */
	@XmlElement(name = "Version", required = true)
	protected String replicationSWVersion;

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ReplicationSoftware) {
			ReplicationSoftware replicationSoftware = (ReplicationSoftware) obj;
			// Both of this object's fields are dereferenced without null checks, so an instance
			// with an unset name, or a matching name but unset version, throws
			// NullPointerException. Null fields on the other object just give false.
			if (this.replicationSWName.equals(replicationSoftware.replicationSWName) && this.replicationSWVersion.equals(replicationSoftware.replicationSWVersion))
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// For example, name "a" (hash 97) and version "b" (hash 98) give 7*(7*3+97)+98 = 924. A
		// null field throws NullPointerException here.
		int hash = 3;
		hash = 7 * hash + this.replicationSWName.hashCode();
		hash = 7 * hash + this.replicationSWVersion.hashCode();
		return hash;
	}

	@Override
	public String toString() {
		return "[ Software Name = " + replicationSWName + ", Software Version = " + replicationSWVersion + "]";
	}

	public void setReplicationSWName(String value) {
		this.replicationSWName = value;
	}

	public String getReplicationSWName() {
		return replicationSWName;
	}

	public void setReplicationSWVersion(String value) {
		this.replicationSWVersion = value;
	}

	public String getReplicationSWVersion() {
		return replicationSWVersion;
	}

}
