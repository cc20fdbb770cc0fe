package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The Synchronization of a source device: its sync id, status (complete or inProgress), progress
 * in percent and the remaining time in seconds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DeviceSync {

	@XmlAttribute(name = "id")
	protected String id;
	@XmlElement(name = "Status")
	protected String status;
	@XmlElement(name = "Progress")
	protected String progress;
	@XmlElement(name = "RemainingTimeEstimate")
	protected String remainingTimeEstimate;

	public void setId(String id) {
		this.id = id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public void setRemainingTimeEstimate(String remainingTimeEstimate) {
		this.remainingTimeEstimate = remainingTimeEstimate;
	}

	@Override
	public String toString() {
		return "DeviceSync [id=" + id + ", status=" + status + ", progress=" + progress
				+ ", remainingTimeEstimate=" + remainingTimeEstimate + "]";
	}
}
