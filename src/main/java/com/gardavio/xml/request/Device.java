package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One requested Device; its id is the volume ID on the array named by ArrayId.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Device {

    @XmlAttribute(name = "id")
    protected String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Device [id=" + id + "]";
    }
}
