/*
 * A JAXB binding in which each Address child becomes one AddressRequest in the list, in document
 * order.
 */
package com.gardavio.xml.request;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Addresses element of a request Connection.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AddressesRequest {

    /**
     * The list stays null when no Address element appears, so callers must check before iterating.
     */
    @XmlElement(name = "Address")
    protected List<AddressRequest> address;

    public List<AddressRequest> getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "AddressesRequest [address=" + address + "]";
    }
}
