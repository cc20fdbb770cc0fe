package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A Warning element; its code is a WarningDefinitionsInfo id that queryErrorDefinitions describes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Warning {

	@XmlAttribute(name = "code")
	protected String code;

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "Warning [code=" + code + "]";
	}
}
