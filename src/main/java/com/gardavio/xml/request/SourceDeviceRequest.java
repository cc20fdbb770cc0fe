package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One requested SourceDevice: its id is the volume ID, and querySyncStatus also sends back the
 * SyncId that syncOnce returned for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SourceDeviceRequest {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlElement(name = "SyncId")
    protected String syncId;

    public String getId() {
        return id;
    }

    public String getSyncId() {
        return syncId;
    }

    @Override
    public String toString() {
        return "SourceDeviceRequest [id=" + id + ", syncId=" + syncId + "]";
    }
}
