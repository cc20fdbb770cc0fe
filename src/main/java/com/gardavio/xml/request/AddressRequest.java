package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * One Address: its text is the cluster MVIP or host name, or "na" for an unused connection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AddressRequest {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AddressRequest [id=" + id + ", value=" + value + "]";
    }
}
