/*
 * Carries out a failover request. It validates the command and picks the local primary array's
 * credentials. Then, for each requested target device, it suspends the replication pair, ensures a
 * snapshot tagged with the pair UUID exists, and marks the volume promoted and read-write. It then
 * exposes the volume to each requested initiator through a volume access group and collects a
 * per-device result into the response. Working objects and flags live in fields.
 * instantiateObjects resets most of them per device, and the check helpers both return flags and
 * write fields that later steps read, so the order of calls in the loop matters.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.SnapshotTO;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumeAccessGroupTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.request.AccessGroup;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.TargetDeviceRequest;
import com.gardavio.xml.response.FailoverResults;
import com.gardavio.xml.response.Identity;
import com.gardavio.xml.response.Lun;
import com.gardavio.xml.response.RecoveryPoint;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.TargetDevice;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Fields below hold working state for the device being processed and are overwritten throughout
 * getFailoverResponse, so an instance handles one request at a time.
 */
public class Failover {

	public static Logger logger = Logger.getLogger(Failover.class.getName());

	private VolumeService volumeService;
	private ReplicationService replicationService;
	private SnapshotTO snapshotTO;
	private VolumeAccessGroupTO volumeAccessGroupTO;
	private TargetDevice targetDevice;
	/**
	 * Created once per instance and appended to by setError and setFailoverResponse;
	 * instantiateObjects does not reset it, so results from every call on the same instance
	 * collect here.
	 */
	private List<TargetDevice> listTargetDevices = new ArrayList<TargetDevice>();
	private Identity identity;
	private RecoveryPoint recoveryPoint;
	private List<Lun> listLuns;
	private Lun lun;
	private com.gardavio.xml.response.Error error;
	private String iqn;
	private Warning warning;
	/**
	 * Set either by createVolumeAccessGroup or by isVolAccessGroupPresent, and not reset per
	 * device; the inner loop compares it with volumeAccessGroupTO's ID before adding the volume.
	 */
	private int vagID;
	private List<Integer> listVolIDs;
	private List<String> listKeys;
	/**
	 * Written by the two check methods (isSnapshotPresent and isVolAccessGroupPresent), which
	 * reset these flags on each call; isVolAddedToVAG is reset by instantiateObjects instead.
	 */
	private boolean isSnapshotPresent = false;
	private boolean isVolAccessGroupPresent = false;
	private boolean isVolAddedToVAG = false;
	/**
	 * Read by modifyVolumeAccessGroupAttributes to decide whether the request initiator still has
	 * to be added to the group.
	 */
	private boolean isInitiatorAlreadyPresent = false;

	public Failover() {
		this.volumeService = new VolumeService();
		this.replicationService = new ReplicationService();
	}

