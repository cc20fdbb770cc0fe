package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * An Error element; its code is an ErrorDefinitionsInfo id that queryErrorDefinitions describes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Error {

	@XmlAttribute(name = "code")
	protected String code;

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "Error [code=" + code + "]";
	}
}
