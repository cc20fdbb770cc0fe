package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Devices element of QueryDeviceDetailsParameters. Device elements repeat directly inside it;
 * the list is null when none appear.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Devices {

    @XmlElement(name = "Device")
    protected List<Device> listDevices;

    public List<Device> getListDevices() {
        return listDevices;
    }

    @Override
    public String toString() {
        return "Devices [listDevices=" + listDevices + "]";
    }
}
