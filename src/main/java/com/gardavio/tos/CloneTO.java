/*
 * Holds the fields of one volume clone request or result and turns them into a parameter map for a
 * named remote method through convertToMap. Callers fill it with setters, then call
 * convertToMap("CloneVolume") to get the request parameters; every other method name yields an
 * empty map. Java serialization and toString cover all six fields, while the map carries only four
 * of them.
 */
package com.gardavio.tos;

import com.gardavio.service.ITOConverter;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CloneTO implements Serializable, ITOConverter {

	private int volumeID;
	private int snapshotID;
	/**
	 * asyncHandle and cloneID stay on the object and in toString; convertToMap never puts either
	 * of them into the map.
	 */
	private int asyncHandle;
	private int cloneID;
	private String name;
	private Map<String, String> attributes;

	public int getVolumeID() {
		return volumeID;
	}

    public void setVolumeID(int volumeID) {
		this.volumeID = volumeID;
	}

	public int getSnapshotID() {
		return snapshotID;
	}

	public void setSnapshotID(int snapshotID) {
		this.snapshotID = snapshotID;
	}

	public int getAsyncHandle() {
		return asyncHandle;
	}

	public void setAsyncHandle(int asyncHandle) {
		this.asyncHandle = asyncHandle;
	}

	public int getCloneID() {
		return cloneID;
	}

	public void setCloneID(int cloneID) {
		this.cloneID = cloneID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	@Override
	public String toString() {
		return "CloneTO [volumeID=" + volumeID + ", snapshotID=" + snapshotID
				+ ", asyncHandle=" + asyncHandle + ", cloneID=" + cloneID
				+ ", name=" + name + ", attributes=" + attributes + "]";
	}

	/**
	 * Matches methodName exactly and case-sensitively, so null or "clonevolume" falls through to
	 * the empty map. The int fields are boxed to Integer, and the attributes map goes in as the
	 * same reference, so later changes to it show up in the returned map; a null name or
	 * attributes becomes a null value.
	 */
	@Override
	public Map<String, Object> convertToMap(String methodName) {

		Map<String, Object> params = null;


		if ("CloneVolume".equals(methodName)) {
			params = new HashMap<String, Object>(4);

			params.put("volumeID", this.volumeID);
			params.put("snapshotID", this.snapshotID);
			params.put("name", this.name);
			params.put("attributes", this.attributes);

			return params;

		}
		else {
			// The returned map is immutable, so a caller that wants to add parameters must copy it
			// first.
			return Collections.<String, Object>emptyMap();
		}
	}


}
