/*
 * JAXB binding for the block bound to PrepareFailoverParameters in Command: an array id plus a
 * list of source device requests. The list sits under a SourceDevices wrapper with one
 * SourceDevice element per entry, declared here through @XmlElementWrapper. This gives the same
 * XML shape as the SourceDevices element that other request types build from a
 * SourceDevicesRequest holder.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class PrepareFailoverParameters {

    @XmlElement(name = "ArrayId")
    protected String arrayID;

    @XmlElementWrapper(name = "SourceDevices")
    @XmlElement(name = "SourceDevice")
    protected List<SourceDeviceRequest> listSourceDeviceRequests;

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String a_arrayID) {
        this.arrayID = a_arrayID;
    }

    public List<SourceDeviceRequest> getListSourceDeviceRequests() {
        return listSourceDeviceRequests;
    }
    /**
     * Keeps the caller's list object itself, so later changes to that list appear when this object
     * is marshalled.
     */
    public void setListSourceDeviceRequests(List<SourceDeviceRequest> a_listSourceDeviceRequests){
        this.listSourceDeviceRequests=a_listSourceDeviceRequests;
    }

    @Override
    public String toString() {
        return "PrepareFailoverParameters [arrayID=" + arrayID + ", listSourceDeviceRequests="
                + listSourceDeviceRequests + "]";
    }

}
