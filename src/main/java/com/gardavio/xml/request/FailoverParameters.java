/*
 * JAXB binding for the block bound to FailoverParameters in Command. It holds an array id, a list
 * of target device requests under a TargetDevices wrapper, and a list of access groups under an
 * AccessGroups wrapper. JAXB fills the lists directly through field access, and the getters return
 * those same list objects, not copies.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class FailoverParameters {

    @XmlElement(name = "ArrayId")
    protected String arrayID;
    @XmlElementWrapper(name = "TargetDevices")
    @XmlElement(name = "TargetDevice")
    protected List<TargetDeviceRequest> listTargetDevice;

    /**
     * Each list entry becomes one AccessGroup element inside a single AccessGroups wrapper. With a
     * null list no wrapper is written.
     */
    @XmlElementWrapper(name = "AccessGroups")
    @XmlElement(name = "AccessGroup")
    protected List<AccessGroup> listGroups;


    public List<AccessGroup> getListGroups() {
        return listGroups;
    }

    public void setListGroups(List<AccessGroup> a_listGroups) {
        this.listGroups=a_listGroups;
    }

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String value) {
        this.arrayID = value;
    }

    public List<TargetDeviceRequest> getListTargetDevice() {
        return listTargetDevice;
    }
    public void setListTargetDevice(List<TargetDeviceRequest> listTargetDevice) {
        this.listTargetDevice = listTargetDevice;
    }



    @Override
    public String toString() {
        // Each list prints through its own toString as bracketed entries, or as null when it is
        // not set.
        return "FailoverParameters{" +
                "arrayID=" + arrayID +
                ", listTargetDevice=" + listTargetDevice +
                ", listGroups=" + listGroups +
                '}';
    }
}
