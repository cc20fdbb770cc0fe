/*
 * Reverses replication for each device listed in a command and builds one response entry per
 * device. getReverseReplicationResponse first validates the request and gets the local cluster
 * credential entries. Then, for each numeric device ID, it looks up the active volume and its
 * pairing, handles a reprotect snapshot, resumes a paused pair and polls for a state change, sets
 * readWrite access with a reprotect key attribute, and puts the volume in a volume access group.
 * Helpers set per-device flags and the snapshot request in instance fields, which
 * setReverseReplicationResponse later reads.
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
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AppConstants;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Device;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.ReverseReplicationResults;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ReverseReplication {

	static Logger logger = Logger.getLogger(ReverseReplication.class.getName());
	private VolumeService volumeService;	
	private ReplicationService replicationService;	
	/**
	 * States in this list trigger a resume of the pair; states in the handled list below end the
	 * polling loop.
	 */
	private List<String> volumePairingWarningsNotHandled;
	private List<String> volumePairingWarningsHandled;
	/**
	 * Snapshot request for the current device, replaced on each iteration; isSnapshotPresent
	 * writes a found snapshot ID into it and createSnapshot's return value replaces it.
	 */
	private SnapshotTO snapshotTO;
	private boolean isSnapshotDeleted;
	/**
	 * accessReadWrite, replicationAlreadyInProgress and promotedAttributeRemoved are all set per
	 * device; when all three are true the device gets a NO_OP warning.
	 */
	private boolean accessReadWrite;
	private boolean promotedAttributeRemoved;
	private boolean replicationAlreadyInProgress;	
	private boolean isVolAddedToAccessGroup;
	/**
	 * Starts at 0 and keeps the last group ID found across devices, because it is only overwritten
	 * when a group with srm_recovery_key exists.
	 */
	private int volumeGroupID;
	/**
	 * Created once per instance and only appended to, by setError and
	 * setReverseReplicationResponse, in the order the devices are processed.
	 */
	private List<Device> listDevices = new ArrayList<Device>();
	private Device device;
	private Success success;
	/**
	 * Created per call in getReverseReplicationResponse; getSnapshot posts progress through it, so
	 * it must exist before that helper runs.
	 */
	SRAStatusFile statusFile;
	private boolean isSnapshotPresent = false;
	private boolean isStateChanged = false;	
	
	/**
	 * Each instance creates its own services and takes both replication state lists from
	 * AppConstants.
	 */
	public ReverseReplication(){
		volumeService  = new VolumeService();
		replicationService=new ReplicationService();
		volumePairingWarningsNotHandled=AppConstants.VOLUME_PAIRING_WARNINGS_NOT_HANDLED;
		volumePairingWarningsHandled=AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED;		
	}
	
	/**
	 * Reverse Replication on CLS appliances
	 * @param command - This contains all the parameters from xml
	 * @return response - Output response for Reverse Replication
	 * @throws Exception - occurs upon invalid input
	 */
	public Response getReverseReplicationResponse(Command command) throws Exception {
		String methodName="getReverseReplicationResponse()->";
		logger.info( "Inside "+methodName);
		logger.info("Commence: Reverse Replication Command.");
		Response response = new Response();
		String volumePairUUID=null;
		ReverseReplicationResults reverseReplicationResults = new ReverseReplicationResults();
		
		//Validate cluster details and get cls_map credentials		
		Set<Map.Entry<String, CredentialTO>> setEntry = validateCommand(command);
		// Created only after validateCommand succeeds, so an invalid request throws before any
		// progress is posted.
		statusFile = new SRAStatusFile(command);
		statusFile.postProgress(10);
		
		// Get the list of entities from xml input to iterate
		List<com.gardavio.xml.request.Device> requestDevices = command.getReverseReplicationParameters().getDevices();		
		statusFile.postProgress(25);
		for(com.gardavio.xml.request.Device requestDevice: requestDevices) { 
			
			// A fresh SnapshotTO per device keeps a snapshot ID found for the previous device from
			// carrying over.
			instantiateObjects();//Instantiate the objects on every iteration
			// Only the skip-resume branch sets this true, so it must be cleared for each device.
			replicationAlreadyInProgress=false;
			
			if(requestDevice.getId() != null){
				
			int volumeID = 0;
			
			try{
			    // A non-numeric ID such as "12a" fails here while volumeID is still 0, so the
			    // error entry reports device "0".
			    volumeID = Integer.parseInt(requestDevice.getId()); 
			}catch (NumberFormatException ex){
				setError(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE, volumeID);
				logger.error(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() +" : " +ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());	
				continue;
			}
			
			
			
			// Step1: List volumes and retrieve volume attributes
			List<VolumeTO> volumeTOs = volumeService.listActiveVolumes(setEntry, volumeID,1);
			
			// An empty result means the volume is not active on the storage; an error entry is
			// added and the device is skipped.
			if(volumeTOs.size() == 0) {
				logger.error("Volume ["+ volumeID + "] is not present on storage.");
				setError(ErrorDefinitionsInfo.DEVICE_NOT_EXIST, volumeID);
				continue;				
			}
			VolumeTO volumeTO = volumeTOs.get(0);						
			
			// A volume with no pairs cannot be reversed and is reported as SYNC_ID_NOT_FOUND.
			if(volumeTO.getVolumePairs().length == 0) {
				logger.error("Volume ["+ volumeID + "] is not paired with any other volume.");
				setError(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND, volumeID);
				continue;
			}
			
			VolumePairTO[] vPairs= volumeTO.getVolumePairs();
			
			// After the loop volumePairUUID holds the last pair's UUID; with one pair, that pair's
			// UUID.
			for(VolumePairTO vPair:vPairs)
			{
				volumePairUUID=vPair.getVolumePairUUID();
			}
			
			//Step2: Delete the snapshot if present
			setRequestSnapshotTO(snapshotTO, volumeTO, volumePairUUID);
			List<SnapshotsListTO> listSnapshots = volumeService.listSnapshots(setEntry, volumeTO.getVolumeID());
							
			logger.info("Commence : Reversing the replication of device " +volumeTO.getName()
					+" for array "+command.getReverseReplicationParameters().getArrayID());			
			
			// A snapshot is created only when the volume already has at least one snapshot and
			// none carries srm_reprotect_key equal to the pair UUID. With a null or empty list,
			// the short-circuit skips isSnapshotPresent and nothing is created.
			if( listSnapshots != null && listSnapshots.size() > 0 && !isSnapshotPresent(listSnapshots, volumePairUUID,volumeTO.getName()) ) {
				snapshotTO = volumeService.createSnapshot(setEntry, snapshotTO);
			}
				
			// snapshotTO is null only if createSnapshot returned null, which skips the deletion
			// step.
			if(snapshotTO != null) {
				// getSnapshot matches on the srm_recovery_key attribute; a failed delete records
				// an error and skips resume, access and group steps for this device.
				SnapshotsListTO snapshotsListTO = getSnapshot(listSnapshots, volumePairUUID);
				if(snapshotsListTO != null){
					isSnapshotDeleted = volumeService.deleteSnapshot(setEntry, snapshotsListTO.getSnapshotID(), snapshotsListTO.getVolumeID());
					
					if(! isSnapshotDeleted) {
						logger.error("Snapshot copy [" + snapshotsListTO.getName() + "] cannot be deleted");
						setError(ErrorDefinitionsInfo.SNAPSHOT_NOT_DELETED, volumeID);
						continue;						
					}
					else{
						logger.info("Snapshot copy [" + snapshotsListTO.getName() + "] is being deleted");
					}					
				}
			}
				
			//Step3: Resume replication operation on the device if the state is called is "PausedManual" 
			String volReplicationState = volumeTO.getVolumePairs()[0].getRemoteReplication().getState();
			// The state is read from the first pair only. A state in the not-handled list leads to
			// modifyVolumePair followed by polling; any other state skips the resume.
			if (volumePairingWarningsNotHandled.contains(volReplicationState)) {
				logger.info(" Resuming Replication of volume [" + volumeTO.getName() +"] , volumeID : " +volumeTO.getVolumeID()); 
				replicationService.modifyVolumePair(setEntry, volumeID, false);
				
				int i=0;
				isStateChanged = false;
				
				// Poll the replication state up to 40 times, 6 seconds apart
				try {
				// At most 40 polls with a 6000 ms sleep after each miss, so up to 240 seconds of
				// sleeping. A null state or one outside the handled list counts as unchanged.
				for(;i<40;i++){
		      		List<VolumeTO> polledVolumeTOs = volumeService.listActiveVolumes(setEntry, volumeID,1);
					// Assumes the volume is still listed; only the first returned volume is
					// checked.
					VolumeTO polledVolumeTO = polledVolumeTOs.get(0);
					
					String volState = polledVolumeTO.getVolumePairs()[0].getRemoteReplication().getState();					
					if(volState != null && volumePairingWarningsHandled.contains(volState)){
						logger.debug("State of volume changed to " +volState);
						isStateChanged =true;
						break;
					}
		      			Thread.sleep(6000L);
					}
				} catch(InterruptedException ex) {
					logger.error("Exception while executing thread");
		    		// Restores the interrupt flag; polling stops with isStateChanged still false
		    		// and the device continues to the next steps.
		    		Thread.currentThread().interrupt();
				}
				
				// A timeout is only logged; the device still goes through steps 4 and 5 and is
				// reported as a success.
				if(!isStateChanged){
					logger.error("Volume [" + volumeTO.getName() +"] still in Paused Manual state after 50 seconds");
				}
				
			}
			else {
				logger.info("Resuming Replication operation skipped since Volume [" + volumeTO.getName() +"] , volumeID : " +volumeTO.getVolumeID() + " is in "+ volReplicationState + " state");
				replicationAlreadyInProgress=true;
			}
			
			//Step4: Change access mode to readWrite and add attribute 'srm_reprotect_key'
			modifyVolume(setEntry, volumePairUUID, volumeTO);			
			
			//Step5: List volume access groups and verify if the input volume is present
			List<VolumeAccessGroupTO> listVolAccessGroups = volumeService.listVolumeAccessGroups(setEntry, 0, 0);
			// A failed add is only logged here; setReverseReplicationResponse turns it into a
			// VOLUME_NOT_ADDED_TO_VAG warning through isVolAddedToAccessGroup.
			if(!isVolAccessGroupPresent(setEntry, listVolAccessGroups, volumeID)) {
				logger.error("Error adding volume [" + volumeTO.getName()+" ] to Volume Access Group");
			}
			setReverseReplicationResponse(volumeID);
			logger.info("Complete : Replication reversal is accomplished for device "+volumeTO.getName());
			}
			else
			{
				// A device with no ID is reported under device ID 0.
				setError(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE, 0);
				logger.error(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() +" : " +ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());	
				
			}
			
		}
		
	   statusFile.postProgress(75);
	   // Holds error and success entries for every device, in processing order.
	   reverseReplicationResults.setListDevices(listDevices);
	   response.setReverseReplicationResults(reverseReplicationResults);
	   
	   statusFile.postProgress(95);
	   logger.info("Complete: Reverse Replication Command.");
	   logger.info(methodName + " finished");

	return response;
	}
	
	private void instantiateObjects() {
		String methodName = "instantiateObjects()->";
		logger.debug("Inside " + methodName);
			snapshotTO = new SnapshotTO();
		logger.debug(methodName + " finished");
	}

	/**
	 * The parameter shadows the field and is passed the field, so this fills the current device's
	 * request. For a volume named db01 the name becomes "srm-reprotect-snap-db01", with
	 * srm_reprotect_key mapped to the pair UUID.
	 */
	private void setRequestSnapshotTO(SnapshotTO snapshotTO, VolumeTO volumeTO, String volumePairUUID) {
		String methodName="setRequestSnapshotTO()->";
		logger.info("Inside "+methodName);

		snapshotTO.setVolumeID(volumeTO.getVolumeID());
		snapshotTO.setName("srm-reprotect-snap-"+volumeTO.getName());
		
		Map<String, String> attributesMap = new HashMap<String, String>(1);
		attributesMap.put("srm_reprotect_key", volumePairUUID);
		snapshotTO.setAttributes(attributesMap); 

	logger.info(methodName + " finished");
		
	}

	/**
	 * Returns the first snapshot whose srm_recovery_key equals the pair UUID. With no match it
	 * sets isSnapshotDeleted true, since nothing needs deleting, and returns null.
	 */
	private SnapshotsListTO getSnapshot(List<SnapshotsListTO> listSnapshotsTOs, String volPairUUID) {
		String methodName="getSnapshot->";
		logger.info("Inside "+methodName);
		
		// Posted on every call, so the status file reads 50 for each device that reaches this
		// step.
		statusFile.postProgress(50);
		
		for(SnapshotsListTO snapshotsListTO : listSnapshotsTOs) {
			Map<String, String> attributesMap = snapshotsListTO.getAttributes();
			
			if(attributesMap != null && attributesMap.size() > 0) {
				String srm_recoveryKey = attributesMap.get("srm_recovery_key");
				if(volPairUUID.equals(srm_recoveryKey)) {
					logger.info("Snapshot [" + snapshotsListTO.getName()+"] found for deletion.");
					return snapshotsListTO;
				}
			}
		}
		
		logger.info(methodName + " finished" + "returning empty snapshotsListTO");
		isSnapshotDeleted = true;
		return null;
	}
	
	/**
	 * Returns true when the volume is in the group: already a member, or added by this call. It
	 * returns false when the add did not succeed.
	 */
	private boolean isVolAccessGroupPresent(Set<Map.Entry<String, CredentialTO>> setEntry, List<VolumeAccessGroupTO> listVolAccessGroups,
			int volumeID) throws Exception {
		String methodName = "isVolAccessGroupPresent()->";
		logger.info("Inside " + methodName);
		boolean volumeAlreadyPresent = false;
		List<Integer> listVolIDs = new ArrayList<Integer>();

		// Only the first group carrying srm_recovery_key is examined; the break below stops the
		// search even when the volume is not in it.
		for (VolumeAccessGroupTO volAccessGrpTO : listVolAccessGroups) {
			Map<String, String> attributesMap = volAccessGrpTO.getAttributes();

			if (attributesMap != null && attributesMap.containsKey("srm_recovery_key")) {

				logger.debug("Volume Access Group [" + volAccessGrpTO.getName() + "] is already present with volumeAccessGroupID :" + volAccessGrpTO.getVolumeAccessGroupID());
				
				int[] volID = volAccessGrpTO.getVolumes();
				
				for (int i : volID) {
					if (i == volumeID) {
						logger.debug("Volume already present in Volume Access Group [ "+volAccessGrpTO.getName()+"] volumeAccessGroupID :"+volAccessGrpTO.getVolumeAccessGroupID());
						volumeAlreadyPresent = true;
						break;
					}
				}
				// The group ID is taken from that group whether or not the volume is a member; it
				// is the target of the add below.
				volumeGroupID = volAccessGrpTO.getVolumeAccessGroupID();
				break;
			}
		}

		// The add call receives a single-element list holding this volume.
		listVolIDs.add(volumeID);

		if (!volumeAlreadyPresent) {
			isVolAddedToAccessGroup = volumeService.addVolumesToVolumeAccessGroup(setEntry, volumeGroupID, listVolIDs, volumeID);
			}
		else {
			isVolAddedToAccessGroup = true;
		}

		logger.info(methodName + " finished");

		return isVolAddedToAccessGroup;
	}
	
	/**
	 * Appends error elements in the output XML for respective volume pair
	 * @param errorDefinitionsInfo - Enum class having error details
	 * @param volumeID - Primary volume returning error on this visit
	 */
	private void setError(ErrorDefinitionsInfo errorDefinitionsInfo, int volumeID) {
		
		String methodName="setError()->";
		logger.info("Inside "+methodName);
		
		// The response error carries only the code; the description goes to the log.
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();		
		Device device = new Device();
		String errCode = errorDefinitionsInfo.getId();
		String errMessage = errorDefinitionsInfo.getDescription();
		logger.error("Error Code: " + errCode + " Error Message :" + errMessage);
		
		error.setCode(errCode);
		device.setError(error);
		// Callers pass 0 when the ID is missing or unparseable.
		device.setId(Integer.toString(volumeID));
		listDevices.add(device);
		
		logger.info(methodName + " finished");
	}
	
	
	/**
	 * @param volumeID - Primary volume ID doing Reverse Replication
	 */
	private void setReverseReplicationResponse(int volumeID) {
		String methodName="setReverseReplicationResponse()->";
		logger.info("Inside "+methodName);
		
		Warning warning = new Warning();
		List<Warning> warnings = new ArrayList<Warning>();
		device = new Device();
		success = new com.gardavio.xml.response.Success();
		
		device.setId(Integer.toString(volumeID));
		// Success carries no ID; the device entry's ID identifies the volume.
		success.setId(null);
		device.setSuccess(success);
		
		// NO_OP is added only when nothing needed changing: access was already readWrite, the pair
		// was not resumed, and the srm_prepareFailover_state attribute was already absent.
		if(accessReadWrite && replicationAlreadyInProgress && promotedAttributeRemoved) {
			warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
			logger.warn(WarningDefinitionsInfo.NO_OP.getId() + " : " + WarningDefinitionsInfo.NO_OP.getDescription());
			warnings.add(warning);
			device.setWarnings(warnings);
		}
		// Both warnings share one list, so a device can carry NO_OP followed by
		// VOLUME_NOT_ADDED_TO_VAG.
		if(!isVolAddedToAccessGroup) {
			Warning notAdded = new Warning();
			notAdded.setCode(WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getId());
			logger.warn(WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getId() + " : " + WarningDefinitionsInfo.VOLUME_NOT_ADDED_TO_VAG.getDescription());
			warnings.add(notAdded);
			device.setWarnings(warnings);
		}

		listDevices.add(device);
		logger.info(methodName + " finished");
	}

	private void modifyVolume(Set<Map.Entry<String, CredentialTO>> setEntry, String volPairUUID, VolumeTO volumeTO) throws Exception {
		
		String methodName="modifyVolume()->";
		logger.info("Inside "+methodName);		
		
		// Reset because these fields persist across devices and are read later by
		// setReverseReplicationResponse.
		accessReadWrite = false;
		promotedAttributeRemoved = false;
		
		if(! volumeTO.getAccess().equals("readWrite")) {
			volumeTO.setAccess("readWrite");
		}		
		else {
			logger.info("Modifying Access Operation skipped since Volume [" + volumeTO.getName() +"] is already having 'readWrite' access");
			accessReadWrite = true;			
		}		
		
		Map<String, String> attributesMap = volumeTO.getAttributes();
		// The removal acts on the map returned by getAttributes; when the key is absent,
		// promotedAttributeRemoved is set to true.
		if(attributesMap != null && attributesMap.containsKey("srm_prepareFailover_state")) {
			logger.debug("Removed 'srm_prepareFailover_state' attribute from Volume [" + volumeTO.getName()+"] , volumeID : " +volumeTO.getVolumeID());
			attributesMap.remove("srm_prepareFailover_state");
		}else{
			logger.debug("Removing 'srm_prepareFailover_state' attribute from Volume [" + volumeTO.getName()+"] , volumeID : " +volumeTO.getVolumeID()+"skipped since it has already been removed" );
			promotedAttributeRemoved = true;
		}
		
		// A null attribute map is replaced so the reprotect key can still be added;
		// promotedAttributeRemoved is already true in this case.
		if(attributesMap == null){
			attributesMap = new HashMap<String,String>(1);
		}
		attributesMap.put("srm_reprotect_key", volPairUUID);
		volumeTO.setAttributes(attributesMap);
		
		// Access and attributes go in one modify call, sent even when access and the
		// prepare-failover attribute were already as required.
		volumeService.modifyVolume(setEntry,volumeTO);
		
		logger.debug("Added 'srm_reprotect_key' [" + volPairUUID +"] for Volume [" + volumeTO.getName()+"] , volumeID : " +volumeTO.getVolumeID());
		logger.info(methodName + " finished");
	}
	
	/**
	 * Depends on this.snapshotTO being non-null, which instantiateObjects ensures before each
	 * device.
	 */
	public boolean isSnapshotPresent(List<SnapshotsListTO> listSnapshots, String volPairUUID, String volName) {
		String methodName ="isSnapshotPresent->";
		logger.info("Inside " + methodName);
		this.isSnapshotPresent = false;
		
		for(SnapshotsListTO snapshotsListTO : listSnapshots) {
			Map<String,String> attributesMap = snapshotsListTO.getAttributes();
			
			if(attributesMap != null  && attributesMap.size() > 0 && attributesMap.containsKey("srm_reprotect_key")) {
				String snapshotKey = attributesMap.get("srm_reprotect_key");	

				if(volPairUUID.equals(snapshotKey)) {
					logger.info("Snapshot [srm-reprotect-"+volName+"] is already present with snapshotID :" + snapshotsListTO.getSnapshotID());
					// Copies the existing snapshot's ID into the current request, which is used
					// again when no new snapshot is created.
					this.snapshotTO.setSnapshotID(snapshotsListTO.getSnapshotID());
					this.isSnapshotPresent = true;
					break;
					
				}				
			}			
		}
		
		logger.info(methodName+" finished");
		return this.isSnapshotPresent;
	}
	
	/**
	 * Validates the input xml file for all the credentials and returns cls map
	 * @param command - Input command from xml
	 * @return setEntry combination of local, peer, local Primary Array ID,
	 * Peer Array ID, Remote cluster ID of cls mode
	 * @throws Exception - For invalid values
	 */
	private Set<Map.Entry<String, CredentialTO>> validateCommand(Command command) throws Exception {

		String methodName = "validateCommand()->";
		logger.info("Inside " + methodName);
	
		//Error check for Reverse Replication parameters
		if( command.getReverseReplicationParameters()==null){
			logger.error("ReverseReplicationParameters null..Request Incorrect.");
			throw new Exception("ReverseReplicationParameters null..Request Incorrect.");
		}
	
		//Error check for Source Device(s)
		if( command.getReverseReplicationParameters().getDevices() == null){
			logger.error("Devices cannot be empty.Request Incorrect.");		
			throw new Exception("Devices cannot be empty.Request Incorrect.");
		}
	
		//Error check for Cluster details
		Map<String,Map<String,CredentialTO>> local_peer_cls_map = CommonFunctions.getClusterDetails(command);
		
		//Error check for Primary Array ID and get local cls attributes	
		String requestArrayID = command.getReverseReplicationParameters().getArrayID();
		String requestPeerID = command.getReverseReplicationParameters().getPeerID();
		// The local cluster entries matching the request's array ID become the credentials for
		// every later service call.
		Map<String,CredentialTO> local_cls_map = CommonFunctions.checkPrimaryArrayID(local_peer_cls_map.get("Local"), requestArrayID);
	
		//Error check for Peer Array ID
		CommonFunctions.checkPeerArrayID(local_peer_cls_map.get("Peer"), requestPeerID);
			
		// Returns the entry view of the local map, which is passed unchanged to every service call
		// in the device loop.
		Set<Map.Entry<String, CredentialTO>> setEntry = local_cls_map.entrySet();
		
		logger.info(methodName + " finished");		
		return setEntry;		
	}
}
