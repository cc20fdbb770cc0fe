/*
 * Holds one snapshot entry: its name, status, creation time, attributes and the IDs of the
 * snapshot and its volume, with getters, setters and a toString that prints all six. createTime is
 * kept as the raw String, so sorting or comparing by time needs parsing first.
 */
package com.gardavio.tos;

import java.io.Serializable;
import java.util.Map;

public class SnapshotsListTO implements Serializable {

	private Map<String, String> attributes;
	private String createTime;
	private String name;
	/**
	 * Primitive ints, so snapshotID and volumeID read as 0 when they were never set.
	 */
	private int snapshotID;
	private String status;
	private int volumeID;

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(final Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(final String createTime) {
		this.createTime = createTime;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public int getSnapshotID() {
		return snapshotID;
	}

	public void setSnapshotID(final int snapshotID) {
		this.snapshotID = snapshotID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(final String status) {
		this.status = status;
	}

	public int getVolumeID() {
		return volumeID;
	}

	public void setVolumeID(final int volumeID) {
		this.volumeID = volumeID;
	}

	@Override
	public String toString() {
		return "SnapshotsListTO{" +
				"attributes=" + attributes +
				", createTime=" + createTime +
				", name=" + name +
				", snapshotID=" + snapshotID +
				", status=" + status +
				", volumeID=" + volumeID +
				'}';
	}

}
