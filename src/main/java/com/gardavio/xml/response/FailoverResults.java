package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * The class defines the list of Target Device which is to be listed during 
 * Failover Start or Stop or Test Failover Start or Stop Operation
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
public class FailoverResults {

	/**
	 * Devices go inside a TargetDevices wrapper, one TargetDevice element each.
	 */
	@XmlElementWrapper(name="TargetDevices")
	@XmlElement(name="TargetDevice")
	List<TargetDevice> listTargetDevices;

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "FailoverResults [listTargetDevices=" + listTargetDevices + "]";
	}

	/**
	 * @return the listTargetDevices
	 */
	public List<TargetDevice> getListTargetDevices() {
		return listTargetDevices;
	}

	/**
	 * @param listTargetDevices
	 *            the listTargetDevices to set
	 */
	public void setListTargetDevices(List<TargetDevice> listTargetDevices) {
		this.listTargetDevices = listTargetDevices;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Null-safe: a null list contributes 0, so an instance with no list hashes to 31 * 1 + 0 =
		// 31.
		result = prime * result
				+ ((listTargetDevices == null) ? 0 : listTargetDevices.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance is never equal to a plain
		// FailoverResults.
		if (getClass() != obj.getClass())
			return false;
		FailoverResults other = (FailoverResults) obj;
		// Two null lists are equal. Otherwise List.equals compares the lists element by element,
		// in order.
		if (listTargetDevices == null) {
			if (other.listTargetDevices != null)
				return false;
		} else if (!listTargetDevices.equals(other.listTargetDevices))
			return false;
		return true;
	}

}
