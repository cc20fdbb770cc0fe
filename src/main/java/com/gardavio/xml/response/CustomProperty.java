package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * A CustomProperty of the queryDeviceDetails command: its name, the string id of its text, and
 * the text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomProperty {

	@XmlAttribute(name = "name")
	protected String name;
	@XmlAttribute(name = "stringId")
	protected String stringID;
	@XmlValue
	protected String value;

	public void setName(String name) {
		this.name = name;
	}

	public void setStringID(String stringID) {
		this.stringID = stringID;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "CustomProperty [name=" + name + ", stringID=" + stringID + ", value=" + value + "]";
	}
}