	/**
	 * Failover(s) the volume specified in the metadata and maps to the
	 * initiators specified in the metadata.
	 * 
	 *
	 * @param command
	 *            XML request sent.
	 * @return Response XML response.
	 */
	public Response getFailoverResponse(Command command) throws Exception {
		String methodName = "getFailoverResponse()->";
		logger.info("Inside " + methodName);

		Response response = new Response();
		int volumeID;
		String volumePairUUID;

		/* Used to validate if the command object is correct */
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = validateCommand(command);

		// validateCommand has already rejected a null list here, but an empty list passes and
		// yields a response with no target devices.
		List<TargetDeviceRequest> targetDeviceRequests = command.getFailoverParameters().getListTargetDevice();
		FailoverResults failoverResults = new FailoverResults();

		/* Used to validate if the SF ArrayID is Primary */
		String requestPrimaryArrayID = command.getFailoverParameters().getArrayID();
		// The entry set derived from this map is the credential set passed to every storage call
		// that follows.
		Map<String, CredentialTO> local_cls_map = CommonFunctions.checkPrimaryArrayID(local_peer_cls_map.get("Local"),
				requestPrimaryArrayID);
		Set<Map.Entry<String, CredentialTO>> setEntry = local_cls_map.entrySet();

		// Progress 25 is posted before any device is touched; 50 and 75 follow once the loop is
		// done.
		SRAStatusFile sraStatusFile = new SRAStatusFile(command);
		sraStatusFile.postProgress(25);

		// Keyed by access-group id, because target devices name their groups only by id and are
		// resolved against this map.
		Map<String, String> initiatorsMap = filterInitiators(command.getFailoverParameters().getListGroups());

		logger.info("Commence: Suspending replication of " + targetDeviceRequests.toString() + " on array "
				+ requestPrimaryArrayID + " for failover request");

		for (TargetDeviceRequest targetDeviceRequest : targetDeviceRequests) {

			// Must run before setError, since setError stores the fresh targetDevice in the
			// results; otherwise a skipped device would reuse the previous device's object.
			instantiateObjects();
			volumePairUUID = targetDeviceRequest.getKey();
			VolumeTO activeVolumeTO = CommonFunctions.getActiveVolume(null, volumePairUUID, setEntry);
			if (activeVolumeTO.isVolumePresent() == false) {
				setError(ErrorDefinitionsInfo.TARGET_DEVICE_NOT_EXIST);
				// The key is set after setError has added targetDevice to the list, which still
				// works because the list holds the same object reference.
				targetDevice.setKey(volumePairUUID);
				continue;
			}

			volumeID = activeVolumeTO.getVolumeID();
			// Runs before the snapshot and promotion steps; the surrounding log messages describe
			// this call as suspending the pair's replication.
			replicationService.modifyVolumePair(setEntry, volumeID, true);
			// Fills snapshotTO first. isSnapshotPresent writes an existing snapshot's ID into it,
			// or else this prepared object is sent to createSnapshot, whose result replaces it so
			// getSnapshot can later match by ID.
			setRequestSnapshotTO(snapshotTO, activeVolumeTO, volumePairUUID);
			List<SnapshotsListTO> listSnapshots = volumeService.listSnapshots(setEntry, volumeID);
			if (!isSnapshotPresent(listSnapshots, volumePairUUID, activeVolumeTO.getName())) {
				logger.info("Commence: Temporary Snapshot Copy of " + activeVolumeTO.getName()
						+ " is being created for failover request.");
				snapshotTO = volumeService.createSnapshot(setEntry, snapshotTO);
				logger.info("Complete: Temporary Snapshot " + snapshotTO.getSnapshotID() + " Copy of "
						+ activeVolumeTO.getName() + " has created for failover request.");
			}

			logger.info("Replication session " + activeVolumeTO.getVolumeID() + " on array " + requestPrimaryArrayID
					+ " is terminated. Target is now promotable.");
			// Returns the volume's iqn as read before the modification; it later becomes the LUN
			// target in the result.
			iqn = modifyVolumeAttributes(setEntry, activeVolumeTO, volumePairUUID);
			logger.info("Complete: Suspension of replication of " + activeVolumeTO.getVolumeID() + " on array "
					+ requestPrimaryArrayID + " for failover request is now COMPLETE");

			// An access-group id missing from initiatorsMap produces a null entry; an empty list
			// skips the mapping step, so the device ends with the VOLUME_NOT_ADDED_TO_VAG warning.
			List<String> targetDeviceInitiators = filterTargetDeviceInitiators(targetDeviceRequest.getListGroups(),
					initiatorsMap);

			for (String initiator : targetDeviceInitiators) {

				setRequestVolumeAccessGroupTO(volumeAccessGroupTO, initiator, volumePairUUID);
				/*
				 * used to check if the RequestVolumeAccessGroup name and
				 * initiators are already present
				 */
				if (!isVolAccessGroupPresent(setEntry, initiator)) {
					// The new group is created already holding this initiator, so the flag set
					// next stops modifyVolumeAccessGroupAttributes from adding it again.
					vagID = volumeService.createVolumeAccessGroup(setEntry, volumeAccessGroupTO);
					volumeAccessGroupTO.setVolumeAccessGroupID(vagID);
					isInitiatorAlreadyPresent = true;
					logger.debug("Volume Access Group Successfully Created with ID : " + vagID);
				}

				logger.info("Commence: Promotion of devices " + activeVolumeTO.getVolumeID() + " on array "
						+ requestPrimaryArrayID + " for failover request");

				// The list only ever receives this device's volume ID, so after de-duplication it
				// holds exactly one element.
				listVolIDs.add(activeVolumeTO.getVolumeID());
				// to remove duplicate ids!
				listVolIDs = new ArrayList<Integer>(new HashSet<Integer>(listVolIDs));

				if (volumeAccessGroupTO.getVolumeAccessGroupID() == vagID) {
					// listKeys starts empty for each device, so the group's srm_recovery_key gains
					// only the pair UUIDs mapped to it.
					listKeys.add(volumePairUUID);

					logger.info("Promoted target " + activeVolumeTO.getVolumeID() + " is being exposed to host "
							+ initiator + " using Volume Access Group " + volumeAccessGroupTO.getName());
					// The returned flag decides whether setFailoverResponse reports a LUN identity
					// or a VOLUME_NOT_ADDED_TO_VAG warning; with several initiators, the last
					// call's result wins.
					isVolAddedToVAG = volumeService.addVolumesToVolumeAccessGroup(setEntry, vagID, listVolIDs,
							volumeID);
					// Runs after the volume is added so the group's initiators and
					// srm_recovery_key are brought up to date in one modify call.
					modifyVolumeAccessGroupAttributes(setEntry, vagID, listKeys, initiator);
				}

			}

			// Listed again so the name and creation time of the found or newly created snapshot
			// can be reported as the recovery point.
			List<SnapshotsListTO> listSnapshotsTOs = volumeService.listSnapshots(setEntry, volumeID);
			SnapshotsListTO snapshotsListTO = getSnapshot(listSnapshotsTOs, snapshotTO);
			logger.info("Complete: Promotion is now complete for device " + activeVolumeTO.getVolumeID()
					+ " for failover request.");

			// Appends this device's targetDevice to listTargetDevices.
			setFailoverResponse(volumeID, volumePairUUID, iqn, snapshotsListTO);
		}

		sraStatusFile.postProgress(50);
		failoverResults.setListTargetDevices(listTargetDevices);
		sraStatusFile.postProgress(75);
		response.setFailoverResults(failoverResults);
		logger.info(methodName + " finished");

		return response;
	}

