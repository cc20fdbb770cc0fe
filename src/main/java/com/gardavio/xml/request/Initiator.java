package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The Initiator of an AccessGroup; its id is the host's initiator name, such as an iSCSI IQN.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Initiator {

    @XmlAttribute(name = "id")
    protected String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Initiator [id=" + id + "]";
    }
}
