/*
 * Holds a volume access group's name, initiators, volume IDs, attributes and group ID, and builds
 * parameter maps for three remote methods from them. convertToMap picks the field set by exact
 * method name. Creation sends name, initiators, volumes and attributes; modification sends the
 * group ID, attributes and initiators; removing volumes sends the group ID and volumes. Any other
 * name gives an immutable empty map.
 */
package com.gardavio.tos;

import com.gardavio.service.ITOConverter;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VolumeAccessGroupTO implements Serializable, ITOConverter {

	private String name;
	/**
	 * Arrays are stored and handed out by reference through the setters, getters and maps, so
	 * editing them later changes what this object sends.
	 */
	private String[] initiators;
	private int[] volumes;
	private Map<String, String> attributes;
	private int volumeAccessGroupID;

	public String getName() {
        return name;
	}

    public void setName(final String name) {
		this.name = name;
	}

    public String[] getInitiators() {
		return initiators;
	}

	public void setInitiators(final String[] initiators) {
		this.initiators = initiators;
	}

	public int[] getVolumes() {
		return volumes;
	}

	public void setVolumes(final int[] volumes) {
		this.volumes = volumes;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public void setAttributes(final Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public int getVolumeAccessGroupID() {
		return volumeAccessGroupID;
	}

	public void setVolumeAccessGroupID(final int volumeAccessGroupID) {
		this.volumeAccessGroupID = volumeAccessGroupID;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the arrays' contents rather than their identity, and a null array
		// prints as "null".
		return "VolumeAccessGroupTO [name=" + name + ", initiators="
				+ Arrays.toString(initiators) + ", volumes="
				+ Arrays.toString(volumes) + ", attributes=" + attributes
				+ ", volumeAccessGroupID=" + volumeAccessGroupID + "]";
	}

	/**
	 * The group ID is boxed to Integer; when it was never set, it goes out as 0.
	 */
	@Override
	public Map<String, Object> convertToMap(String methodName) {

		Map<String, Object> params = null;


		if ("CreateVolumeAccessGroup".equals(methodName)) {
			params = new HashMap<String, Object>(4);

			params.put("name", this.name);
			params.put("initiators", this.initiators);
			params.put("volumes", this.volumes);
			params.put("attributes", this.attributes);

			return params;
		}
		else {
			if ("ModifyVolumeAccessGroup".equals(methodName)) {
				params = new HashMap<String, Object>(3);

				params.put("volumeAccessGroupID", this.volumeAccessGroupID);
				params.put("attributes", this.attributes);
				params.put("initiators", this.initiators);

				return params;
			}
			else {
				if ("RemoveVolumesFromVolumeAccessGroup".equals(methodName)) {
					params = new HashMap<String, Object>(2);

					params.put("volumeAccessGroupID", this.volumeAccessGroupID);
					params.put("volumes", this.volumes);

					return params;
				}
				else {
                    return Collections.<String, Object>emptyMap();
				}
			}
		}
	}

}