	/**
	 * filter the initiator ids from request's target device group's id.
	 * 
	 *
	 * @param listAccessGroups
	 *            access groups of the target device.
	 * @param initiatorsMap
	 *            Map of access group id to initiator.
	 * @return list of initiators.
	 */
	private List<String> filterTargetDeviceInitiators(List<AccessGroup> listAccessGroups,
			Map<String, String> initiatorsMap) {

		// Output keeps the order of the device's access groups, one entry per group, including
		// nulls for unknown ids.
		List<String> listInitiators = new ArrayList<String>();
		for (AccessGroup accessGroup : listAccessGroups) {
			String domainID = accessGroup.getId();
			String initiator = initiatorsMap.get(domainID);
			listInitiators.add(initiator);
		}

		return listInitiators;
	}

	/**
	 * filter the initiator ids from request Map<domain,initiator>
	 *
	 */
	private Map<String, String> filterInitiators(List<AccessGroup> listAccessGroups) {

		// If two groups share an id, the later group's initiator overwrites the earlier one.
		Map<String, String> initiatorsMap = new HashMap<String, String>();

		for (AccessGroup accessGroup : listAccessGroups) {
			String initiator = accessGroup.getInitiator().getId();
			String accessGrpID = accessGroup.getId();
			initiatorsMap.put(accessGrpID, initiator);
		}

		return initiatorsMap;
	}

