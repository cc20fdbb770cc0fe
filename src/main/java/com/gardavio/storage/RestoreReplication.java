/*
 * Carries out a restore-replication command for a list of requested devices. It validates the
 * request and resolves the local cluster credentials once, then handles each device in turn: it
 * parses the numeric id, looks up the active volume and its first pair, and resumes replication
 * when the pair's state is in the configured list. It then sets read-write access, swaps the
 * volume attributes, and records a per-device success or error entry. Instance flags carry what
 * modifyVolume skipped into setRestoreReplicationResponse, so for each device modifyVolume must
 * run before its success entry is built. Entries gather in listDevices and are returned in one
 * Response, with progress 25 posted before the loop and 75 after it.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AppConstants;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Device;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.RestoreReplicationResults;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class RestoreReplication {

	static Logger logger = Logger.getLogger(RestoreReplication.class.getName());
		
	private VolumeService volumeService;
	private ReplicationService replicationService;
	/**
	 * Pair replication states for which replication is resumed; the pair's current state is
	 * matched against this list with contains().
	 */
	private List<String> volumePairingWarningsNotHandled;
	
	/**
	 * Holds one entry per handled device, errors and successes alike, in request order. It is
	 * never cleared, so it keeps growing across calls made on the same instance.
	 */
	private List<Device> listDevices = new ArrayList<Device>();
	private Device device;
	private Success success;
	/**
	 * Per-device flags: this one is reset at the top of each loop iteration, the other two at the
	 * start of modifyVolume, and setRestoreReplicationResponse reads all three.
	 */
	private boolean replicationAlreadyInProgress;
	private boolean accessReadWrite;
	private boolean demotedAttributeRemoved;
	
	public RestoreReplication() {
		volumeService = new VolumeService();
		replicationService = new ReplicationService();
		volumePairingWarningsNotHandled = AppConstants.VOLUME_PAIRING_WARNINGS_NOT_HANDLED;
	}

	public Response getRestoreReplicationResponse(Command command) throws Exception  {
		String methodName = "getRestoreReplicationResponse()->";
		
		logger.info("Inside " + methodName );
		logger.info("Commence: Restore Replication Command.");
		
		Response response = new Response();
		RestoreReplicationResults restoreReplicationResults = new RestoreReplicationResults();
		int volumeID = 0;
		String volReplicationState = null;
		String volPairUUID = null;
		
		// Any validation failure throws before a single device is processed, and the returned
		// credential entries are passed to every later service call.
		Set<Map.Entry<String, CredentialTO>> setEntry = validateCommand(command);

		//The Devices we want to promote
		List<com.gardavio.xml.request.Device> requestDevices = command.getRestoreReplicationParameters().getDevices();
		
		// Status file -- beginning
		SRAStatusFile sraStatusFile = new SRAStatusFile(command);
		sraStatusFile.postProgress(25);
		
		for (com.gardavio.xml.request.Device requestDevice : requestDevices) {

			if (requestDevice.getId() != null) {
				// Reset first so a failed parse reports id 0 and not the previous device's id; for
				// example, an id of "abc" yields an error entry with id "0".
				volumeID = 0;
				try{
					volumeID = Integer.parseInt(requestDevice.getId());
				} catch(NumberFormatException ex) {
						setError(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE, volumeID);
						logger.error(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() + " : " + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());
						continue; //Next Iteration
				}
				
			} else {
					setError(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE, 0);
					logger.error(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() + " : " + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());
					continue; //Next Iteration
			}

			// Cleared on each iteration so that an earlier device's skipped resume does not mark
			// this device as a no-op.
			replicationAlreadyInProgress = false;
			
			// Check for the Primary Volume
			List <VolumeTO> volumeTOs = volumeService.listActiveVolumes(setEntry, volumeID, 1 );
			// No active volume with this id means a DEVICE_NOT_EXIST entry, and the loop goes on
			// to the next device.
			if (volumeTOs.size() == 0) {
				logger.error("Volume [" + volumeID + "] is not present on storage.");
				setError(ErrorDefinitionsInfo.DEVICE_NOT_EXIST, volumeID);
				continue; //Next Iteration
			}
			
			
			// Only the first returned volume, and below only its first pair, are used; any further
			// entries are ignored.
			VolumeTO volumeTO = volumeTOs.get(0);
			if (volumeTO.getVolumePairs().length == 0){
				logger.error("Volume [" + volumeID + "] is not paired with any other volume.");
				setError(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND, volumeID);
				continue; //Next Iteration
			}
			
			// Steps : ResumeRep, ModifyAccess, AddRemoveAttibute
			VolumePairTO volumePairTO = volumeTO.getVolumePairs()[0];
			volReplicationState = volumePairTO.getRemoteReplication().getState();
			volPairUUID = volumePairTO.getVolumePairUUID();
			
			logger.info("Commence : Restoring device " + volumeTO.getName() + " is being pramoted for array " + command.getRestoreReplicationParameters().getArrayID());
			
			// A state found in the list triggers modifyVolumePair with false to resume
			// replication; any other state skips that step and marks replication as already
			// running.
			if (volumePairingWarningsNotHandled.contains(volReplicationState)) {
				logger.info(" Resuming Replication of volume [" + volumeTO.getName() + "] , volumeID : " + volumeTO.getVolumeID());
				replicationService.modifyVolumePair(setEntry, volumeID, false);
	        } else {
	        	logger.info("Resuming Replication operation skipped since Volume [" + volumeTO.getName() + "] , volumeID : " + volumeTO.getVolumeID() + " is in " + volReplicationState + " state");
	        	replicationAlreadyInProgress = true;
	        }
			
			// Must run before the next line, because the success entry reads the flags that this
			// call sets.
			modifyVolume(setEntry, volPairUUID, volumeTO);
			
			setRestoreReplicationResponse(volumeID); //Success
			
			logger.info("Complete : Device " + volumeTO.getName() + " is restored and pramoted");
	    }
		
		// Status file -- completion
		sraStatusFile.postProgress(75);
		
		// Errors and successes for every device go back together, so one bad device does not fail
		// the whole command.
		restoreReplicationResults.setDevices(listDevices);
		response.setRestoreReplicationResults(restoreReplicationResults);
		
		logger.info("Complete: Restore Replication Command.");
		logger.info(methodName + " finished");

        return response;
		
	}

	/**
	 * Adds a success entry for the volume. A NO_OP warning is attached only when all three steps
	 * were skipped: replication already running, access already readWrite, and the
	 * prepare-failover attribute already absent. The restore key is still written in that case.
	 */
	private void setRestoreReplicationResponse(int volumeID) {
		
		String methodName = "setRestoreReplicationResponse()->";

		logger.info("Inside " + methodName );
		
		Warning warning = new Warning();
		List<Warning> warnings = new ArrayList<Warning>();
		
		device = new Device();
		success = new Success();
		success.setId(null);
		device.setSuccess( success);
		device.setId(Integer.toString(volumeID));
		
		if(accessReadWrite && replicationAlreadyInProgress && demotedAttributeRemoved){
			warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
			warnings.add(warning);
			device.setWarnings(warnings);
		}
		
		listDevices.add(device);
		logger.info(methodName + " finished");
	}

	/**
	 * Records a failed device as an entry that carries only the error code, using the id as given,
	 * which is 0 when the id was missing or unparsable.
	 */
	private void setError(ErrorDefinitionsInfo errorDefinitionsInfo, int volumeID){
		String methodName = "setError()->";

		logger.info("Inside " + methodName );
		
		String errMsg = errorDefinitionsInfo.getId();
	    logger.error(" Error Code : " + errMsg + " : " + errorDefinitionsInfo.getDescription());
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
		
		Device device = new Device();
		error.setCode(errMsg);
		device.setError(error);
		device.setId(Integer.toString(volumeID));
		
		listDevices.add(device);
		logger.info(methodName + " finished");
	}
	
	/**
	 * Applies the access and attribute changes to the volume transfer object, then persists them
	 * in one modifyVolume call. It sets accessReadWrite and demotedAttributeRemoved to true when
	 * the matching change was not needed.
	 */
	private void modifyVolume(Set<Map.Entry<String, CredentialTO>> setEntry, String volPairUUID, VolumeTO volumeTO) throws Exception {

		String methodName = "modifyVolume()->";

		logger.info("Inside " + methodName );

		accessReadWrite = false;
		demotedAttributeRemoved = false;
		
		/**
		 * Modify Access of Volume
		 */

		if (!volumeTO.getAccess().equals("readWrite")){
			// Only the in-memory object changes here; the service call at the end of the method
			// stores it.
			volumeTO.setAccess("readWrite");
		} else {
			logger.info("Modifying Access Operation skipped since Volume [" + volumeTO.getName() + "] is already having 'readWrite' access");
			accessReadWrite = true;
		}

		/**
		 * Remove/Add : Setting Attribute for Volume
		 */

		// Removing Setting "srm_prepareFailover_state" attribute
		Map<String, String> attributesMap = volumeTO.getAttributes();
		// A null attribute map also counts as the attribute being already removed, so
		// demotedAttributeRemoved becomes true.
		if (attributesMap != null && attributesMap.containsKey("srm_prepareFailover_state")) {
			logger.debug("Removed 'srm_prepareFailover_state' attribute from Volume [" + volumeTO.getName() + "] , volumeID : " + volumeTO.getVolumeID() );
			attributesMap.remove("srm_prepareFailover_state");
		} else {
			logger.debug("'srm_prepareFailover_state' attribute of Volume [" + volumeTO.getName() + "] , volumeID : " + volumeTO.getVolumeID() + " is already removed.");
			demotedAttributeRemoved = true;
		}

		// Adding attribute
		if (null == attributesMap) {
			attributesMap = new HashMap<String, String>(1);
		}
		// The pair UUID is written on every run and overwrites any earlier restore key.
		attributesMap.put("srm_restore_key", volPairUUID);
		volumeTO.setAttributes(attributesMap);

		// Any exception here propagates out of getRestoreReplicationResponse and ends the whole
		// command, including the devices not yet processed.
		volumeService.modifyVolume(setEntry, volumeTO);
		logger.debug("Added 'srm_restore_key' [" + volPairUUID + "] for Volume [" + volumeTO.getName() + "] , volumeID : " + volumeTO.getVolumeID());

		logger.info(methodName + " finished");
	}

	
	/**
	 * Checks that the parameters and the device list are present, then matches the requested array
	 * and peer ids against the cluster details. It returns the local cluster's credential entries.
	 */
	private Set<Map.Entry<String, CredentialTO>> validateCommand(Command command)
			throws Exception {
		
		String methodName = "validateCommand()->";

		logger.info("Inside " + methodName );
	
		if (command.getRestoreReplicationParameters() == null) {
			logger.error("RestoreReplicationParameters null..Request Incorrect.");
			throw new Exception("RestoreReplicationParameters null..Request Incorrect.");
		}
		if (command.getRestoreReplicationParameters().getDevices() == null) {
			logger.error("Devices cannot be empty.Request Incorrect.");
			throw new Exception("Devices cannot be empty.Request Incorrect.");
		}


		Map<String, Map<String, CredentialTO>> local_peer_cls_map = null;
		local_peer_cls_map = CommonFunctions.getClusterDetails(command);
		
		String requestArrayID = command.getRestoreReplicationParameters().getArrayID();
		String requestPeerID = command.getRestoreReplicationParameters().getPeerID();


		// Only the local map is kept for later use; the peer check's return value is not used.
		Map<String, CredentialTO> local_cls_map = CommonFunctions.checkPrimaryArrayID(local_peer_cls_map.get("Local"), requestArrayID);
		CommonFunctions.checkPeerArrayID(local_peer_cls_map.get("Peer"), requestPeerID);
		
		Set<Map.Entry<String, CredentialTO>> setEntry = local_cls_map.entrySet();
		
		logger.info(methodName + " finished");

		return setEntry;
	}

}
