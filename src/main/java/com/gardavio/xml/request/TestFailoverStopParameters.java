/*
 * Carries the parameters for stopping a test failover, with the same ArrayId and TargetDevices
 * layout as the start parameters. It has no top-level AccessGroups list, so only the groups nested
 * in each TargetDeviceRequest are written.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Contains the parameters - to stop the test failover of VMs
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TestFailoverStopParameters {

	@XmlElement(name = "ArrayId")
	protected String arrayID;

	/**
	 * Each list entry is a TargetDeviceRequest, the same type the start parameters use.
	 */
	@XmlElementWrapper(name = "TargetDevices")
	@XmlElement(name = "TargetDevice")
	protected List<TargetDeviceRequest> listTargetDevice;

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

}
