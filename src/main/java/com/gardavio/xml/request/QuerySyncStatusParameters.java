/*
 * JAXB binding for the block bound to QuerySyncStatusParameters in Command, built the same way as
 * SyncOnceParameters and QueryReplicationSettingsParameters. It holds an array id, a peer array id
 * and a SourceDevices element whose SourceDevice children land in the list inside a
 * SourceDevicesRequest. JAXB sets the fields directly, so the setters are used only by Java code
 * that builds a request.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class QuerySyncStatusParameters {
    @XmlElement(name = "ArrayId")
    protected String arrayID;
    @XmlElement(name = "PeerArrayId")
    protected String peerID;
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

    public void setPeerID(String a_peerID) {
        this.peerID=a_peerID;
    }

    public SourceDevicesRequest getSourceDevices() {
        return sourceDevices;
    }

    public void setSourceDevices(SourceDevicesRequest a_sourceDevicesRequest) {
        this.sourceDevices=a_sourceDevicesRequest;
    }

    @Override
    public String toString() {
        return "QuerySyncStatusParameters [arrayID=" + arrayID + ", peerID=" + peerID + ", sourceDevices="
                + sourceDevices + "]";
    }
}
