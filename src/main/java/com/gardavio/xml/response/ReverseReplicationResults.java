package com.gardavio.xml.response;

import java.util.List;

/**
 * ReverseReplicationResults element; its content is that of RestoreReplicationResults.
 */
public class ReverseReplicationResults extends RestoreReplicationResults {

	public void setListDevices(List<Device> devices) {
		setDevices(devices);
	}
}
