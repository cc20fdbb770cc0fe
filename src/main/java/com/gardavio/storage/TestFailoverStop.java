/*
 * Ends a test failover for each requested target device. For each device it deletes the snapshot
 * and the clone volume whose srm_testFailover_key attribute holds the device's pair key, then
 * cleans up the volume access group that lists those keys. getTestFailoverStopResponse drives the
 * flow: validateCommand yields the local cluster credentials used for every VolumeService call,
 * each device gets a TargetDevice entry with success or an error code, and progress is posted to
 * the SRA status file at 25, 50, 70 and 85. The deletion results and access-group flags live in
 * instance fields that the helpers set and the main loop reads, so the helpers only give correct
 * results when called in the loop's order.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumeAccessGroupTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.TargetDeviceRequest;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.TargetDevice;
import com.gardavio.xml.response.TestFailoverStopResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class TestFailoverStop {
	static Logger logger = Logger.getLogger(TestFailoverStop.class.getName());
	private VolumeService volumeService;
	private TargetDevice targetDevice;
	/**
	 * Gets one entry per processed device, either success or error; it is created once per
	 * instance, not per call, so a reused instance keeps entries from earlier calls.
	 */
	private List<TargetDevice> listTargetDevices = new ArrayList<TargetDevice>();
	/**
	 * Holds the pair keys whose snapshot and clone are both gone; it is reset at the start of each
	 * call and used to pick and trim the volume access group.
	 */
	private List<String> listKeys;
	/**
	 * Flags shared between helpers: the two deletion flags come from the delete calls, or from
	 * getSnapshot and getCloneVolume when nothing is found, and the other three are set by
	 * getVolumeAccessGroup for the group it returns.
	 */
	private boolean containsAllKeys, isClonedVolDeleted, isSnapshotDeleted, isRecoveryKeyPresent,vagContainsMultipleInitiatiors;

	public TestFailoverStop() {
		volumeService = new VolumeService();
	}

	public Response getTestFailoverStopResponse(Command command)
			throws Exception {
		String methodName = "getTestFailoverStopResponse()->";
		logger.info("Inside " + methodName);
		Response response = new Response();
		TestFailoverStopResults testFailoverStopResults = new TestFailoverStopResults();

		// Throws before any work if the parameters or the device list are missing; the returned
		// entries are the local cluster credentials passed to every service call below.
		Set<Entry<String, CredentialTO>> setEntry = validateCommand(command);

		List<TargetDeviceRequest> targetDeviceRequests = command.getTestFailoverStopParameters().getListTargetDevice();
		listKeys = new ArrayList<String>();

		 SRAStatusFile sraStatusFile = new SRAStatusFile(command);
		 sraStatusFile.postProgress(25);

		for (TargetDeviceRequest targetDeviceRequest : targetDeviceRequests) {
			targetDevice = new TargetDevice();
			String volumePairUUID = targetDeviceRequest.getKey();
			targetDevice.setKey(volumePairUUID);
			// Fetched once per device, so a later device's lookup sees the volumes already deleted
			// for earlier devices.
			List<VolumeTO> listVolumeTOs = volumeService.listActiveVolumes(setEntry, 0, 0);
			VolumeTO activeVolumeTO = CommonFunctions.getActiveVolume(null,volumePairUUID, setEntry);
			// A missing active volume records an error for this device and skips it, so its key
			// never reaches the access-group cleanup.
			if (!activeVolumeTO.isVolumePresent()) {
				setError(ErrorDefinitionsInfo.TARGET_DEVICE_NOT_EXIST);
				continue;
			}
			
			logger.info("Commence: Temporary Snapshot Copy of ["+activeVolumeTO.getName()+"] is being destroyed for testFailoverStop request for array "+command.getTestFailoverStopParameters().getArrayID());

			if(activeVolumeTO != null) {
				List<SnapshotsListTO> listSnapshots = volumeService.listSnapshots(setEntry,activeVolumeTO.getVolumeID());
				// Matches the snapshot whose srm_testFailover_key equals the pair key; when none
				// matches, getSnapshot itself sets isSnapshotDeleted to true, so an already
				// removed snapshot counts as deleted.
				SnapshotsListTO snapshotsListTO = getSnapshot(listSnapshots,volumePairUUID);
				if (snapshotsListTO != null) {
					isSnapshotDeleted = volumeService.deleteSnapshot(setEntry, snapshotsListTO.getSnapshotID(),
							snapshotsListTO.getVolumeID());
					if (isSnapshotDeleted) {
						logger.info("Snapshot copy [" + snapshotsListTO.getName() + "] is being deleted");
					}
				}
			}
		    // The clone works the same way: a clone found here is deleted and the result stored,
		    // while no clone makes getCloneVolume mark it as deleted.
		    VolumeTO cloneVolumeTO = getCloneVolume(listVolumeTOs, volumePairUUID);
		    if (cloneVolumeTO != null) {
				isClonedVolDeleted = volumeService.deleteVolume(setEntry, cloneVolumeTO.getVolumeID());
				if (isClonedVolDeleted) {
					logger.info("Complete: Temporary Snapshot Copy of ["+activeVolumeTO.getName()+"] has been removed from service and destroyed for testFailoverStop request.");
				}
			}
		    if (isSnapshotDeleted && isClonedVolDeleted) {
		    	listKeys.add(volumePairUUID);
		    }
	      // Must run after both deletions because it reads the two flags to choose between success
	      // and the snapshot or clone error.
	      setTestFailoverStopResponse(volumePairUUID);
		 }
		 //set progress
        sraStatusFile.postProgress(50);

		// Only the keys of devices whose snapshot and clone are gone take part in the cleanup.
		if (!listKeys.isEmpty()) {
			List<VolumeAccessGroupTO> listVolAccessGroups = volumeService.listVolumeAccessGroups(setEntry, 0, 0);
			VolumeAccessGroupTO volumeAccessGroupTO = getVolumeAccessGroup(listVolAccessGroups, listKeys);
			
			//set progress
			sraStatusFile.postProgress(70);
			
			if (volumeAccessGroupTO != null) {
				// containsAllKeys means every key in the group is being stopped now, so the whole
				// group can go; it is still kept when it carries srm_recovery_key or has more than
				// one initiator.
				if (containsAllKeys) {
					if(!isRecoveryKeyPresent && !vagContainsMultipleInitiatiors){
						logger.debug("Deleting Volume Access Group [" + volumeAccessGroupTO.getVolumeAccessGroupID()
							+ "]");
					    volumeService.deleteVolumeAccessGroup(setEntry,volumeAccessGroupTO.getVolumeAccessGroupID());
					}
				} else {
					// Otherwise only this request's keys are taken out of the group's attribute
					// and the rest are kept.
					removeKeys(setEntry, volumeAccessGroupTO);
				}

			}
		}
		//set progress
        sraStatusFile.postProgress(85);

		testFailoverStopResults.setListTargetDevices(listTargetDevices);
		response.setTestFailoverStopResults(testFailoverStopResults);

		logger.info(methodName + " finished");
		return response;
	}

	/**
	 * Records the outcome on the current targetDevice field from the two deletion flags; a
	 * snapshot failure is checked before a clone failure, so a device where both fail reports only
	 * SNAPSHOT_NOT_DELETED.
	 */
	private void setTestFailoverStopResponse(String volumePairUUID) {
		String methodName = "setTestFailoverStopResponse()->";
		logger.info("Inside " + methodName);
		targetDevice.setKey(volumePairUUID);
		if (isSnapshotDeleted && isClonedVolDeleted) {
			Success success = new Success();
			success.setId(null);
			targetDevice.setSuccess(success);
			listTargetDevices.add(targetDevice);
		} else if (!isSnapshotDeleted) {
			logger.error("Snapshot is not deleted successfully.");
			setError(ErrorDefinitionsInfo.SNAPSHOT_NOT_DELETED);

		} else if (!isClonedVolDeleted) {
			logger.error("Cloned volume is not deleted successfully.");
			setError(ErrorDefinitionsInfo.CLONED_VOLUME_NOT_DELETED);
		}
		logger.info(methodName + " finished");
	}

	/**
	 * Removes the stopped keys from the group's comma-separated srm_testFailover_key. For example,
	 * a value "a,b,c" with listKeys [b] leaves [a, c], which delete_OR_Modify_VAG writes back; if
	 * none of the group's keys are in listKeys, removeAll returns false and the group is left
	 * untouched.
	 */
	private void removeKeys(Set<Entry<String, CredentialTO>> setEntry,VolumeAccessGroupTO volumeAccessGroupTO)
			throws Exception {
		String methodName = "removeKeys()->";
		logger.info("Inside " + methodName);
		Map<String, String> attributesMap = volumeAccessGroupTO.getAttributes();
		List<String> vagKeys = new ArrayList<String>();
		if (attributesMap.size() > 0 && attributesMap.containsKey("srm_testFailover_key")) {
			String vag_key = attributesMap.get("srm_testFailover_key");
			if (vag_key.contains(",")) {
				String[] keys = vag_key.split(",");
				// Copied into a LinkedList because the list from Arrays.asList is fixed-size, and
				// removing a matching element from it would throw UnsupportedOperationException.
				vagKeys = new LinkedList<String>(Arrays.asList(keys));
				if (vagKeys.removeAll(listKeys)) {
					delete_OR_Modify_VAG(setEntry, vagKeys,volumeAccessGroupTO);
				}
			} else {
				// A matching single-key value is passed on with the still-empty vagKeys, which
				// sends delete_OR_Modify_VAG down the delete path.
				if (listKeys.contains(vag_key)) {
					delete_OR_Modify_VAG(setEntry, vagKeys,volumeAccessGroupTO);
				}
			}
		}
		logger.info(methodName + " finished");
	}

	/**
	 * Deletes the group when no keys remain, under the same recovery-key and initiator guard as
	 * the caller; otherwise it rewrites srm_testFailover_key in the group's attribute map to the
	 * remaining keys and sends the group to modifyVolumeAccessGroup.
	 */
	private void delete_OR_Modify_VAG(
			Set<Entry<String, CredentialTO>> setEntry, List<String> listVAGKeys,VolumeAccessGroupTO volumeAccessGroupTO) throws Exception {
		String methodName = "delete_OR_Modify_VAG()->";
		logger.info("Inside " + methodName);
		if (listVAGKeys.size() == 0) {// Delete Vag
			if(!isRecoveryKeyPresent && !vagContainsMultipleInitiatiors){
				logger.debug("Deleting Volume Access Group [" + volumeAccessGroupTO.getVolumeAccessGroupID()
						+ "]");
			    volumeService.deleteVolumeAccessGroup(setEntry,
						volumeAccessGroupTO.getVolumeAccessGroupID());
			}
		} else {// Modify Vag
			// For example, remaining keys [a, c] are stored as "a,c", the form removeKeys splits.
			String vag_key = String.join(",", listVAGKeys);
			Map<String, String> attributesMap = volumeAccessGroupTO
					.getAttributes();
			attributesMap.put("srm_testFailover_key", vag_key.trim());
			logger.debug("Modifying Volume Access Group ["
					+ volumeAccessGroupTO.getVolumeAccessGroupID() + "]");
			volumeService.modifyVolumeAccessGroup(setEntry, volumeAccessGroupTO);
		}

		logger.info(methodName + " finished");
	}

	/**
	 * Attaches an error that carries only the code to the current targetDevice, logging the
	 * description, and adds the device to the results; it relies on the loop having created
	 * targetDevice for this device.
	 */
	private void setError(ErrorDefinitionsInfo errorDefinitionsInfo) {
		String methodName = "setError()->";
		logger.info("Inside " + methodName);
		String errCode = errorDefinitionsInfo.getId();
		String errMessage = errorDefinitionsInfo.getDescription();
		logger.error("Error Code: " + errCode + " Error Message :"
				+ errMessage);
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
		error.setCode(errCode);
		targetDevice.setError(error);
		listTargetDevices.add(targetDevice);
		logger.info(methodName + " finished");
	}

	/**
	 * Returns the first volume whose srm_testFailover_key equals the pair key exactly; unlike the
	 * access group's attribute, the volume's value is not split on commas.
	 */
	private VolumeTO getCloneVolume(List<VolumeTO> listVolumeTOs,String volumePairUUID) {
		String methodName = "getCloneVolume()->";
		logger.info("Inside " + methodName);

		for (VolumeTO volumeTO : listVolumeTOs) {
			Map<String, String> attributesMap = volumeTO.getAttributes();
			if (attributesMap != null && attributesMap.containsKey("srm_testFailover_key")) {
				String srm_testFailoverKey = attributesMap.get("srm_testFailover_key");
				if (srm_testFailoverKey.equals(volumePairUUID)) {
					logger.info("Volume [" + volumeTO.getName()+ "] found for deletion.");
					return volumeTO;
				}

			}
		}
		// no clone volume left, nothing to delete
		isClonedVolDeleted = true;
		logger.info(methodName + " finished");
		return null;
	}

	private SnapshotsListTO getSnapshot(
			List<SnapshotsListTO> listSnapshotsTOs, String volPairUUID) {
		String methodName = "getSnapshot->";
		logger.info("Inside " + methodName);
		for (SnapshotsListTO snapshotsListTO : listSnapshotsTOs) {
			Map<String, String> attributesMap = snapshotsListTO.getAttributes();
			if (attributesMap != null && attributesMap.size() > 0) {
				// Comparing from volPairUUID means a snapshot without the key attribute, where get
				// returns null, simply does not match.
				String srm_testFailoverKey = attributesMap.get("srm_testFailover_key");
				if (volPairUUID.equals(srm_testFailoverKey)) {
					logger.info("Snapshot [" + snapshotsListTO.getName()
							+ "] found for deletion.");
					return snapshotsListTO;
				}
			}
		}

		logger.info(methodName + " finished"
				+ "returning empty snapshotsListTO");
		// no snapshot left, nothing to delete
		isSnapshotDeleted= true;
		return null;
	}

	private VolumeAccessGroupTO getVolumeAccessGroup(
			List<VolumeAccessGroupTO> listVolAccessGroups, List<String> listPairKeys) {
		String methodName = "getVolumeAccessGroup()->";
		logger.info("Inside " + methodName);
		// Reset here so that a call which finds no group leaves it false.
		containsAllKeys = false;

		// Returns the first group whose srm_testFailover_key lists one of this request's keys. The
		// recovery-key and initiator flags are that group's own.
		for (VolumeAccessGroupTO volAccessGrpTO : listVolAccessGroups) {
			isRecoveryKeyPresent = false;
			vagContainsMultipleInitiatiors = false;
			Map<String, String> attributesMap = volAccessGrpTO.getAttributes();
			// More than one initiator marks the group as shared, which later blocks its deletion.
			if(volAccessGrpTO.getInitiators() != null && volAccessGrpTO.getInitiators().length >1)
				vagContainsMultipleInitiatiors = true;
			if (attributesMap != null && attributesMap.size() > 0) {
				if (attributesMap.containsKey("srm_recovery_key")) {
					isRecoveryKeyPresent = true;
				}
				if (attributesMap.containsKey("srm_testFailover_key")) {
					logger.debug("Volume Access Group [" + volAccessGrpTO.getName()
							+ "] found for deletion with volumeAccessGroupID :"
							+ volAccessGrpTO.getVolumeAccessGroupID());
					String vagKeyValue = attributesMap.get("srm_testFailover_key");
					// For example, a value "a,b" with listPairKeys [a] intersects but is not fully
					// contained, so the group is returned with containsAllKeys false; with
					// listPairKeys [a, b, c] it would be true.
					List<String> vagKeys = Arrays.asList(vagKeyValue.split(","));
					if (Collections.disjoint(vagKeys, listPairKeys)) {
						continue;
					}
					if (listPairKeys.containsAll(vagKeys)) {
						logger.debug("Volume Access Group [" + volAccessGrpTO.getName()
										+ "] contains all the keys. It is safe to delete.");
						containsAllKeys = true;
					}
					return volAccessGrpTO;
				}
			}
		}
		logger.info(methodName + " finished" + "returning null.");
		return null;
	}

	/**
	 * Checks the request shape and resolves credentials: the "Local" part of the cluster details
	 * is checked against the request's array ID by CommonFunctions.checkPrimaryArrayID, and the
	 * resulting map's entry set is returned.
	 */
	private Set<Entry<String, CredentialTO>> validateCommand(
			Command command) throws Exception {
		String methodName = "validateCommand()->";
		logger.info("Inside " + methodName);
		if (command.getTestFailoverStopParameters() == null) {
			logger.error("TestFailoverStopParameters null..Request Incorrect.");
			throw new Exception("TestFailoverStopParameters null..Request Incorrect.");
		}

		if (command.getTestFailoverStopParameters().getListTargetDevice() == null) {
			logger.error("Target Devices cannot be empty.Request Incorrect.");
			throw new Exception("Target Devices cannot be empty.Request Incorrect.");
		}

		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions
				.getClusterDetails(command);
		String requestPrimaryArrayID = command.getTestFailoverStopParameters()
				.getArrayID();
		Map<String, CredentialTO> local_cls_map = CommonFunctions
				.checkPrimaryArrayID(local_peer_cls_map.get("Local"),
						requestPrimaryArrayID);
		Set<Entry<String, CredentialTO>> setEntry = local_cls_map.entrySet();
		logger.info(methodName + " finished");
		return setEntry;
	}
}
