/*
 * JAXB binding, by direct field access, for one access group entry. Its id is carried as an XML
 * attribute of the element, not as a child, and a single Initiator child element maps to the
 * initiator field.
 */
package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AccessGroup {
    @XmlAttribute
    String id;
    @XmlElement(name = "Initiator")
    Initiator initiator;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public Initiator getInitiator() {
        return initiator;
    }
    public void setInitiator(Initiator a_initiators) {
        this.initiator=a_initiators;
    }



}
