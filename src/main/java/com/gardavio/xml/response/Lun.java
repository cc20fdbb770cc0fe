package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One Lun of an Identity, named by number and target as the "number+target" device
 * identification feature says.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Lun {

	@XmlAttribute(name = "number")
	protected int value;
	@XmlAttribute(name = "target")
	protected String target;

	public void setValue(int value) {
		this.value = value;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return "Lun [value=" + value + ", target=" + target + "]";
	}
}
