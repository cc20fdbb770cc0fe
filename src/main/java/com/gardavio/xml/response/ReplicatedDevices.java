/*
 * Pairs a list of source devices with a list of target devices, each written under its own
 * wrapper, and can be used as a JAXB root element. Both lists start empty, so a new object
 * marshals as two empty wrappers and callers can add to the lists returned by the getters.
 * Equality and hashing cover both lists, in order.
 */
package com.gardavio.xml.response;

import java.util.ArrayList;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Element to capture all scenarios for its wrapping element "ReplicatedDevices".<br>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ReplicatedDevices {

	@XmlElementWrapper(name = "SourceDevices")
	@XmlElement(name = "SourceDevice")
	ArrayList<SourceDevice> listSourceDevices = new ArrayList<SourceDevice>();

	@XmlElementWrapper(name = "TargetDevices")
	@XmlElement(name = "TargetDevice")
	ArrayList<TargetDevice> listTargetDevices = new ArrayList<TargetDevice>();

	public ArrayList<SourceDevice> getListSourceDevices() {
		return listSourceDevices;
	}

	public void setListSourceDevices(ArrayList<SourceDevice> listSourceDevices) {
		this.listSourceDevices = listSourceDevices;
	}

	public ArrayList<TargetDevice> getListTargetDevices() {
		return listTargetDevices;
	}

	public void setListTargetDevices(ArrayList<TargetDevice> listTargetDevices) {
		this.listTargetDevices = listTargetDevices;
	}

	@Override
	public String toString() {
		return "ReplicatedDevices [listSourceDevices=" + listSourceDevices + ", listTargetDevices="
				+ listTargetDevices + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Source comes before target here, so swapping the two lists changes the hash. A null list
		// counts as 0.
		result = prime * result + ((listSourceDevices == null) ? 0 : listSourceDevices.hashCode());
		result = prime * result + ((listTargetDevices == null) ? 0 : listTargetDevices.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ReplicatedDevices) {
			ReplicatedDevices other = (ReplicatedDevices) obj;
			// Objects.equals lets a list set to null still be compared: it matches only another
			// null.
			if (Objects.equals(this.listSourceDevices, other.listSourceDevices)
					&& Objects.equals(this.listTargetDevices, other.listTargetDevices))
				return true;
		}
		return false;
	}

}
