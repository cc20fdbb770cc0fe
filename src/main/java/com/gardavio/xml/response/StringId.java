package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * No accessor type is set, so public getter/setter pairs are bound: value becomes the element text
 * and stringId becomes an attribute named after the property.
 */
public class StringId {
	private String stringId;
	private String value;

	/**
	 * Both fields are dereferenced, so stringId and value must be set before equals or hashCode
	 * runs.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj instanceof StringId) {
			StringId stringID = (StringId) obj;
			if (stringId.equals(stringID.stringId) && value.equals(stringID.value)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 7;
		int result = 3;
		result = prime * result + stringId.hashCode();
		result = prime * result + value.hashCode();
		return result;
	}
	
	/**
	 * Gets the value of the value property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlValue
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 * <p>
	 * allowed object is
	 *     {@link String }
	 *     
	 * @param value
	 *     
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Gets the value of the stringID property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	@XmlAttribute
	public String getStringId() {
		return stringId;
	}

	/**
	 * Sets the value of the stringID property.
	 * <p>
	 * allowed object is
	 *     {@link String }
	 *     
	 * @param stringId
	 *     
	 */
	public void setStringId(String stringId) {
		this.stringId = stringId;
	}

	@Override
	public String toString() {
		return "StringId [StringId=" + stringId + ", value=" + value + "]";
	}
	
	

}
