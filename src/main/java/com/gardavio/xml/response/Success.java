package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * The Success element of a device; an unset id leaves it empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Success {

	@XmlAttribute(name = "id")
	protected String id;

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "Success [id=" + id + "]";
	}
}
