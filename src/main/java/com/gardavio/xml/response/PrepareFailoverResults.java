/*
 * Holds the source devices from a prepare-failover result, mapped to SourceDevice elements inside
 * a single SourceDevices wrapper.
 */
package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * PrepareFailoverResults element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PrepareFailoverResults {
            
    /**
     * The list starts null, so if it is never set the wrapper element is left out of the output.
     */
    @XmlElementWrapper (name = "SourceDevices")
    @XmlElement(name = "SourceDevice")
    List<SourceDevice> listSourceDevices;

	public List<SourceDevice> getListSourceDevices() {
		return listSourceDevices;
	}
	public void setListSourceDevices(List<SourceDevice> listSourceDevices) {
		this.listSourceDevices = listSourceDevices;
	}
	

}
