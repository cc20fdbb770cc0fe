/*
 * A JAXB binding that collects each Connection child, in document order, into one list. toString
 * prints every connection through Connection.toString, so the logged text carries no passwords.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Connections element: one Connection per storage cluster, without a wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Connections {

    @XmlElement(name = "Connection")
    protected List<Connection> connection;

    public List<Connection> getConnection() {
        return connection;
    }

    @Override
    public String toString() {
        return "Connections [connection=" + connection + "]";
    }
}
