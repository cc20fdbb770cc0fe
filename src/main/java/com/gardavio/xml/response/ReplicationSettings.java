/*
 * Carries the source devices of a ReplicationSettings element under a SourceDevices wrapper. It
 * starts with an empty list and compares instances by that list.
 */
package com.gardavio.xml.response;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Java class for ReplicationSettings complex type.
 */
// <xs:complexType name="ReplicationSettings">
// <xs:sequence>
// <xs:element name="SourceDevices" minOccurs="0">
// <xs:complexType>
// <xs:sequence>
// <xs:element name="SourceDevice" maxOccurs="unbounded">
//
// </xs:element>
// </xs:sequence>
// </xs:complexType>
// </xs:element>
// </xs:sequence>
// </xs:complexType>
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationSettings {

	@XmlElementWrapper(name = "SourceDevices")
	@XmlElement(name = "SourceDevice")
	ArrayList<SourceDevice> listSourceDevices = new ArrayList<SourceDevice>();

	public ArrayList<SourceDevice> getListSourceDevices() {
		return listSourceDevices;
	}

	public void setListSourceDevices(ArrayList<SourceDevice> listSourceDevices) {
		this.listSourceDevices = listSourceDevices;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null list adds 0, so the hash of a null list is 31.
		result = prime * result + ((listSourceDevices == null) ? 0 : listSourceDevices.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ReplicationSettings) {
			ReplicationSettings reSettings = (ReplicationSettings) obj;
			// This calls equals on this object's own list directly. If setListSourceDevices was
			// given null, the comparison throws NullPointerException. A null list on the other
			// object just gives false.
			if (this.listSourceDevices.equals(reSettings.listSourceDevices)) {
				return true;
			}
		}
		return false;
	}

}
