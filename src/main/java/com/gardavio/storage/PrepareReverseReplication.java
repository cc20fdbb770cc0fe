/*
 * Prepares each requested volume for reverse replication and returns one result device per request
 * entry. getPrepareReverseReplicationResponse first calls validateCommand to get the local cluster
 * credentials. For each device it then looks up the volume, checks that it is paired, may update
 * its volume pair through ReplicationService, rewrites its access and attributes in modifyVolume
 * and removes it from its access groups. setError and setPrepareReverseReplicationResponse both
 * append to the shared listDevices, which becomes the response's device list. The three boolean
 * fields carry per-device state from the loop and modifyVolume into
 * setPrepareReverseReplicationResponse, so modifyVolume must run before that device's result is
 * built.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumeAccessGroupTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AppConstants;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Device;
import com.gardavio.xml.response.PrepareReverseReplicationResults;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class PrepareReverseReplication {
	static Logger logger = Logger.getLogger(PrepareReverseReplication.class.getName());
	private VolumeService volumeService;
	private ReplicationService replicationService;
	/**
	 * Pair states taken from AppConstants: a pair whose remote replication state is in this list
	 * gets modifyVolumePair called, and any other state is treated as replication already in
	 * progress.
	 */
	private List<String> volumePairingWarningsNotHandled;
	private List<String> volumePairingWarningsHandled;
	/**
	 * Result entries, appended in request order by setError or
	 * setPrepareReverseReplicationResponse; nothing in this class clears it.
	 */
	private List<Device> listDevices = new ArrayList<Device>();
	/**
	 * Reassigned for each processed device in setPrepareReverseReplicationResponse and added to
	 * listDevices right away.
	 */
	private Device device;
	private Success success;
	/**
	 * Per-device flags: replicationAlreadyInProgress is reset in the loop and the other two in
	 * modifyVolume, and all three are read together when the success entry is built.
	 */
	private boolean replicationAlreadyInProgress;
	private boolean accessReplicationTarget;
	private boolean demotedAttributeRemoved;
	

	public PrepareReverseReplication() {
		this.volumeService = new VolumeService();
		this.replicationService = new ReplicationService();
		this.volumePairingWarningsNotHandled = AppConstants.VOLUME_PAIRING_WARNINGS_NOT_HANDLED;
		this.volumePairingWarningsHandled = AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED;
	}

	public Response getPrepareReverseReplicationResponse(Command command) throws Exception{
		String methodName = "getPrepareReverseReplicationResponse()->";
		logger.info("Inside " +methodName);
		logger.info("Commence: Prepare Reverse Replication Command.");
		Response response = new Response();
		PrepareReverseReplicationResults prepareReverseReplicationResults = new PrepareReverseReplicationResults();
		/*Validate command*/
		Set<Map.Entry<String, CredentialTO>> setEntry = this.validateCommand(command);
		
		/*PrepareReverseReplicationParameters parameters*/
		List<com.gardavio.xml.request.Device> requestDevices = command.getPrepareReverseReplicationParameters().getDevices();
		
		// Progress is posted as 25 before the loop and 75 after all devices; an exception inside
		// the loop leaves it at 25.
		SRAStatusFile sraStatusFile = new SRAStatusFile(command);
		sraStatusFile.postProgress(25);
		
		// Each request device yields exactly one entry in listDevices, error or success, unless a
		// service call throws; such exceptions are not caught here and end the whole command.
		for(com.gardavio.xml.request.Device requestDevice : requestDevices) {
			if(requestDevice.getId() != null) {
				int volumeID = 0;
				try {
					// A non-numeric id such as "abc" is reported as INVALID_SOURCE_DEVICE, and the
					// loop moves on to the next device.
					volumeID = Integer.parseInt(requestDevice.getId());
				} catch (NumberFormatException ex) {
					this.setError(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE, volumeID);
					logger.error(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() + " : " + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());
					continue;
				}
				
				// Reset before the pair check so the value left by the previous device cannot leak
				// into this device's warning.
				this.replicationAlreadyInProgress = false;
				// Only the first returned volume is used; an empty result means the id is not
				// found on the local cluster.
				List<VolumeTO> volumeTOs = volumeService.listActiveVolumes(setEntry, volumeID, 1);
				if(volumeTOs.size() == 0) {
					logger.error("Volume ["+volumeID+"] is not present on storage.");
					this.setError(ErrorDefinitionsInfo.DEVICE_NOT_EXIST, volumeID);
					continue;
				}
				VolumeTO volumeTO = volumeTOs.get(0);
				if(volumeTO.getVolumePairs().length == 0) { /**volume is not paired.*/
					logger.error("Volume ["+volumeID+"] is not paired with any other volume.");
					this.setError(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND, volumeID);
					continue;
				}
				// Only the first volume pair is considered: its state decides whether the pair is
				// modified, and its UUID becomes the reprotect key.
				VolumePairTO volumePairTO = volumeTO.getVolumePairs()[0];
				String volReplicationState = volumePairTO.getRemoteReplication().getState();
				String volPairUUID = volumePairTO.getVolumePairUUID();
					
				// A state found in volumePairingWarningsNotHandled triggers modifyVolumePair with
				// false. Any other state leaves the pair untouched and sets
				// replicationAlreadyInProgress, one of the three conditions for the NO_OP warning.
				if(volumePairingWarningsNotHandled.contains(volReplicationState)) {
					logger.info(" Resuming Replication of volume [" +volumeTO.getName() +"] , volumeID : " +volumeTO.getVolumeID());
					replicationService.modifyVolumePair(setEntry, volumeTO.getVolumeID(), false);
				}
				else {
					logger.info("Resuming Replication operation skipped since Volume ["+volumeTO.getName() +"] "
							+ ", volumeID : " +volumeTO.getVolumeID() +" is in " +volReplicationState +" state");
					this.replicationAlreadyInProgress = true;
				}
				
				// Must run before setPrepareReverseReplicationResponse, because it sets
				// accessReplicationTarget and demotedAttributeRemoved for this device.
				this.modifyVolume(setEntry, volPairUUID, volumeTO);
				
				// One transfer object is reused: each pass overwrites its group ID and sets its
				// volume list to just this volume, so the volume is removed from each of its
				// access groups with one call per group.
				VolumeAccessGroupTO volumeAccessGroupTO = new VolumeAccessGroupTO();
				for(int vagID : volumeTO.getVolumeAccessGroups()) {
					int[] volumes = {volumeID};
					volumeAccessGroupTO.setVolumeAccessGroupID(vagID);
					volumeAccessGroupTO.setVolumes(volumes);
					volumeService.removeVolumesFromVolumeAccessGroup(setEntry,volumeAccessGroupTO);
				}
				
				
				//Setting result for each device
				this.setPrepareReverseReplicationResponse(volumeID);
				
			} else {
				this.setError(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE, 0);
				logger.error(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() + " : " + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());
			}
		}
		
		sraStatusFile.postProgress(75);
		
		/**Setting list of devices in response*/
		prepareReverseReplicationResults.setListDevices(listDevices);
		response.setPrepareReverseReplicationResults(prepareReverseReplicationResults);		
		
		logger.info("Complete: Prepare Reverse Replication Command.");
		logger.info(methodName +" finished");
		return response;
	}


	/**
	 * Builds the success entry for a processed device. A NO_OP warning is added only when nothing
	 * had to change: access was already replicationTarget, the pair state was outside the
	 * not-handled list, and 'srm_prepareFailover_state' was already absent. If any one of these
	 * had to change, the entry carries success with no warnings.
	 */
	private void setPrepareReverseReplicationResponse(int volumeID) {
		String methodName = "setPrepareReverseReplicationResponse()->";
		logger.info("Inside " +methodName);
		Warning warning = new Warning();
		List<Warning> warnings = new ArrayList<Warning>();
		device = new Device();
		success = new Success();
		
		device.setId(Integer.toString(volumeID));
		success.setId(null);
		
		device.setSuccess(success);
		if(this.accessReplicationTarget && this.replicationAlreadyInProgress && this.demotedAttributeRemoved) {
			warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
			logger.warn(WarningDefinitionsInfo.NO_OP.getId() +" : " +WarningDefinitionsInfo.NO_OP.getDescription());
			warnings.add(warning);
			device.setWarnings(warnings);
		}
		listDevices.add(device);
		logger.info(methodName +" finished");
	}

	/**
	 * Records a failed device as an entry with the definition's error code and the given id, added
	 * to listDevices like a success entry so the caller sees one result per request device.
	 */
	private void setError(ErrorDefinitionsInfo errorDefinitionsInfo, int volumeID) {
		String methodName = "setError()->";
		logger.info("Inside " +methodName);
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
		Device device = new Device();
		String errCode = errorDefinitionsInfo.getId();
		String errMessage =errorDefinitionsInfo.getDescription();
		logger.error("Error Code: " + errCode + " Error Message :" + errMessage);
		error.setCode(errCode);
		device.setError(error);
		device.setId(Integer.toString(volumeID));
		listDevices.add(device);
		logger.info(methodName +" finished");
	}
	
	/**
	 * Sets the access and attributes on the transfer object and writes them with a single
	 * modifyVolume call. It also sets accessReplicationTarget and demotedAttributeRemoved, each
	 * true only when its change was not needed.
	 */
	private void modifyVolume(Set<Map.Entry<String, CredentialTO>> setEntry,
			String volPairUUID, VolumeTO volumeTO) throws Exception {
		String methodName = "modifyVolume()->";
		logger.info("Inside " +methodName);
		this.accessReplicationTarget = false;
		this.demotedAttributeRemoved = false;
		/*Setting volume access to replication Target.*/
		if(!volumeTO.getAccess().equals("replicationTarget")) {
			volumeTO.setAccess("replicationTarget");
		}else {
			logger.info("Modifying Access Operation skipped since Volume ["+volumeTO.getName() +"] is already having 'replicationTarget' access");
			this.accessReplicationTarget = true;
		}
	
		/*Adding Volume_Pair_UUID in Volume's 'attributes' property*/
		Map<String, String> attributesMap = volumeTO.getAttributes();
		// A null attribute map counts as the attribute already removed; a new map is then created
		// below so the reprotect key can still be written.
		if(attributesMap != null && attributesMap.containsKey("srm_prepareFailover_state")) {
			logger.debug("Removed 'srm_prepareFailover_state' attribute from Volume ["+volumeTO.getName() +"] , volumeID : " +volumeTO.getVolumeID());
			attributesMap.remove("srm_prepareFailover_state");
		}else {
			logger.debug("'srm_prepareFailover_state' attribute of Volume ["+volumeTO.getName() +"] , volumeID : " +volumeTO.getVolumeID() 
					+" is already removed.");
			this.demotedAttributeRemoved = true;
		}
		if(attributesMap == null) {
			attributesMap = new HashMap<String,String>(1);
		}
		// Overwrites any earlier srm_reprotect_key, so running again for the same volume rewrites
		// the current pair UUID.
		attributesMap.put("srm_reprotect_key", volPairUUID);//Adding attribute named 'srm_reprotect_key' with Volume_Pair_UUID
		volumeTO.setAttributes(attributesMap);
		
		/*Modify call to update changed properties*/
		volumeService.modifyVolume(setEntry, volumeTO);
		logger.debug("Added 'srm_reprotect_key' [" +volPairUUID +"] for Volume ["+volumeTO.getName() +"] , volumeID : " +volumeTO.getVolumeID());
		logger.info(methodName +" finished");
	}
	
	/**
	 * Only null checks are made here: an empty device list passes and gives a response with no
	 * devices.
	 */
	private Set<Map.Entry<String, CredentialTO>> validateCommand(Command command) throws Exception {
		String methodName = "validateCommand()->";
		logger.info("Inside " +methodName);
		if(command.getPrepareReverseReplicationParameters() == null) {
			logger.error("PrepareReverseReplicationParameters null..Request Incorrect.");
			throw new Exception("PrepareReverseReplicationParameters null..Request Incorrect.");
		}
		if(command.getPrepareReverseReplicationParameters().getDevices() == null) {
			logger.error("Devices cannot be empty.Request Incorrect.");
			throw new Exception("Devices cannot be empty.Request Incorrect.");
		}
		
		// Cluster details are split under the keys "Local" and "Peer"; the request's array ID is
		// checked against the local side and its peer ID against the peer side.
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions.getClusterDetails(command);
		String requestArrayID = command.getPrepareReverseReplicationParameters().getArrayID();
		String requestPeerID = command.getPrepareReverseReplicationParameters().getPeerID();
		
		Map<String,CredentialTO> local_cls_map 	= CommonFunctions.checkPrimaryArrayID(local_peer_cls_map.get("Local"), requestArrayID);
		// The result of this call is not kept; only the local credentials returned above are used
		// by later calls.
		CommonFunctions.checkPeerArrayID(local_peer_cls_map.get("Peer"), requestPeerID);
		
		Set<Map.Entry<String, CredentialTO>> setEntry = local_cls_map.entrySet();
		logger.info(methodName +" finished");
		return setEntry;
	}

}