	/**
	 * Used to modify volume attributes for on failover request.
	 *
	 */
	private String modifyVolumeAttributes(Set<Map.Entry<String, CredentialTO>> setEntry, VolumeTO volumeTO,
			String volumePairUUID) throws Exception {
		String methodName = "modifyVolumeAttributes()->";
		logger.info("Inside " + methodName);
		// get(0) throws IndexOutOfBoundsException on an empty list, which ends the whole request
		// rather than just this device.
		List<VolumeTO> listVolumeTOs = volumeService.listActiveVolumes(setEntry, volumeTO.getVolumeID(), 1);
		String volume_iqn = listVolumeTOs.get(0).getIqn();

		VolumeTO modifiedVolTO = new VolumeTO();
		// The listed volume's own attribute map is extended rather than replaced, so existing
		// attributes are sent back unchanged; e.g. {a=1} becomes {a=1,
		// srm_prepareFailover_state=promoted, srm_recovery_key=<pair UUID>}.
		Map<String, String> volAttributesMap = listVolumeTOs.get(0).getAttributes();
		volAttributesMap.put("srm_prepareFailover_state", "promoted");
		volAttributesMap.put("srm_recovery_key", volumePairUUID);
		modifiedVolTO.setAttributes(volAttributesMap);
		modifiedVolTO.setVolumeID(volumeTO.getVolumeID());
		// Promotion makes the target writable by the host, matching the "read-write" state later
		// reported.
		modifiedVolTO.setAccess("readWrite");
		volumeService.modifyVolume(setEntry, modifiedVolTO);

		logger.info(methodName + " finished");
		return volume_iqn;
	}

	/**
	 * Used to modify volume access group attributes for on failover request.
	 *
	 */
	private void modifyVolumeAccessGroupAttributes(Set<Map.Entry<String, CredentialTO>> setEntry,
			int volumeAccessGroupID, List<String> listKeys, String requestInitiator) throws Exception {

		String methodName = "modifyVolumeAccessGroupAttributes()->";
		logger.info("Inside " + methodName);
		// The group is re-read by ID so the edits start from its current initiators and
		// attributes, not from the request object.
		List<VolumeAccessGroupTO> lisVolumeAccessGroups = volumeService.listVolumeAccessGroups(setEntry,
				volumeAccessGroupID, 1);
		VolumeAccessGroupTO volAccessGroup = lisVolumeAccessGroups.get(0);

		Map<String, String> attributesMap = volAccessGroup.getAttributes();
		boolean isGroupChanged = false;
		if (!isInitiatorAlreadyPresent) {
			isGroupChanged = true;
			// Copied into a LinkedList because the list from Arrays.asList is fixed-size and add
			// would throw UnsupportedOperationException.
			List<String> listInitiators = new LinkedList<String>(Arrays.asList(volAccessGroup.getInitiators()));
			listInitiators.add(requestInitiator);
			// Passing through a HashSet drops duplicates but does not keep the original initiator
			// order.
			listInitiators = new ArrayList<String>(new HashSet<String>(listInitiators)); // remove
																							// duplicate
																							// ids!
			String[] initiators = listInitiators.toArray(new String[listInitiators.size()]);
			logger.debug("Adding initiator [" + requestInitiator + "] to Volume Access Group [" + volumeAccessGroupID
					+ "]");
			volAccessGroup.setInitiators(initiators);
		}
		// The key is only extended on groups that already carry srm_recovery_key; a group without
		// it keeps no key.
		if (attributesMap != null && attributesMap.containsKey("srm_recovery_key")) {
			isGroupChanged = true;
			StringBuffer vagValueBuffer = new StringBuffer();
			String vagKey = attributesMap.get("srm_recovery_key");

			vagValueBuffer.append(vagKey);

			for (String key : listKeys) {
				// Example: stored value "a1,b2" with keys [b2, c3] becomes "a1,b2,c3"; the check
				// is a substring search over the whole stored value.
				if (vagValueBuffer.indexOf(key) == -1) { // used to avoid
															// duplicate UUID
															// Strings!
					vagValueBuffer.append("," + key);
					}
				}

			String srm_failoverKey = vagValueBuffer.toString();
			attributesMap.put("srm_recovery_key", srm_failoverKey);
			volAccessGroup.setAttributes(attributesMap);
		}

		// Skips the storage call when neither the initiators nor the key changed.
		if (isGroupChanged) {
			volumeService.modifyVolumeAccessGroup(setEntry, volAccessGroup);
		}

		logger.info(methodName + " finished");
	}

