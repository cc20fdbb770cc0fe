/*
 * Describes one source device in replication settings. Every property is a string that JAXB writes
 * as an XML attribute named after its field, such as volumeName or fabric0IP. Nothing is required
 * or converted, so an unset field stays null and its attribute is left out. Equality and hashing
 * both use all eight fields and treat two nulls as equal, so two devices match only when every
 * attribute matches.
 */
package com.gardavio.xml.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Java class for ReplicationSettingsSourceDevice complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ReplicationSettingsSourceDevice {

	@XmlAttribute
	protected String volumeName;
	@XmlAttribute
	protected String volumeId;
	@XmlAttribute
	protected String volumeState;

	@XmlAttribute
	protected String replicationMode;
	@XmlAttribute
	protected String preferredMaster;
	@XmlAttribute
	protected String fabric0IP;
	@XmlAttribute
	protected String fabric1IP;
	@XmlAttribute
	protected String bmcIP;

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}

	public String getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

	public String getVolumeState() {
		return volumeState;
	}

	public void setVolumeState(String volumeState) {
		this.volumeState = volumeState;
	}

	public String getReplicationMode() {
		return replicationMode;
	}

	public void setReplicationMode(String replicationMode) {
		this.replicationMode = replicationMode;
	}

	public String getPreferredMaster() {
		return preferredMaster;
	}

	public void setPreferredMaster(String preferredMaster) {
		this.preferredMaster = preferredMaster;
	}

	public String getFabric0IP() {
		return fabric0IP;
	}

	public void setFabric0IP(String fabric0ip) {
		fabric0IP = fabric0ip;
	}

	public String getFabric1IP() {
		return fabric1IP;
	}

	public void setFabric1IP(String fabric1ip) {
		fabric1IP = fabric1ip;
	}

	public String getBmcIP() {
		return bmcIP;
	}

	public void setBmcIP(String bmcIP) {
		this.bmcIP = bmcIP;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The fields are folded in alphabetical order, starting from 1 and multiplying by 31
		// before each is added, with null counting as 0. Starting from bmcIP "a" (hash 97), the
		// first step gives 31*1+97 = 128, and each later field multiplies by 31 again. The int
		// wraps silently when it overflows.
		result = prime * result + ((bmcIP == null) ? 0 : bmcIP.hashCode());
		result = prime * result + ((fabric0IP == null) ? 0 : fabric0IP.hashCode());
		result = prime * result + ((fabric1IP == null) ? 0 : fabric1IP.hashCode());
		result = prime * result + ((preferredMaster == null) ? 0 : preferredMaster.hashCode());
		result = prime * result + ((replicationMode == null) ? 0 : replicationMode.hashCode());
		result = prime * result + ((volumeId == null) ? 0 : volumeId.hashCode());
		result = prime * result + ((volumeName == null) ? 0 : volumeName.hashCode());
		result = prime * result + ((volumeState == null) ? 0 : volumeState.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity and null checks come first, so the cast below cannot fail. Because getClass
		// is compared instead of using instanceof, an instance of a subclass never equals a plain
		// instance.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ReplicationSettingsSourceDevice other = (ReplicationSettingsSourceDevice) obj;
		// Each field follows the same pattern. Both null counts as a match; one null or unequal
		// strings returns false at once, and the later fields are not checked.
		if (bmcIP == null) {
			if (other.bmcIP != null)
				return false;
		} else if (!bmcIP.equals(other.bmcIP))
			return false;
		if (fabric0IP == null) {
			if (other.fabric0IP != null)
				return false;
		} else if (!fabric0IP.equals(other.fabric0IP))
			return false;
		if (fabric1IP == null) {
			if (other.fabric1IP != null)
				return false;
		} else if (!fabric1IP.equals(other.fabric1IP))
			return false;
		if (preferredMaster == null) {
			if (other.preferredMaster != null)
				return false;
		} else if (!preferredMaster.equals(other.preferredMaster))
			return false;
		if (replicationMode == null) {
			if (other.replicationMode != null)
				return false;
		} else if (!replicationMode.equals(other.replicationMode))
			return false;
		if (volumeId == null) {
			if (other.volumeId != null)
				return false;
		} else if (!volumeId.equals(other.volumeId))
			return false;
		if (volumeName == null) {
			if (other.volumeName != null)
				return false;
		} else if (!volumeName.equals(other.volumeName))
			return false;
		if (volumeState == null) {
			if (other.volumeState != null)
				return false;
		} else if (!volumeState.equals(other.volumeState))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// All eight fields are printed, with null shown for any that are unset.
		return "ReplicationSettingsSourceDevice [volumeName=" + volumeName + ", volumeId=" + volumeId + ", volumeState="
				+ volumeState + ", replicationMode=" + replicationMode + ", preferredMaster=" + preferredMaster
				+ ", fabric0IP=" + fabric0IP + ", fabric1IP=" + fabric1IP + ", bmcIP=" + bmcIP + "]";
	}

}
