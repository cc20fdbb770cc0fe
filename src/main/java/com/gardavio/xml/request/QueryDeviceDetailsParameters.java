/*
 * JAXB binding for the block bound to QueryDeviceDetailsParameters in Command. Through field
 * access on the package-private fields, an ArrayId element maps to a string and a Devices element
 * maps to a Devices object.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryDeviceDetailsParameters {
    @XmlElement(name = "ArrayId")
    String arrayID;

    @XmlElement(name = "Devices")
    Devices devices;

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String a_arrayID) {
        this.arrayID=a_arrayID;
    }

    public Devices getDevices() {
        return devices;
    }

    public void setDevices(Devices deviceNames) {
        this.devices=deviceNames;
    }

    @Override
    public String toString() {
        // The devices value prints through its own toString, or as null when it is not set.
        return "QueryDeviceDetailsParameters [arrayID=" + arrayID + ", devices=" + devices + "]";
    }
}
