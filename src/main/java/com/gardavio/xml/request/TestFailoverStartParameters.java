/*
 * Carries the parameters for starting a test failover, bound by JAXB through its fields. The array
 * id becomes an ArrayId element, the target devices sit in a TargetDevices wrapper, and the access
 * groups sit in an AccessGroups wrapper. Each TargetDeviceRequest in the list can also carry its
 * own AccessGroups, so groups may appear at both levels of the document.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Contains the parameters - to start the test failover of VMs
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TestFailoverStartParameters {

	/**
	 * The Java name arrayID maps to the element spelled ArrayId, so code that parses the XML must
	 * use that spelling.
	 */
	@XmlElement(name = "ArrayId")
	protected String arrayID;

	@XmlElementWrapper(name = "TargetDevices")
	@XmlElement(name = "TargetDevice")
	protected List<TargetDeviceRequest> listTargetDevice;

	@XmlElementWrapper(name = "AccessGroups")
	@XmlElement(name = "AccessGroup")
	protected List<AccessGroup> listGroups;

	public String getArrayID() {
		return arrayID;
	}

	public void setArrayID(String arrayID) {
		this.arrayID = arrayID;
	}

	public List<TargetDeviceRequest> getListTargetDevice() {
		return listTargetDevice;
	}

	public void setListTargetDevice(List<TargetDeviceRequest> listTargetDevice) {
		this.listTargetDevice = listTargetDevice;
	}

	public List<AccessGroup> getListGroups() {
		return listGroups;
	}

	public void setListGroups(List<AccessGroup> listGroups) {
		this.listGroups = listGroups;
	}

}
