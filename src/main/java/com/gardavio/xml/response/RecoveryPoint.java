package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A RecoveryPoint: the snapshot a device was recovered from, with its name and creation time.
 * TargetDeviceRequest reads the same element from requests.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class RecoveryPoint {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "time")
	protected String time;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "RecoveryPoint [id=" + id + ", name=" + name + ", time=" + time + "]";
	}
}
