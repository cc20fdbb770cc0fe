package com.gardavio.xml.response;

/**
 * The Model element of an Array: the Name and Vendor of ArrayModel, with the vendor's string id
 * chosen by the caller.
 */
public class Model extends ArrayModel {

	public void setName(String name) {
		this.arrayName = name;
	}

	public void setVendor(StringId vendor) {
		this.arrayVendor = vendor;
	}
}
