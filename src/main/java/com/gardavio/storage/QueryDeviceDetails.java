/*
 * Answers queryDeviceDetails by checking that the parameters, Devices and its list are present,
 * then fetching the local cluster connections for the requested array. It builds one response
 * Device per requested id, in request order. Each id is parsed as an integer volume ID and looked
 * up with CommonFunctions.getActiveVolume. setError attaches an Error when an id does not parse or
 * its volume has no pair; otherwise getCustomProperty builds the name and value pairs.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.RemoteReplicationTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AdapterCapabilitiesInfo.CommandCustomProperty;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.QueryDeviceDetailsParameters;
import com.gardavio.xml.response.CustomProperty;
import com.gardavio.xml.response.Device;
import com.gardavio.xml.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Handles a queryDeviceDetails request: each requested device id is a volume ID on the local
 * array, and is answered with the custom properties that queryCapabilities advertises, taken from
 * the volume's first pair, or with an Error. Nothing on the cluster changes.
 */
public class QueryDeviceDetails {
	static Logger logger = Logger.getLogger(QueryDeviceDetails.class.getName());

	public Response getQueryDeviceDetailsResponse(Command command) throws Exception {
		String methodName = "getQueryDeviceDetailsResponse()->";
		logger.info("Inside " + methodName);
		QueryDeviceDetailsParameters queryDeviceDetailsParameters = command.getQueryDeviceDetailsParameters();
		// Each of the three nulls fails the whole request with INVALID_REQUEST; an empty device
		// list passes and returns no Devices.
		if (queryDeviceDetailsParameters == null || queryDeviceDetailsParameters.getDevices() == null
				|| queryDeviceDetailsParameters.getDevices().getListDevices() == null) {
			logger.error("QueryDeviceDetailsParameters or its Devices null..Request Incorrect.");
			throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_REQUEST.getId());
		}
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions.getClusterDetails(command);
		Set<Entry<String, CredentialTO>> setEntry = CommonFunctions.checkPrimaryArrayID(local_peer_cls_map.get("Local"),
				queryDeviceDetailsParameters.getArrayID()).entrySet();

		ArrayList<Device> listDevices = new ArrayList<Device>();
		for (com.gardavio.xml.request.Device requestDevice : queryDeviceDetailsParameters.getDevices().getListDevices()) {
			Device device = new Device();
			device.setId(requestDevice.getId());
			// Added before any check, so a device that fails below is still answered with its id
			// and an Error.
			listDevices.add(device);
			int volumeID;
			try {
				// Integer.parseInt throws NumberFormatException for "12a", for a missing id
				// attribute (null) and for values beyond int range such as "2147483648"; each
				// becomes INVALID_SOURCE_DEVICE for this device only.
				volumeID = Integer.parseInt(requestDevice.getId());
			} catch (NumberFormatException ex) {
				setError(device, ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE);
				continue;
			}
			VolumeTO volumeTO = CommonFunctions.getActiveVolume(volumeID, null, setEntry);
			// With no paired volume on the array, getActiveVolume hands back an empty VolumeTO
			// that has no pairs.
			if (!volumeTO.isVolumePresent() || volumeTO.getVolumePairs() == null) {
				setError(device, ErrorDefinitionsInfo.DEVICE_NOT_EXIST);
				continue;
			}
			// Only the first pair's replication is reported, even if the volume has more than one
			// pair.
			RemoteReplicationTO remoteReplicationTO = volumeTO.getVolumePairs()[0].getRemoteReplication();
			List<CustomProperty> customProperties = new ArrayList<CustomProperty>();
			// State is added before mode, so the CustomProperties appear in that order; stringID
			// is never set, so JAXB omits that attribute.
			customProperties.add(getCustomProperty(CommandCustomProperty.REPLICATION_STATE, remoteReplicationTO.getState()));
			customProperties.add(getCustomProperty(CommandCustomProperty.REPLICATION_MODE, remoteReplicationTO.getMode()));
			device.setCustomProperties(customProperties);
		}

		Response response = new Response();
		response.setDevices(listDevices);
		logger.info(methodName + " finished");
		return response;
	}

	private CustomProperty getCustomProperty(CommandCustomProperty commandCustomProperty, String value) {
		CustomProperty customProperty = new CustomProperty();
		customProperty.setName(commandCustomProperty.getCustomName());
		customProperty.setValue(value);
		return customProperty;
	}

	/**
	 * Replaces any Error already on the device; only the id is sent.
	 */
	private void setError(Device device, ErrorDefinitionsInfo errorDefinitionsInfo) {
		logger.error("Error Code: " + errorDefinitionsInfo.getId() + " Error Message :"
				+ errorDefinitionsInfo.getDescription());
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
		error.setCode(errorDefinitionsInfo.getId());
		device.setError(error);
	}
}
