package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Parameters of the restore and reverse replication commands: the local and peer array ids and
 * the devices to act on. Command binds this type for both RestoreReplicationParameters and
 * PrepareRestoreReplicationParameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RestoreReplicationParameters {

    @XmlElement(name = "ArrayId")
    protected String arrayID;
    @XmlElement(name = "PeerArrayId")
    protected String peerID;
    @XmlElementWrapper(name = "Devices")
    @XmlElement(name = "Device")
    protected List<Device> devices;

    public String getArrayID() {
        return arrayID;
    }

    public String getPeerID() {
        return peerID;
    }

    public List<Device> getDevices() {
        return devices;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [arrayID=" + arrayID + ", peerID=" + peerID + ", devices=" + devices + "]";
    }
}
