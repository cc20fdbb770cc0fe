package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The class encapsulate the parameters of Array Model which contains 
 * 1. Array Name 
 * 2. Array Vendor
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ArrayModel {

	/**
	 * Name is stored as plain text while Vendor is stored wrapped, so setArrayVendor takes text
	 * but getArrayVendor returns a StringId.
	 */
	@XmlElement(name = "Name", required = true)
	protected String arrayName;

	@XmlElement(name = "Vendor", required = true)
	protected StringId arrayVendor;
	
	@Override
	public String toString() {
		return "[ Name = " + arrayName + ", Vendor = " + arrayVendor + "]";
	}
	
	/**
	 * Sets the value of the arrayName property.
	 * 
	 */
	public void setArrayName(String value) {
		this.arrayName = value;
	}
	
	/**
	 * Gets the value of the arrayName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getArrayName() {
		return arrayName;
	}
	
	/**
	 * Sets the value of the arrayVendor property.
	 * 
	 */
	public void setArrayVendor(String value) {
		// Wraps the vendor text in a new StringId with a fixed string id, replacing any earlier
		// vendor object.
		StringId adapterName = new StringId();
		adapterName.setValue(value);
		adapterName.setStringId("AdapterName");

		this.arrayVendor = adapterName;
	}
	
	/**
	 * Gets the value of the arrayVendor property.
	 * 
	 * @return possible object is {@link StringId }
	 * 
	 */
	public StringId getArrayVendor() {
		return arrayVendor;
	}
	
}
