/*
 * JAXB binding for the block bound to SyncOnceParameters in Command. It holds the array id, the
 * peer array id and the devices to act on, which are read through a SourceDevicesRequest holder
 * from the SourceDevices element.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class SyncOnceParameters {
    @XmlElement(name = "ArrayId")
    protected String arrayID;
    @XmlElement(name = "PeerArrayId")
    protected String peerID;

    /**
     * Stays null when no SourceDevices element is given. The element name comes from this field's
     * annotation, not from SourceDevicesRequest.
     */
    @XmlElement(name = "SourceDevices")
    protected SourceDevicesRequest sourceDevices;

    public String getArrayID() {
        return arrayID;
    }

    public void setArrayID(String a_arrayId) {
        this.arrayID=a_arrayId;
    }

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String a_peerId) {
        this.peerID=a_peerId;
    }

    public SourceDevicesRequest getSourceDevices() {
        return sourceDevices;
    }

    public void setSourceDevices(SourceDevicesRequest a_sourceDevices) {
        this.sourceDevices=a_sourceDevices;
    }

    @Override
    public String toString() {
        return "SyncOnceParameters [arrayID=" + arrayID + ", peerID=" + peerID + ", sourceDevices=" + sourceDevices
                + "]";
    }
}
