/*
 * Two command handlers share one check: each validates its own parameters element, passes that
 * element's array ID and target device list to checkTargetDevices, and wraps the returned list in
 * its own results type inside a new Response. checkTargetDevices reads the cluster connections
 * from the command and keeps the local ones for the requested array. It then looks up every pair
 * key through CommonFunctions.getActiveVolume, and getError turns a failed check into the Error
 * that a TargetDevice carries.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.TargetDeviceRequest;
import com.gardavio.xml.response.CheckFailoverResults;
import com.gardavio.xml.response.CheckTestFailoverStartResults;
import com.gardavio.xml.response.Error;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.TargetDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Handles the checkTestFailoverStart and checkFailover requests at the recovery site. Both name
 * the local array and the volume pair keys of the target devices; each key is looked up as
 * TestFailoverStart does and answered with a Success, or with an Error when the pair is missing
 * or not Active. Nothing on the cluster changes.
 */
public class CheckFailover {
	static Logger logger = Logger.getLogger(CheckFailover.class.getName());

	public Response getCheckTestFailoverStartResponse(Command command) throws Exception {
		String methodName = "getCheckTestFailoverStartResponse()->";
		logger.info("Inside " + methodName);
		// A missing parameters element fails the whole request with INVALID_REQUEST rather than
		// producing an empty result.
		if (command.getCheckTestFailoverStartParameters() == null) {
			logger.error("CheckTestFailoverStartParameters null..Request Incorrect.");
			throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_REQUEST.getId());
		}
		CheckTestFailoverStartResults checkTestFailoverStartResults = new CheckTestFailoverStartResults();
		checkTestFailoverStartResults.setListTargetDevices(checkTargetDevices(command,
				command.getCheckTestFailoverStartParameters().getArrayID(),
				command.getCheckTestFailoverStartParameters().getListTargetDevice()));
		Response response = new Response();
		response.setCheckTestFailoverStartResults(checkTestFailoverStartResults);
		logger.info(methodName + " finished");
		return response;
	}

	public Response getCheckFailoverResponse(Command command) throws Exception {
		String methodName = "getCheckFailoverResponse()->";
		logger.info("Inside " + methodName);
		if (command.getCheckFailoverParameters() == null) {
			logger.error("CheckFailoverParameters null..Request Incorrect.");
			throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_REQUEST.getId());
		}
		CheckFailoverResults checkFailoverResults = new CheckFailoverResults();
		checkFailoverResults.setListTargetDevices(checkTargetDevices(command,
				command.getCheckFailoverParameters().getArrayID(),
				command.getCheckFailoverParameters().getListTargetDevice()));
		Response response = new Response();
		response.setCheckFailoverResults(checkFailoverResults);
		logger.info(methodName + " finished");
		return response;
	}

	/**
	 * The request's array must be a local cluster of the connections. Each requested key gets one
	 * TargetDevice, in request order.
	 */
	private List<TargetDevice> checkTargetDevices(Command command, String requestPrimaryArrayID,
			List<TargetDeviceRequest> targetDeviceRequests) throws Exception {
		String methodName = "checkTargetDevices()->";
		logger.info("Inside " + methodName);
		// Only a null list is refused; an empty list passes and yields an empty result, though the
		// cluster details are still fetched.
		if (targetDeviceRequests == null) {
			logger.error("Target Devices cannot be empty.Request Incorrect.");
			throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_REQUEST.getId());
		}
		// Only the "Local" entry of this role-keyed map is searched; checkPrimaryArrayID narrows
		// it to the requested array, and each key below is looked up in those entries.
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions.getClusterDetails(command);
		Set<Entry<String, CredentialTO>> setEntry = CommonFunctions
				.checkPrimaryArrayID(local_peer_cls_map.get("Local"), requestPrimaryArrayID).entrySet();

		List<TargetDevice> listTargetDevices = new ArrayList<TargetDevice>();
		for (TargetDeviceRequest targetDeviceRequest : targetDeviceRequests) {
			String volumePairUUID = targetDeviceRequest.getKey();
			TargetDevice targetDevice = new TargetDevice();
			targetDevice.setKey(volumePairUUID);
			// The volume ID argument is null, so the lookup goes by pair key; QueryDeviceDetails
			// makes the reverse call, with a volume ID and a null key.
			VolumeTO activeVolumeTO = CommonFunctions.getActiveVolume(null, volumePairUUID, setEntry);
			// Presence is tested before state, so a missing pair reports TARGET_DEVICE_NOT_EXIST
			// and never TARGET_INACTIVE_STATE; a failed key gets an Error and the loop moves on,
			// so one bad key does not fail the others.
			if (!activeVolumeTO.isVolumePresent()) {
				targetDevice.setError(getError(ErrorDefinitionsInfo.TARGET_DEVICE_NOT_EXIST));
			} else if (!activeVolumeTO.isVolumeActive()) {
				targetDevice.setError(getError(ErrorDefinitionsInfo.TARGET_INACTIVE_STATE));
			} else {
				logger.info("Target device [" + activeVolumeTO.getName() + "] is ready.");
				targetDevice.setSuccess(new Success());
			}
			// Added in every branch, so each key yields exactly one entry whatever its outcome.
			listTargetDevices.add(targetDevice);
		}
		logger.info(methodName + " finished");
		return listTargetDevices;
	}

	/**
	 * Only the id goes into the Error; the description is written to the log and is not sent.
	 */
	private Error getError(ErrorDefinitionsInfo errorDefinitionsInfo) {
		logger.error("Error Code: " + errorDefinitionsInfo.getId() + " Error Message :"
				+ errorDefinitionsInfo.getDescription());
		Error error = new Error();
		error.setCode(errorDefinitionsInfo.getId());
		return error;
	}
}
