package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * One String of the queryStrings response: the text for a string id used by the other responses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryStringID {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlValue
	protected String value;

	public void setId(String id) {
		this.id = id;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "QueryStringID [id=" + id + ", value=" + value + "]";
	}
}
