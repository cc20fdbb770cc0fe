/*
 * A JAXB binding of one Locale element whose only content is its id attribute.
 */
package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A Locale that queryStrings supports.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Locale {

	@XmlAttribute(name = "id")
	protected String id;

	/**
	 * The setter is named setID, not setId as on the other response types; a null id leaves the
	 * attribute off.
	 */
	public void setID(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "Locale [id=" + id + "]";
	}
}
