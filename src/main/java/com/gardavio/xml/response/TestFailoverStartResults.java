/*
 * Maps a test-failover-start result to and from XML through its field, with each target device
 * written as a TargetDevice element nested inside one TargetDevices wrapper element.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class TestFailoverStartResults {
	
	@XmlElementWrapper(name = "TargetDevices")
	@XmlElement(name = "TargetDevice")	
	List<TargetDevice> listTargetDevices;

	/**
	 * Returns the stored list itself rather than a copy.
	 */
	public List<TargetDevice> getListTargetDevices() {
		return listTargetDevices;
	}

	public void setListTargetDevices(List<TargetDevice> listTargetDevices) {
		this.listTargetDevices = listTargetDevices;
	}
	
	

}