	/**
	 * Used to set failover response object.
	 *
	 */
	private void setFailoverResponse(int volumeID, String volumePairUUID, String iqn, SnapshotsListTO snapshotsListTO) {

		String methodName = "setFailoverResponse()->";
		logger.info("Inside " + methodName);
		List<Warning> listWarnings = new ArrayList<Warning>();
		targetDevice.setKey(volumePairUUID);
		targetDevice.setId(Integer.toString(volumeID));
		targetDevice.setState("read-write");
		// Each device reports a single LUN with value 0 whose target is the promoted volume's iqn.
		lun.setTarget(iqn);
		lun.setValue(0);
		listLuns.add(lun);
		// The identity is attached only when adding the volume to the group succeeded.
		if (isVolAddedToVAG) {
			identity.setLun(listLuns);
			targetDevice.setIdentity(identity);
		}
		// If getSnapshot found no match, these values come from an empty SnapshotsListTO rather
		// than from null, so no null check is needed.
		recoveryPoint.setId(Integer.toString(snapshotsListTO.getSnapshotID()));
		recoveryPoint.setName(snapshotsListTO.getName());
		recoveryPoint.setTime(snapshotsListTO.getCreateTime());
		targetDevice.setRecoveryPoint(recoveryPoint);

		// The NO_OP warning is reported when the snapshot already existed and the last group check
		// also found an existing group, meaning neither was created for this device.
		if (isSnapshotPresent && isVolAccessGroupPresent) {

			logger.warn(WarningDefinitionsInfo.NO_OP.getId() + " : " + WarningDefinitionsInfo.NO_OP.getDescription());
			warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
			listWarnings.add(warning);
			targetDevice.setListWarnings(listWarnings);
		}

		if (!isVolAddedToVAG) {
			// A new Warning is used so that when NO_OP is also present the list holds two distinct
			// warning objects.
			warning = new Warning();
			logger.warn(WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getId() + " : "
					+ WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getDescription());
			warning.setCode(WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getId());
			listWarnings.add(warning);
			targetDevice.setListWarnings(listWarnings);
		}

		listTargetDevices.add(targetDevice);
		logger.info(methodName + " finished");

	}

	/**
	 * Used get recovery point information.
	 *
	 */
	private SnapshotsListTO getSnapshot(List<SnapshotsListTO> listSnapshotsTOs, SnapshotTO snapshotTO) {
		// Matches purely by snapshot ID; the fallback is an empty object, not null, which keeps
		// setFailoverResponse free of null handling.
		String methodName = "getSnapshot->";
		logger.info("Inside " + methodName);
		for (SnapshotsListTO snapshotsListTO : listSnapshotsTOs) {
			if (snapshotsListTO.getSnapshotID() == snapshotTO.getSnapshotID()) {
				logger.debug(methodName + " finished" + "returning snapshotsListTO");
				return snapshotsListTO;
			}
		}
		logger.info(methodName + " finished" + "returning empty snapshotsListTO");
		return new SnapshotsListTO();
	}

