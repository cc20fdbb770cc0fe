package com.gardavio.xml.response;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * A Device of the reverse and restore replication responses: its id with a Success or an Error,
 * and any warnings; in DeviceDetails, its id with its CustomProperties or an Error. SourceDevice
 * and TargetDevice carry these too, beside their own members.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Device {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlElement(name = "Success")
	protected Success success;
	@XmlElement(name = "Error")
	protected Error error;
	@XmlElementWrapper(name = "Warnings")
	@XmlElement(name = "Warning")
	protected List<Warning> warnings;
	@XmlElementWrapper(name = "CustomProperties")
	@XmlElement(name = "CustomProperty")
	protected List<CustomProperty> customProperties;

	public void setId(String id) {
		this.id = id;
	}

	public void setSuccess(Success success) {
		this.success = success;
	}

	public void setError(Error error) {
		this.error = error;
	}

	public void setWarnings(List<Warning> warnings) {
		this.warnings = warnings;
	}

	public void setCustomProperties(List<CustomProperty> customProperties) {
		this.customProperties = customProperties;
	}

	@Override
	public String toString() {
		return "Device [id=" + id + ", success=" + success + ", error=" + error + ", warnings=" + warnings
				+ ", customProperties=" + customProperties + "]";
	}
}
