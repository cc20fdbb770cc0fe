package com.gardavio.tos;

import com.gardavio.service.ITOConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Request fields for a snapshot call; the result of the call is read back into a new instance,
 * which carries the new snapshotID.
 */
public class SnapshotTO extends SnapshotsListTO implements ITOConverter {

	@Override
	public Map<String, Object> convertToMap(String methodName) {

		Map<String, Object> params = null;

		// Only "CreateSnapshot" yields parameters; snapshotID is not sent, as the cluster assigns
		// it.
		if ("CreateSnapshot".equals(methodName)) {
			params = new HashMap<String, Object>(3);

			params.put("volumeID", getVolumeID());
			params.put("name", getName());
			params.put("attributes", getAttributes());

			return params;
		}
		else {
			return Collections.<String, Object>emptyMap();
		}
	}
}
