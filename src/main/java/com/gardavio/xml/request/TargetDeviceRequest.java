/*
 * Builds the XML for one target device in a request, with JAXB reading and writing the fields
 * directly. The key is written as an attribute, the recovery point as a child element, and access
 * groups as AccessGroup elements inside an AccessGroups wrapper. TargetDevicesRequest and the
 * test-failover start and stop parameter classes each collect instances in their target-device
 * lists.
 */
package com.gardavio.xml.request;

import com.gardavio.xml.response.RecoveryPoint;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class TargetDeviceRequest {

	@XmlAttribute(name = "key")
	String key;
	@XmlElement(name = "RecoveryPoint")
	RecoveryPoint recoveryPoint;

	/**
	 * The wrapper and the item name are set apart, so the list maps to one AccessGroups element
	 * holding repeated AccessGroup children.
	 */
	@XmlElementWrapper(name = "AccessGroups")
	@XmlElement(name = "AccessGroup")
	protected List<AccessGroup> listGroups;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public RecoveryPoint getRecoveryPoint() {
		return recoveryPoint;
	}

	public void setRecoveryPoint(RecoveryPoint recoveryPoint) {
		this.recoveryPoint = recoveryPoint;
	}

	public List<AccessGroup> getListGroups() {
		return listGroups;
	}

	public void setListGroups(List<AccessGroup> listGroups) {
		this.listGroups = listGroups;
	}

	@Override
	public String toString() {
		return "TargetDeviceRequest [key=" + key + ", recoveryPoint="
				+ recoveryPoint + ", listGroups=" + listGroups + "]";
	}

}
