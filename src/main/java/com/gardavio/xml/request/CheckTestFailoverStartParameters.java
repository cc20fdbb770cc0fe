/*
 * JAXB binding, by field access, for the block bound to CheckTestFailoverStartParameters in
 * Command. It holds an array id and a list of target device requests nested under a TargetDevices
 * wrapper, with one TargetDevice element per list entry.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class CheckTestFailoverStartParameters {

    @XmlElement(name = "ArrayId")
    protected String arrayID;
    /**
     * With a null list JAXB writes no TargetDevices wrapper at all, while an empty list writes an
     * empty wrapper.
     */
    @XmlElementWrapper(name = "TargetDevices")
    @XmlElement(name = "TargetDevice")
    protected List<TargetDeviceRequest> listTargetDevice;

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String arrayID) {
        this.arrayID = arrayID;
    }

    public List<TargetDeviceRequest> getListTargetDevice() {
        return listTargetDevice;
    }

    public void setListTargetDevice(List<TargetDeviceRequest> targetDevice) {
        this.listTargetDevice = targetDevice;
    }



}
