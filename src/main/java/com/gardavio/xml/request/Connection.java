package com.gardavio.xml.request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One Connection of the request: the id advertised by queryConnectionParameters, the cluster
 * addresses and the credentials as text. The response twin only describes these fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Connection {

    @XmlAttribute(name = "id")
    protected String id;
    @XmlElement(name = "Addresses")
    protected AddressesRequest addresses;
    @XmlElement(name = "Username")
    protected String username;
    @XmlElement(name = "Password")
    protected String password;

    public String getId() {
        return id;
    }

    public AddressesRequest getAddresses() {
        return addresses;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // The password is left out of the logged request.
        return "Connection [id=" + id + ", addresses=" + addresses + ", username=" + username + "]";
    }
}
