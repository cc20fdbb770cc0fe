/*
 * A JAXB binding whose only content is a Devices wrapper around one Device element per list entry;
 * the reverse and prepare results subclasses reuse this field.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * RestoreReplicationResults element: one Device per requested device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreReplicationResults {

	/**
	 * The field is package-private, so subclasses set it through setDevices; with FIELD access it
	 * is still bound.
	 */
	@XmlElementWrapper(name = "Devices")
	@XmlElement(name = "Device")
	List<Device> devices;

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}
}