	/**
	 * Used to check if aVolAccessGroup and initiator is present.
	 *
	 */
	public boolean isVolAccessGroupPresent(Set<Map.Entry<String, CredentialTO>> setEntry, String initiator)
			throws Exception {
		String methodName = "isVolAccessGroupPresent()->";
		logger.info("Inside " + methodName);
		// Fetches every access group on the array, so the scan below runs over all of them for
		// each initiator.
		List<VolumeAccessGroupTO> listVolAccessGroups = volumeService.listVolumeAccessGroups(setEntry, 0, 0);
		// Both flags are reset so the result reflects only this initiator, since the fields
		// outlive earlier calls.
		isInitiatorAlreadyPresent = false;
		isVolAccessGroupPresent = false;
		for (VolumeAccessGroupTO volAccessGrpTO : listVolAccessGroups) {
			Map<String, String> attributesMap = volAccessGrpTO.getAttributes();

			if (volAccessGrpTO.getInitiators() != null && volAccessGrpTO.getInitiators().length > 0) {
				for (String vagInitiator : volAccessGrpTO.getInitiators()) {
					if (vagInitiator.equals(initiator)) {
						volumeAccessGroupTO.setVolumeAccessGroupID(volAccessGrpTO.getVolumeAccessGroupID());
						isInitiatorAlreadyPresent = true;
						break;
					}
				}
			}

			// A keyed group marks the result as present but does not stop the scan. A later group
			// holding the initiator overrides vagID; if no group holds it, the last keyed group in
			// the list is used.
			if (attributesMap != null && attributesMap.containsKey("srm_recovery_key")) {
				logger.info("Volume Access Group [" + volAccessGrpTO.getName()
						+ "] is already present with volumeAccessGroupID :" + volAccessGrpTO.getVolumeAccessGroupID());
				vagID = volAccessGrpTO.getVolumeAccessGroupID();
				volumeAccessGroupTO.setVolumeAccessGroupID(vagID);
				isVolAccessGroupPresent = true;
			}

			// Stops at the first group that contains the initiator, so that group takes precedence
			// over any keyed group seen earlier.
			if (isInitiatorAlreadyPresent) {
				logger.info("Volume Access Group [" + volAccessGrpTO.getName()
						+ "] is already present with volumeAccessGroupID :" + volAccessGrpTO.getVolumeAccessGroupID());
				vagID = volAccessGrpTO.getVolumeAccessGroupID();
				volumeAccessGroupTO.setVolumeAccessGroupID(vagID);
				isVolAccessGroupPresent = true;
				break;
			}

		}

		logger.info(methodName + " finished");
		return isVolAccessGroupPresent;
	}

	/**
	 * Used to set Request VolumeAccess group data.
	 *
	 */
	private void setRequestVolumeAccessGroupTO(VolumeAccessGroupTO vagTO, String initiator, String volumePairUUID) {

		String methodName = "setRequestVolumeAccessGroupTO()->";
		logger.info("Inside " + methodName);
		// The request group carries just this initiator and is only used if no matching group
		// exists and a new one is created.
		String[] initiators = { initiator };
		Map<String, String> attributesMap = new HashMap<String, String>(1);
		attributesMap.put("srm_recovery_key", volumePairUUID);
		vagTO.setName("srm-failoverVAG");
		vagTO.setInitiators(initiators);
		vagTO.setAttributes(attributesMap);
		logger.info(methodName + " finished");
	}

	/**
	 * Used to check if snapshot is present.
	 *
	 */
	public boolean isSnapshotPresent(List<SnapshotsListTO> listSnapshots, String volPairUUID, String volName) {
		String methodName = "isSnapshotPresent->";
		logger.info("Inside " + methodName);
		// Reset first because the field is read later by setFailoverResponse for the NO_OP
		// warning.
		this.isSnapshotPresent = false;

		for (SnapshotsListTO snapshotsListTO : listSnapshots) {

			Map<String, String> attributesMap = snapshotsListTO.getAttributes();
			// A snapshot matches only when its srm_recovery_key value equals the pair UUID, the
			// same tag setRequestSnapshotTO puts on newly created snapshots.
			if (attributesMap != null && attributesMap.size() > 0 && attributesMap.containsKey("srm_recovery_key")) {
				String snapshotKey = attributesMap.get("srm_recovery_key");
				if (volPairUUID.equals(snapshotKey)) {
					logger.info("Snapshot [srm-snap-" + volName + "] is already present with snapshotID :"
							+ snapshotsListTO.getSnapshotID());
					// Writes into the snapshotTO field, not a parameter, so instantiateObjects
					// must have created it before this public method is called.
					snapshotTO.setSnapshotID(snapshotsListTO.getSnapshotID());
					isSnapshotPresent = true;
					break;
				}
			}
		}

		logger.info(methodName + " finished");
		return isSnapshotPresent;
	}

