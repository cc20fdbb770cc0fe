/*
 * JAXB binding for the block bound to QueryReplicationSettingsParameters in Command: an array id,
 * a peer array id and a SourceDevices element. Unlike PrepareFailoverParameters, the device list
 * is held one level down in a SourceDevicesRequest object. Reaching a device therefore takes
 * getSourceDevices().getListSourceDeviceRequests().
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class QueryReplicationSettingsParameters {
    @XmlElement(name = "ArrayId")
    protected String arrayID;

    @XmlElement(name = "PeerArrayId")
    protected String peerID;

    /**
     * Null when the SourceDevices element is absent, so that chained call needs a null check
     * first.
     */
    @XmlElement(name = "SourceDevices")
    protected SourceDevicesRequest sourceDevices;

    @Override
    public String toString() {
        return "QueryReplicationSettingsParameters [arrayID=" + arrayID + ", peerID=" + peerID + ", sourceDevices="
                + sourceDevices + "]";
    }

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String a_arrayID) {
        this.arrayID=a_arrayID;
    }

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String a_peerID) {
        this.peerID=a_peerID;
    }

    public SourceDevicesRequest getSourceDevices() {
        return sourceDevices;
    }

    public void setSourceDevices(SourceDevicesRequest sourceDevices) {
        this.sourceDevices=sourceDevices;
    }
}
