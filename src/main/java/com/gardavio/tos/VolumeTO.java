/*
 * Holds a volume's ID, name, iqn, access, size, volume pairs, attributes and access group IDs,
 * plus two local flags, and builds the parameter map for one remote method.
 * convertToMap("ModifyVolume") sends only the volume ID, attributes and access; any other name
 * yields an immutable empty map. toString leaves out the two flags and the access group list.
 */
package com.gardavio.tos;

import com.gardavio.service.ITOConverter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data Transfer Object to represent a Volume
 */
public class VolumeTO implements Serializable, ITOConverter {

	private int volumeID;
	private String name;
	private String iqn;
	private String access;
	private VolumePairTO[] volumePairs;
	private Map<String, String> attributes;

	// Don't want these to be serialized
	transient boolean isVolumeActive = true;
	/**
	 * Java deserialization does not run these field initializers for the object it reads, so both
	 * flags arrive false; only objects built with new start at true. Both fields are
	 * package-private, so classes in this package can set them without the setters.
	 */
	transient boolean isVolumePresent = true;

	private int volumeSize;

	private List<Integer> volumeAccessGroups;

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getIqn() {
		return iqn;
	}

	public void setIqn(final String iqn) {
		this.iqn = iqn;
	}

	public int getVolumeID() {
		return volumeID;
	}

	public void setVolumeID(final int volumeID) {
		this.volumeID = volumeID;
	}

	public String getAccess() {
		return access;
	}

	public void setAccess(final String access) {
		this.access = access;
	}

	public VolumePairTO[] getVolumePairs() {
		return volumePairs;
	}

	public void setVolumePairs(final VolumePairTO[] volumePairs) {
		this.volumePairs = volumePairs;
	}

	public boolean isVolumeActive() {
		return isVolumeActive;
	}

	public void setVolumeActive(final boolean isVolumeActive) {
		this.isVolumeActive = isVolumeActive;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(final Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public int getVolumeSize() {
		return volumeSize;
	}

	public void setVolumeSize(final int volumeSize) {
		this.volumeSize = volumeSize;
	}

	public List<Integer> getVolumeAccessGroups() {
		return volumeAccessGroups;
	}

	public void setVolumeAccessGroups(final List<Integer> volumeAccessGroups) {
		this.volumeAccessGroups = volumeAccessGroups;
	}

	public boolean isVolumePresent() {
		return isVolumePresent;
	}

	public void setVolumePresent(final boolean isVolumePresent) {
		this.isVolumePresent = isVolumePresent;
	}

	@Override
	public String toString() {
		return "VolumeTO [volumeID=" + volumeID + ", name=" + name + ", iqn="
				+ iqn + ", access=" + access + ", volumePairs="
				+ Arrays.toString(volumePairs) + ", attributes=" + attributes
				+ ", volumeSize=" + volumeSize + "]";
	}

	/**
	 * volumeID is boxed to Integer and attributes go in by reference; a null access becomes a null
	 * value in the map.
	 */
	@Override
	public Map<String, Object> convertToMap(String methodName) {
		Map<String, Object> params = null;

		if ("ModifyVolume".equals(methodName)) {
			params = new HashMap<String, Object>(2);

			params.put("volumeID", this.volumeID);
			params.put("attributes", this.attributes);
			params.put("access", this.access);

			return params;
		} else {
            return Collections.<String, Object>emptyMap();
		}
	}


}
