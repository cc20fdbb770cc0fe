package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The class encapsulate the Adapter Info parameters which contains 
 * 1. Name
 * 2. Vendor
 * 3. Version 
 * 4. Uuid
 * 5. HelpUrl
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdapterInfo", propOrder = {})
@XmlRootElement(name = "AdapterInfo")
public class AdapterInfo {
	
	// The empty propOrder leaves child element order unconstrained, so these five elements may
	// appear in any order.
	@XmlElement(name = "Name", required = true)
	protected StringId name;
	
	@XmlElement(name = "Version", required = true)
	protected String version;
	
	@XmlElement(name  = "Vendor", required = true)
	protected StringId vendor;

	@XmlElement(name  = "Uuid", required = true)
	protected String uuid;
	
	// Optional, unlike the four required elements above.
	@XmlElement(name  = "HelpUrl")
	protected String helpUrl;
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "AdapterInfo [name=" + name + ", version=" + version
				+ ", vendor=" + vendor + ", uuid=" + uuid + ", helpUrl="
				+ helpUrl + "]";
	}


	/**
	 * @return the name
	 * 
	 */
	public StringId getName() {
		return name;
	}


	/**
	 * @param name
	 *            allowed object is {@link StringId }
	 */
	public void setName(StringId name) {
		this.name = name;
	}


	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}


	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}


	/**
	 * @return the vendor
	 */
	public StringId getVendor() {
		return vendor;
	}


	/**
	 * @param vendor
	 *            the vendor to set
	 */
	public void setVendor(StringId vendor) {
		this.vendor = vendor;
	}


	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}


	/**
	 * @param uuid
	 *            the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}


	/**
	 * @return the helpUrl
	 */
	public String getHelpUrl() {
		return helpUrl;
	}


	/**
	 * @param helpUrl
	 *            the helpUrl to set
	 */
	public void setHelpUrl(String helpUrl) {
		this.helpUrl = helpUrl;
	}


	// Overload for plain text. Wraps the name in a new StringId with the fixed id "AdapterName",
	// replacing any earlier name object.
	public void setName(String name) {

		StringId adapterName = new StringId();
		adapterName.setValue(name);
		adapterName.setStringId("AdapterName");
		this.name = adapterName;
	}

	/**
	 * @param vendor
	 *            the vendor name, wrapped in a {@link StringId }
	 */
	public void setVendor(String vendor) {
		// Same wrapping as setName(String), with the fixed id "AdapterVendor".
		StringId adapterVendor = new StringId();
		adapterVendor.setValue(vendor);
		adapterVendor.setStringId("AdapterVendor");

		this.vendor = adapterVendor;

	}
	
}
