/*
 * Holds the contents of a SourceDevices element, with each SourceDevice child mapped to one list
 * entry. The class has no wrapper annotation of its own, because the enclosing element is named by
 * whichever field refers to this class.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDevicesRequest {

    /**
     * When no SourceDevice child is present, this list may stay null rather than empty.
     */
    @XmlElement(name = "SourceDevice")
    protected List<SourceDeviceRequest> listSourceDeviceRequests;

    @Override
    public String toString() {
        return "SourceDevicesRequest [listSourceDeviceRequests=" + listSourceDeviceRequests + "]";
    }

    public List<SourceDeviceRequest> getListSourceDeviceRequests() {
        return listSourceDeviceRequests;
    }

    public void setListSourceDeviceRequests(List<SourceDeviceRequest> listSourceDeviceRequests) {
        this.listSourceDeviceRequests=listSourceDeviceRequests;
    }
}
