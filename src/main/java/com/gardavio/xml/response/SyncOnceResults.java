/*
 * Carries the per-device results of a syncOnce response; JAXB reads the field directly and writes
 * each list entry as a SourceDevice inside one SourceDevices wrapper.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * SyncOnceResults element: one SourceDevice per requested device.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SyncOnceResults {

	/**
	 * With the wrapper mapping, a null list leaves out SourceDevices entirely, while an empty list
	 * writes an empty SourceDevices element.
	 */
	@XmlElementWrapper(name = "SourceDevices")
	@XmlElement(name = "SourceDevice")
	List<SourceDevice> listSourceDevices;

	public void setListSourceDevices(List<SourceDevice> listSourceDevices) {
		this.listSourceDevices = listSourceDevices;
	}
}
