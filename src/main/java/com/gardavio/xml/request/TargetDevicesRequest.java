/*
 * Holds a flat list of target-device requests, each written as a TargetDevice element with no
 * wrapper element around them. The field carries its own XmlElement annotation, so JAXB binds that
 * field directly.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public class TargetDevicesRequest {

	@XmlElement(name = "TargetDevice")
	protected List<TargetDeviceRequest> listTargetDeviceRequests;

	@Override
	public String toString() {
		return "SourceDevicesRequest [listSourceDeviceRequests="
				+ listTargetDeviceRequests + "]";
	}

	public List<TargetDeviceRequest> getListTargetDeviceRequests() {
		return listTargetDeviceRequests;
	}

	public void setListSourceTargetRequests(
			List<TargetDeviceRequest> listTargetDeviceRequests) {
		this.listTargetDeviceRequests = listTargetDeviceRequests;
	}

}
