/*
 * JAXB binding for the block bound to DiscoverDevicesParameters in Command. The array id and the
 * peer array id travel as ArrayId and PeerArrayId child elements, read and written directly on the
 * package-private fields.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class DiscoverDevicesParameters {
    @XmlElement(name = "ArrayId")
    String arrayID;
    @XmlElement(name = "PeerArrayId")
    String peerID;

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

    @Override
    public String toString() {
        // An id that is not set prints as the text null.
        return "DiscoverDevicesParameters [arrayID=" + arrayID + ", peerID=" + peerID + "]";
    }
}
