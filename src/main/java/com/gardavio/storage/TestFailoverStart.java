/*
 * Starts a test failover for each target device in a Command and builds the Response listing them.
 * For each device, getTestFailoverStartResponse looks up the active volume by its key, reuses or
 * creates a snapshot tagged with that key, and reuses or clones a read-write volume from it. It
 * then finds or creates a volume access group for each requested initiator and adds the clone to
 * it. The helpers share per-device state through instance fields: instantiateObjects resets the
 * transfer objects, and the presence checks both return a flag and fill fields that later steps
 * and setTestFailoverStartResponse read. Reuse is detected through the "srm_testFailover_key"
 * attribute, so a repeated request finds earlier objects instead of making new ones.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CloneTO;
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
import com.gardavio.xml.response.Error;
import com.gardavio.xml.response.Identity;
import com.gardavio.xml.response.Lun;
import com.gardavio.xml.response.RecoveryPoint;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Snapshot;
import com.gardavio.xml.response.TargetDevice;
import com.gardavio.xml.response.TestFailoverStartResults;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class TestFailoverStart {
	static Logger logger = Logger.getLogger(TestFailoverStart.class.getName());

	/**
	 * Wrapper for all storage calls; each call receives the credential entry set produced by
	 * validateCommand.
	 */
	private VolumeService volumeService;
	private SnapshotTO snapshotTO;
	private CloneTO cloneTO;
	private VolumeAccessGroupTO volumeAccessGroupTO;
	private TargetDevice targetDevice;
	/**
	 * Collects one TargetDevice per requested device, success or error, and is never cleared, so a
	 * second request on the same instance would also return the first request's devices.
	 */
	private List<TargetDevice> listTargetDevices = new ArrayList<TargetDevice>();
	private Snapshot snapshot;
	private Identity identity;
	private RecoveryPoint recoveryPoint;
	private List<Lun> listLuns;
	private Lun lun;
	private Error error;
	private String iqn;
	private Warning warning;
	/**
	 * ID of the access group the current initiator is bound to, set either by
	 * isVolAccessGroupPresent or by group creation; getTestFailoverStartResponse compares it with
	 * volumeAccessGroupTO's ID before adding volumes.
	 */
	private int vagID;
	/**
	 * Volume IDs sent to the access group for the current device; instantiateObjects resets it per
	 * device.
	 */
	private List<Integer> listVolIDs;
	/**
	 * Pair keys added to access groups; created once in the constructor and never cleared, so it
	 * gathers every key handled by this instance, and each group's key attribute is extended with
	 * all of them.
	 */
	private List<String> listKeys;

	/**
	 * Results of the last reuse checks, read by setTestFailoverStartResponse; a NO_OP warning is
	 * raised only when snapshot, clone and access group all already existed. instantiateObjects
	 * resets isVolAddedToVAG per device, and each check method resets its own flag.
	 */
	private boolean isVolumeCloned = false;
	private boolean isSnapshotPresent = false;
	private boolean isVolAccessGroupPresent = false;
	private boolean isVolAddedToVAG = false;
	private boolean isInitiatorAlreadyPresent = false;
	
	/**
	 * Constructor instantiates volumeService & listKeys.
	 */
	public TestFailoverStart()
	{
		volumeService = new VolumeService();
		listKeys = new ArrayList<String>();
	}

	/**
	 * This method serves the testFailoverStart request.
	 * 
	 * @param command
	 *          - ref to Command.
	 * @return - Response
	 */
	public Response getTestFailoverStartResponse(Command command)
			throws Exception {
		String methodName = "getTestFailoverStartResponse()->";
		logger.info("Inside " + methodName);
		Response response = new Response();
		// Throws before any storage call if the parameters, groups or target devices are null; the
		// returned entries carry the local cluster credentials used by every later service call.
		Set<Entry<String, CredentialTO>> setEntry = validateCommand(command);
		List<TargetDeviceRequest> targetDeviceRequests = command
				.getTestFailoverStartParameters().getListTargetDevice();
		TestFailoverStartResults testFailoverStartResults = new TestFailoverStartResults();
		// Built once for the request, mapping access group ID to initiator ID; it later translates
		// each device's group list into initiators.
		Map<String, String> initiatorsMap = filterInitiators(command
				.getTestFailoverStartParameters().getListGroups());
		SRAStatusFile sraStatusFile = new SRAStatusFile(command);
		// Progress is posted as 25 here and as 50 and 75 after the loop, not per device.
		sraStatusFile.postProgress(25);
		for (TargetDeviceRequest targetDeviceRequest : targetDeviceRequests) {
			// Fresh transfer objects per device, so no snapshot, clone or response object of the
			// previous device leaks into this one.
			this.instantiateObjects();
			String volumePairUUID = targetDeviceRequest.getKey();
			VolumeTO activeVolumeTO = CommonFunctions.getActiveVolume(null, volumePairUUID,
					setEntry);
			if (!activeVolumeTO.isVolumePresent()) {
				// The device is recorded with its key and an error code, and then skipped.
				this.setError(ErrorDefinitionsInfo.TARGET_DEVICE_NOT_EXIST);
				this.targetDevice.setKey(volumePairUUID);
				continue;
			}
			logger.info("Commence: Temporary Snapshot Copy of ["
					+ activeVolumeTO.getName()
					+ "] is being created for testFailoverStart request.");
			// Fills snapshotTO as a create request. isSnapshotPresent may then set an existing
			// snapshot ID on the same object; otherwise createSnapshot replaces it with the
			// created snapshot. Either way snapshotTO holds the ID used for cloning and for the
			// later lookup.
			this.setRequestSnapshotTO(snapshotTO, activeVolumeTO, volumePairUUID);
			List<SnapshotsListTO> listSnapshots = volumeService.listSnapshots(
					setEntry, activeVolumeTO.getVolumeID());
			if (!isSnapshotPresent(listSnapshots, volumePairUUID,
					activeVolumeTO.getName())) {
				snapshotTO = volumeService.createSnapshot(setEntry, snapshotTO);
				logger.info("Snapshot copy [ " + snapshotTO.getSnapshotID()
						+ " ] has created ");
			}
			// When a tagged clone exists, isVolumeCloned fills cloneTO's ID and name and sets iqn;
			// otherwise the clone is made from snapshotTO, tagged, and its IQN returned.
			if (!isVolumeCloned(setEntry, volumePairUUID)) {
				cloneTO = cloneVolume(setEntry, snapshotTO, activeVolumeTO);
				iqn = modifyVolumeAttributes(setEntry, cloneTO, volumePairUUID);			
			}
			// One entry per access group of this device, in the device's order; a group ID missing
			// from initiatorsMap gives a null entry.
			List<String> targetDeviceInitiators = filterTargetDeviceInitiators(
					targetDeviceRequest.getListGroups(), initiatorsMap);
			String hosts = "";
			for (String initiator : targetDeviceInitiators) {
				// Rewrites the name, initiator and key attribute of the same volumeAccessGroupTO
				// for each initiator; its group ID stays from the previous initiator until the
				// presence check or creation sets it.
				this.setRequestVolumeAccessGroupTO(volumeAccessGroupTO, initiator,
						volumePairUUID);
				if (!isVolAccessGroupPresent(setEntry, initiator)) {
					vagID = volumeService.createVolumeAccessGroup(setEntry,
							volumeAccessGroupTO);
					volumeAccessGroupTO.setVolumeAccessGroupID(vagID);
					isInitiatorAlreadyPresent = true;// the new group was created with this initiator
					logger.debug("Volume Access Group Successfully Created with ID : "+vagID);
				}
				// The clone ID is added once per initiator, and the HashSet copy removes repeats,
				// so with two initiators the list stays [cloneID] instead of [cloneID, cloneID];
				// order is not kept.
				listVolIDs.add(cloneTO.getVolumeID());
				listVolIDs = new ArrayList<Integer>(new HashSet<Integer>(listVolIDs));
				// Volumes are added only when the group chosen for this initiator matches vagID,
				// the ID that both the presence check and creation record.
				if (volumeAccessGroupTO.getVolumeAccessGroupID() == vagID) {
					listKeys.add(volumePairUUID);
					// The flag keeps only the result of the last initiator handled; it decides
					// whether the clone's LUN identity is reported.
					isVolAddedToVAG = volumeService.addVolumesToVolumeAccessGroup(
							setEntry, vagID, listVolIDs, cloneTO.getVolumeID());
					logger.info("Snapshot copy [" + activeVolumeTO.getName()
							+ "] is being exposed to host [" + initiator
							+ "] on target [" + iqn + "] using volumeAccessGroup [" 
							+ volumeAccessGroupTO.getName() + "]");

					hosts = hosts + initiator + " ,";
					// Runs after the volume is added: it adds the initiator when the group did not
					// already hold it and extends the group's key attribute.
					modifyVolumeAccessGroupAttributes(setEntry, vagID, listKeys,initiator);
				}
			}
			// Listed again after a possible create, so the snapshot's name and create time can be
			// copied into the recovery point.
			List<SnapshotsListTO> listSnapshotsTOs = volumeService.listSnapshots(
					setEntry, activeVolumeTO.getVolumeID());
			SnapshotsListTO snapshotsListTO = this.getSnapshot(listSnapshotsTOs,
					snapshotTO);
			this.setTestFailoverStartResponse(volumePairUUID, iqn,
					snapshotsListTO);
			// Drops only the final comma, so "iqn1 ,iqn2 ," becomes "iqn1 ,iqn2 ".
			if (!hosts.isEmpty()) {
				hosts = hosts.substring(0, hosts.length() - 1);
			}
			logger.info("Complete: Temporary Snapshot Copy of ["
					+ activeVolumeTO.getName()
					+ "] has been created and presented to hosts[" + hosts
					+ "] for testFailoverStart request");
		}
		// Reached after all devices, including skipped ones, have been added to listTargetDevices.
		sraStatusFile.postProgress(50);
		testFailoverStartResults.setListTargetDevices(this.listTargetDevices);
		sraStatusFile.postProgress(75);
		response.setTestFailoverStartResults(testFailoverStartResults);
		return response;
	}

	/**
	 * Maps each access group of a device to its initiator by looking up the group ID; the result
	 * has the same length and order as the input list.
	 */
	private List<String> filterTargetDeviceInitiators(
			List<AccessGroup> listAccessGroups, Map<String, String> initiatorsMap) {
		String initiator;
		List<String> listInitiators = new ArrayList<String>();
		for (AccessGroup accessGroup : listAccessGroups) {
			String domainID = accessGroup.getId();
			initiator = initiatorsMap.get(domainID);
			listInitiators.add(initiator);
		}
		return listInitiators;
	}

	/**
	 * Builds group ID to initiator ID from the request's top-level groups; if two groups share an
	 * ID, the later one's initiator replaces the earlier.
	 */
	private Map<String, String> filterInitiators(
			List<AccessGroup> listAccessGroups) {
		Map<String, String> initiatorsMap = new HashMap<String, String>();
		for (AccessGroup accessGroup : listAccessGroups) {
			String initiator = accessGroup.getInitiator().getId();
			String accessGrpID = accessGroup.getId();
			initiatorsMap.put(accessGrpID, initiator);
		}
		return initiatorsMap;
	}

	/**
	 * Loads the one group by ID (element 0 is read, so the listing must not be empty), changes it
	 * in up to two ways, and sends a single modify call only if something changed.
	 */
	private void modifyVolumeAccessGroupAttributes(
			Set<Entry<String, CredentialTO>> setEntry, int volumeAccessGroupID,
			List<String> listKeys, String requestInitiator) throws Exception {
		String methodName = "modifyVolumeAccessGroupAttributes()->";
		logger.info("Inside " + methodName);
		List<VolumeAccessGroupTO> lisVolumeAccessGroups = volumeService
				.listVolumeAccessGroups(setEntry, volumeAccessGroupID, 1);
		VolumeAccessGroupTO volAccessGroup = lisVolumeAccessGroups.get(0);
		Map<String, String> attributesMap = volAccessGroup.getAttributes();
		boolean isGroupChanged = false;
		
		// isInitiatorAlreadyPresent is false when the group was matched by key attribute alone, so
		// the initiator is added; the HashSet copy keeps it from being listed twice.
		if(isInitiatorAlreadyPresent != true){
			isGroupChanged = true;
			List<String> listInitiators = new LinkedList<String>(Arrays.asList(volAccessGroup.getInitiators()));
			listInitiators.add(requestInitiator); 
			listInitiators = new ArrayList<String>(new HashSet<String>(listInitiators));
			String[] initiators = listInitiators.toArray(new String[listInitiators.size()]);
			logger.debug("Adding initiator ["+requestInitiator+"] to Volume Access Group ["+volumeAccessGroupID+"]");
			volAccessGroup.setInitiators(initiators);			
		}
		// Only groups already carrying the key attribute get new keys. indexOf is a substring
		// test, so value "k1" with keys [k1, k2] becomes "k1,k2", and any key contained in the
		// value as a substring counts as present.
		if (attributesMap != null && attributesMap.containsKey("srm_testFailover_key")) { 
			isGroupChanged =true;
			StringBuffer vagValueBuffer = new StringBuffer();
			String vagKey = attributesMap.get("srm_testFailover_key");
			vagValueBuffer.append(vagKey);
			for (String key : listKeys) {
				if (vagValueBuffer.indexOf(key) == -1) {
					vagValueBuffer.append("," + key);
				}
			}
			String srm_testFailoverKey = vagValueBuffer.toString();
			attributesMap.put("srm_testFailover_key", srm_testFailoverKey);
			volAccessGroup.setAttributes(attributesMap);
		}
		if (isGroupChanged == true)
			volumeService.modifyVolumeAccessGroup(setEntry, volAccessGroup);
		logger.info(methodName + " finished");

	}

	/**
	 * Scans every access group. A group holding the initiator ends the scan and is chosen; a group
	 * with the key attribute is recorded, but the scan goes on, so a later group holding the
	 * initiator replaces it. Both flags are reset first, so a previous initiator's result does not
	 * carry over.
	 */
	public boolean isVolAccessGroupPresent(
			Set<Entry<String, CredentialTO>> setEntry, String initiator)
			throws Exception {
		String methodName = "isVolAccessGroupPresent()->";
		logger.info("Inside " + methodName);
		List<VolumeAccessGroupTO> listVolAccessGroups = volumeService
				.listVolumeAccessGroups(setEntry, 0, 0);
		isInitiatorAlreadyPresent = false;
		this.isVolAccessGroupPresent = false;
		for (VolumeAccessGroupTO volAccessGrpTO : listVolAccessGroups) {
			String vagInitiator;
			Map<String, String> attributesMap = volAccessGrpTO.getAttributes();
			if (volAccessGrpTO.getInitiators() != null && volAccessGrpTO.getInitiators().length > 0) {
				/**
				 *  Iterate through initiators from every VAG 
				 *  and check if IQN is present for any of the VAG in the list.
				 */
				for (int i = 0; i < volAccessGrpTO.getInitiators().length; i++) {
					vagInitiator = volAccessGrpTO.getInitiators()[i];
					if (vagInitiator.equals(initiator)) {		
						volumeAccessGroupTO.setVolumeAccessGroupID(volAccessGrpTO.getVolumeAccessGroupID());
						isInitiatorAlreadyPresent = true;
						break;
					}
				}
			}
			// A key-attributed group sets vagID and the present flag but leaves
			// isInitiatorAlreadyPresent as it is, which modifyVolumeAccessGroupAttributes relies
			// on.
			if (attributesMap != null
					&& attributesMap.containsKey("srm_testFailover_key")) {
			logger.debug("Volume Access Group ["
					+ volAccessGrpTO.getName()
					+ "] is already present with volumeAccessGroupID :"
					+ volAccessGrpTO.getVolumeAccessGroupID());
			vagID = volAccessGrpTO.getVolumeAccessGroupID();
			volumeAccessGroupTO.setVolumeAccessGroupID(vagID);			
			isVolAccessGroupPresent = true;
			}
			if (isInitiatorAlreadyPresent) {
				logger.debug("Volume Access Group ["
						+ volAccessGrpTO.getName()
						+ "] is already present with volumeAccessGroupID :"
						+ volAccessGrpTO.getVolumeAccessGroupID());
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
	 * Scans all active volumes; a volume counts as this pair's clone only if it has both the state
	 * and the key attribute and the key equals volPairUUID. A clone still carrying only the
	 * "inProgress" state from setRequestCloneTO does not match, because modifyVolumeAttributes
	 * writes the key. On a match, iqn and cloneTO's ID and name are filled for later steps.
	 */
	public boolean isVolumeCloned(Set<Entry<String, CredentialTO>> setEntry,
			String volPairUUID) throws Exception {
		String methodName = "isVolumeCloned()->";
		logger.info("Inside " + methodName);
		List<VolumeTO> listVolumeTOs = volumeService.listActiveVolumes(setEntry,
				0, 0);
		this.isVolumeCloned = false;
		for (VolumeTO volTO : listVolumeTOs) {
			if (volTO.getAttributes() == null || volTO.getAttributes().size() <= 0)
				continue;
			Map<String, String> attributesMap = volTO.getAttributes();
			if (!attributesMap.containsKey("srm_testFailover_state")
					|| !attributesMap.containsKey("srm_testFailover_key"))
				continue;
			String cloneVolKey = attributesMap.get("srm_testFailover_key");
			if (volPairUUID.equals(cloneVolKey)) {
				logger.info("Volume [" + volTO.getName()
						+ "] is already cloned.");
				iqn = volTO.getIqn();
				this.cloneTO.setVolumeID(volTO.getVolumeID());
				this.cloneTO.setName(volTO.getName());
				isVolumeCloned = true;
				break;
			}
		}
		logger.info(methodName + " finished");
		return isVolumeCloned;

	}

	/**
	 * The first snapshot whose key attribute equals volPairUUID is reused, and its ID is written
	 * into snapshotTO so cloning and getSnapshot use it; snapshots with missing or empty attribute
	 * maps are skipped.
	 */
	public boolean isSnapshotPresent(List<SnapshotsListTO> listSnapshots,
			String volPairUUID, String volName) {
		String methodName = "isSnapshotPresent->";
		logger.info("Inside " + methodName);
		this.isSnapshotPresent = false;
		for (SnapshotsListTO snapshotsListTO : listSnapshots) {
			Map<String, String> attributesMap = snapshotsListTO.getAttributes();
			if (attributesMap == null || attributesMap.size() <= 0
					|| !attributesMap.containsKey("srm_testFailover_key"))
				continue;
			String snapshotKey = attributesMap.get("srm_testFailover_key");
			if (volPairUUID.equals(snapshotKey)) {
				logger.info("Snapshot [" + "srm-snap-" + volName
						+ "] is already present with snapshotID :"
						+ snapshotsListTO.getSnapshotID());
				this.snapshotTO.setSnapshotID(snapshotsListTO.getSnapshotID());
				isSnapshotPresent = true;
				break;
			}
		}

		logger.info(methodName + " finished");
		return isSnapshotPresent;
	}

	/**
	 * Prepares the request for a new group: the name "srm-testFailover", only this initiator, and
	 * the pair key, which later lets isVolAccessGroupPresent find the group.
	 */
	private void setRequestVolumeAccessGroupTO(VolumeAccessGroupTO vagTO,
			String initiator, String volumePairUUID) {
		String methodName = "setRequestVolumeAccessGroupTO()->";
		logger.info("Inside " + methodName);
		String initiators[] = { initiator };
		Map<String, String> attributesMap = new HashMap<String, String>(
				1);
		attributesMap.put("srm_testFailover_key", volumePairUUID);
		vagTO.setName("srm-testFailover");
		vagTO.setInitiators(initiators);
		vagTO.setAttributes(attributesMap);
		logger.info(methodName + " finished");
	}

	/**
	 * Fills the per-device TargetDevice. The reported snapshot ID is the clone volume's ID, the
	 * LUN carries the IQN with value 0, and the recovery point comes from the listed snapshot. The
	 * LUN identity is attached only when the clone was added to an access group.
	 */
	private void setTestFailoverStartResponse(String volumePairUUID,
			String iqn, SnapshotsListTO snapshotsListTO) {
		String methodName = "setTestFailoverStartResponse()->";
		logger.info("Inside " + methodName);
		List<Warning> listWarnings = new ArrayList<Warning>();
		targetDevice.setKey(volumePairUUID);
		snapshot.setId(Integer.toString(cloneTO.getVolumeID()));
		lun.setTarget(iqn);
		lun.setValue(0);
		listLuns.add(lun);
		if (isVolAddedToVAG) {
			identity.setLun(listLuns);
			snapshot.setIdentity(identity);
		}
		recoveryPoint.setId(Integer.toString(snapshotsListTO.getSnapshotID()));
		recoveryPoint.setName(snapshotsListTO.getName());
		recoveryPoint.setTime(snapshotsListTO.getCreateTime());
		snapshot.setRecoveryPoint(recoveryPoint);
		targetDevice.setSnapshot(snapshot);
		// The NO_OP warning reuses the warning field, while the not-added warning uses a new
		// object, so both can appear in the same list.
		if (isSnapshotPresent && isVolumeCloned && isVolAccessGroupPresent) {
			logger.warn(WarningDefinitionsInfo.NO_OP.getId() + " : "
					+ WarningDefinitionsInfo.NO_OP.getDescription());
			warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
			listWarnings.add(warning);
			targetDevice.setListWarnings(listWarnings);
		}
		if (!isVolAddedToVAG) {
			warning = new Warning();
			logger.warn(WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getId()
					+ " : "
					+ WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG
							.getDescription());
			warning.setCode(WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG
					.getId());
			listWarnings.add(warning);
			targetDevice.setListWarnings(listWarnings);
		}
		this.listTargetDevices.add(targetDevice);
		logger.info(methodName + " finished");
	}

	/**
	 * Reads the clone back as element 0 of a one-volume listing, adds state "complete" and the
	 * pair key to its existing attributes, and sends them with read-write access. The key is what
	 * lets isVolumeCloned find this clone on a later request.
	 */
	private String modifyVolumeAttributes(
			Set<Entry<String, CredentialTO>> setEntry, CloneTO cloneTO,
			String volumePairUUID) throws Exception {
		String methodName = "modifyVolumeAttributes()->";
		logger.info("Inside " + methodName);
		List<VolumeTO> listVolumeTOs = volumeService.listActiveVolumes(setEntry,
				cloneTO.getVolumeID(), 1);
		String iqn = listVolumeTOs.get(0).getIqn();
		VolumeTO modifiedVolTO = new VolumeTO();
		Map<String, String> volAttributesMap = listVolumeTOs.get(0)
				.getAttributes();
		volAttributesMap.put("srm_testFailover_state", "complete");
		volAttributesMap.put("srm_testFailover_key", volumePairUUID);
		modifiedVolTO.setAttributes(volAttributesMap);
		modifiedVolTO.setVolumeID(cloneTO.getVolumeID());
		modifiedVolTO.setAccess("readWrite");
		volumeService.modifyVolume(setEntry, modifiedVolTO);
		logger.info(methodName + " finished"+" returned IQN->"+iqn);
		return iqn;
	}

	/**
	 * Fills this.cloneTO with the source volume ID, snapshot ID and state, then replaces it with
	 * the service result, whose async handle is polled.
	 */
	private CloneTO cloneVolume(Set<Entry<String, CredentialTO>> setEntry,
			SnapshotTO snapshotTO, VolumeTO activeVolumeTO) throws Exception {
		String methodName = "cloneVolume()->";
		logger.info("Inside " + methodName);
		this.setRequestCloneTO(this.cloneTO, snapshotTO.getSnapshotID(),activeVolumeTO);
		cloneTO = volumeService.cloneVolume(setEntry, cloneTO);
		String cloneStatus;
		// Polls while the clone's async result reads "running"; any other end than "complete"
		// fails the request. The volume ID and attributes are read afterwards.
		do {
			cloneStatus = volumeService.getAsyncResult(setEntry,
					cloneTO.getAsyncHandle());
		} while (cloneStatus.equals("running"));
		if (!cloneStatus.equals("complete")) {
			logger.error("Clone of Volume [" + activeVolumeTO.getVolumeID() + "] ended with status " + cloneStatus);
			throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
		}
		logger.info("VolumeID [" + cloneTO.getVolumeID() + "] is cloned successfully from Volume ["+activeVolumeTO.getVolumeID()+"]");
		logger.info("Replica of ["+activeVolumeTO.getName()+"] with key [VolID_"+activeVolumeTO.getVolumeID()+"] is being cloned from Recovery Point ["
				+ snapshotTO.getSnapshotID() + "]");
		logger.info("Snapshot copy [" + cloneTO.getVolumeID() + "] has access: Read/Write");
		logger.info(methodName + " finished");
		return cloneTO;
	}

	/**
	 * This method initializes the class objects
	 */
	private void instantiateObjects() {
		String methodName = "instantiateObjects()->";
		logger.debug("Inside " + methodName);
		// iqn and the reuse flags other than isVolAddedToVAG are not reset here; for each device,
		// iqn is set later by either isVolumeCloned or modifyVolumeAttributes.
		this.cloneTO = new CloneTO();
		this.snapshotTO = new SnapshotTO();
		this.targetDevice = new TargetDevice();
		this.volumeAccessGroupTO = new VolumeAccessGroupTO();
		this.identity = new Identity();
		this.snapshot = new Snapshot();
		this.recoveryPoint = new RecoveryPoint();
		this.lun = new Lun();
		this.warning = new Warning();
		this.listLuns = new ArrayList<Lun>();
		this.listVolIDs = new ArrayList<Integer>();
		this.isVolAddedToVAG = false;
		logger.debug(methodName + " finished");
	}

	/**
	 * This method sets the error to corresponding volumePairID
	 */
	private void setError(ErrorDefinitionsInfo errorDefinitionsInfo) {
		// Adds the current targetDevice to the results at once; because the list holds the object
		// itself, a key the caller sets on it afterwards still appears in the response.
		String methodName = "setError()->";
		logger.info("Inside " + methodName);
		String errCode = errorDefinitionsInfo.getId();
		String errMessage = errorDefinitionsInfo.getDescription();
		logger.error("Error Code: " + errCode + " Error Message :"
				+ errMessage);
		error = new Error();
		error.setCode(errCode);
		this.targetDevice.setError(error);
		this.listTargetDevices.add(targetDevice);
		logger.info(methodName + " finished");
	}

	/**
	 * This method returns the snapshot if already present else a empty snapshot
	 * 
	 * @param listSnapshotsTOs
	 * @param snapshotTO
	 * @return
	 */
	private SnapshotsListTO getSnapshot(List<SnapshotsListTO> listSnapshotsTOs,
			SnapshotTO snapshotTO) {
		// The compared ID comes from snapshotTO as filled by isSnapshotPresent or createSnapshot;
		// with no match, an empty SnapshotsListTO is returned and its empty fields fill the
		// recovery point.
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
	 * The volume ID set here is the source volume's, not the clone's; the "inProgress" state alone
	 * does not let isVolumeCloned match, since that check also needs the key.
	 */
	private void setRequestCloneTO(CloneTO cloneTO, int snapshotID, VolumeTO volumeTO) {
		String methodName = "setRequestCloneTO()->";
		logger.info("Inside " + methodName);
		cloneTO.setVolumeID(volumeTO.getVolumeID());
		cloneTO.setName("srm-clone-" + volumeTO.getName());
		cloneTO.setSnapshotID(snapshotID);
		Map<String, String> attributesMap = new HashMap<String, String>(
				1);
		attributesMap.put("srm_testFailover_state", "inProgress");
		cloneTO.setAttributes(attributesMap);
		logger.info(methodName + " finished");
	}

	/**
	 * This method sets the snapshot Object.
	 * 
	 * @param snapshotTO
	 * @param volumeTO
	 * @param volumePairUUID
	 */
	private void setRequestSnapshotTO(SnapshotTO snapshotTO, VolumeTO volumeTO,
			String volumePairUUID) {
		// isSnapshotPresent compares the key attribute set here against volumePairUUID on later
		// requests.
		String methodName = "setRequestSnapshotTO()->";
		logger.info("Inside " + methodName);
		snapshotTO.setVolumeID(volumeTO.getVolumeID());
		snapshotTO.setName("srm-testFailover-snap-" + volumeTO.getName());
		Map<String, String> attributesMap = new HashMap<String, String>(
				1);
		attributesMap.put("srm_testFailover_key", volumePairUUID);
		snapshotTO.setAttributes(attributesMap);
		logger.info(methodName + " finished");
	}

	/**
	 * This method validates the command.
	 * 
	 * @param command
	 *          - ref to Command
	 * @throws Exception
	 *           - if the request is incorrect
	 */
	private Set<Entry<String, CredentialTO>> validateCommand(Command command)
			throws Exception {
		String methodName = "validateCommand()->";
		logger.info("Inside " + methodName);
		// The checks run in order and reject only null; an empty group or device list passes, and
		// an empty device list yields a response with no devices.
		if ((command.getTestFailoverStartParameters() == null)) {
			logger.error("TestFailoverParameters null..Request Incorrect.");
			throw new Exception("TestFailoverParameters null..Request Incorrect.");
		} else if (command.getTestFailoverStartParameters().getListGroups() == null) {
			logger.error("Access Groups cannot be empty.Request Incorrect.");
			throw new Exception("Access Groups cannot be empty.Request Incorrect.");
		} else if ((command.getTestFailoverStartParameters().getListTargetDevice() == null)) {
			logger.error("Target Devices cannot be empty.Request Incorrect.");
			throw new Exception(
					"Target Devices cannot be empty.Request Incorrect.");
		}
		// The local cluster's credentials come from the "Local" entry and are checked against the
		// request's array ID; their entry set is what every service call receives.
		Map<String, Map<String, CredentialTO>> local_peer_cls_map =	CommonFunctions.getClusterDetails(command);
		String requestPrimaryArrayID = command.getTestFailoverStartParameters()
				.getArrayID();
		Map<String, CredentialTO> local_cls_map = CommonFunctions.checkPrimaryArrayID(local_peer_cls_map.get("Local"),	requestPrimaryArrayID);
		Set<Entry<String, CredentialTO>> setEntry = local_cls_map.entrySet();
		logger.info(methodName + " finished");
		return setEntry;
	}	
}