	/**
	 * Used to set Request snapshot data.
	 *
	 */
	private void setRequestSnapshotTO(SnapshotTO snapshotTO, VolumeTO volumeTO, String volumePairUUID) {

		String methodName = "setRequestSnapshotTO()->";
		logger.info("Inside " + methodName);
		snapshotTO.setVolumeID(volumeTO.getVolumeID());
		// For a volume named "db01" the snapshot is named "srm-failover-snap-db01"; the tag set
		// next lets a repeated request find this snapshot instead of creating another.
		snapshotTO.setName("srm-failover-snap-" + volumeTO.getName());
		Map<String, String> attributesMap = new HashMap<String, String>(1);
		attributesMap.put("srm_recovery_key", volumePairUUID);
		snapshotTO.setAttributes(attributesMap);
		logger.info(methodName + " finished");
	}

	/**
	 * Used to set error object.
	 *
	 */
	private void setError(ErrorDefinitionsInfo errorDefinitionsInfo) {

		String methodName = "setError()->";
		logger.info("Inside " + methodName);
		String errCode = errorDefinitionsInfo.getId();
		String errMessage = errorDefinitionsInfo.getDescription();
		logger.error("Error Code: " + errCode + " Error Message :" + errMessage);
		// Each call makes a fresh Error, so devices never share one error object.
		error = new com.gardavio.xml.response.Error();
		error.setCode(errCode);
		targetDevice.setError(error);
		// Adds the errored device straight to the results, since the caller skips the rest of the
		// loop for it.
		listTargetDevices.add(targetDevice);
		logger.info(methodName + " finished");

	}

	/**
	 * Used to instantiate objects.
	 *
	 */
	private void instantiateObjects() {

		String methodName = "instantiateObjects()->";
		logger.debug("Inside " + methodName);
		// Only the per-device objects are rebuilt here; vagID, listTargetDevices and the two check
		// flags carry over and are managed by the other methods.
		this.snapshotTO = new SnapshotTO();
		this.targetDevice = new TargetDevice();
		this.volumeAccessGroupTO = new VolumeAccessGroupTO();
		this.identity = new Identity();
		this.recoveryPoint = new RecoveryPoint();
		this.lun = new Lun();
		this.warning = new Warning();
		this.listLuns = new ArrayList<Lun>();
		this.listVolIDs = new ArrayList<Integer>();
		this.listKeys = new ArrayList<String>();
		this.isVolAddedToVAG = false;

		logger.debug(methodName + " finished");

	}

	/**
	 * Used to validate request object "command".
	 * 
	 *
	 * @param command
	 *            XML object.
	 * @return Map of local and peer cluster details.
	 */
	private Map<String, Map<String, CredentialTO>> validateCommand(Command command) throws Exception {

		String methodName = "validateCommand()->";
		logger.info("Inside " + methodName);
		// Cluster details are resolved before the parameter checks, so a failure there is thrown
		// before any of the messages below.
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions.getClusterDetails(command);

		// Only null is rejected at each step; empty lists of groups or target devices are
		// accepted.
		if (command.getFailoverParameters() == null) {
			logger.error("TestFailoverParameters null..Request Incorrect.");
			throw new Exception("TestFailoverParameters null..Request Incorrect.");
		}

		if (command.getFailoverParameters().getListGroups() == null) {
			logger.error("Access Groups cannot be empty.Request Incorrect.");
			throw new Exception("Access Groups cannot be empty.Request Incorrect.");
		}

		if (command.getFailoverParameters().getListTargetDevice() == null) {
			logger.error("Target Devices cannot be empty.Request Incorrect.");
			throw new Exception("Target Devices cannot be empty.Request Incorrect.");
		}

		logger.info(methodName + " finished");
		return local_peer_cls_map;

	}

}
