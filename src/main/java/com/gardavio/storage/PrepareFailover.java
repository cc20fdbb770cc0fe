/*
 * Handles a prepare-failover command by demoting each requested replicated volume on the local
 * array to readOnly and taking a tagged snapshot of it, then packaging the per-device results into
 * a Response. getPrepareFailoverInfo validates the request, resolves the local array's credentials
 * and creates the status file that the helpers post progress to, so it must run before
 * getSourceDevices and setPrepareFailoverResponse. getSourceDevices matches each request id
 * against the volumes in active pairs. It uses isVolumeModified and isSnapshotPresent to skip
 * steps already done, so a repeated run reports success with a no-op warning instead of repeating
 * work. Results are SourceDevice entries carrying a success, warning or error code.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.service.ClusterService;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.ClusterTO;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.SnapshotTO;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.PrepareFailoverParameters;
import com.gardavio.xml.request.SourceDeviceRequest;
import com.gardavio.xml.response.PrepareFailoverResults;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.SourceDevice;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class PrepareFailover
{
	static Logger logger = Logger.getLogger(PrepareFailover.class.getName());

	private VolumeService volumeService;
	private ReplicationService replicationService;
	private ClusterService clusterService;
	/**
	 * Cluster info fetched in getSourceDevices; only its unique id is read, and only for log
	 * lines.
	 */
	private ClusterTO clusterTO;
	/**
	 * Status file for the current command. It is created in getPrepareFailoverInfo, so the private
	 * helpers that post progress rely on that method having run first on this instance.
	 */
	SRAStatusFile sraStatusFile;


	/**
	 * Each instance builds its own service objects; no credentials are held until a command
	 * supplies them.
	 */
	public PrepareFailover() {
		volumeService = new VolumeService();
		replicationService = new ReplicationService();
		clusterService = new ClusterService();
	}


	/**
	 * Progress is posted as 25 here, 45 per request, 65 after the device loop, 85 before the
	 * response is built and 95 once it is built.
	 */
	public Response getPrepareFailoverInfo(Command command)throws Exception {
		
		logger.info("Commence: PrepareFailover has started.");
		String methodName = "getPrepareFailoverInfo ->";
		logger.info("Inside " + methodName);
		sraStatusFile = new SRAStatusFile(command);
		sraStatusFile.postProgress(25);
		Response response = null;

		// Cluster credentials are grouped by role; the "Local" group is narrowed below to the
		// array named in the request.
		Map<String, Map<String, CredentialTO>> local_peer_array_map =  CommonFunctions.getClusterDetails(command);

		PrepareFailoverParameters prepareFailoverParameters = command.getPrepareFailoverParameters();

		// A missing parameters block aborts the whole command with an exception instead of a
		// per-device error, since there is no device list to report against.
		if(prepareFailoverParameters == null){
			logger.error("PrepareFailoverParameters is empty. Request is incorrect");
			logger.info(methodName +" finished");
			logger.info("Complete : PrepareFailover has completed");
			throw new Exception("PrepareFailoverParameters is empty. Request is incorrect");
		}

		String arrayId = prepareFailoverParameters.getArrayID();
		// The keys of the resulting map are used as management addresses and its values as logins
		// by getSourceDevices and the services.
		Map<String, CredentialTO> localArraymap = CommonFunctions.checkPrimaryArrayID(local_peer_array_map.get("Local"), arrayId);

		List<SourceDeviceRequest> sourceDeviceRequests =  prepareFailoverParameters.getListSourceDeviceRequests();
		if(sourceDeviceRequests == null){
			logger.error("SourceDevices is empty. Request is incorrect");
			logger.info(methodName + " finished");
			logger.info("Complete : PrepareFailover has completed");
			throw new Exception("SourceDevices is empty. Request is incorrect");
		}
		
		List<SourceDevice> sourceDevices = Collections.emptyList();
		Set<Entry<String, CredentialTO>> localArrayEntry = localArraymap.entrySet();
	
		sourceDevices  = getSourceDevices(sourceDeviceRequests, localArrayEntry);
		sraStatusFile.postProgress(85);
		// Throws if no device results were produced.
		response = setPrepareFailoverResponse(sourceDevices);	
		logger.info(methodName + " finished");
		return response;
	}



	/**
	 * For each request, scans the active paired volumes for one whose volume ID equals the request
	 * id parsed as an int. Example: request "12" matching volume 12 is demoted and snapshotted;
	 * "abc" gets INVALID_SOURCE_DEVICE; "99" with no such volume gets SYNC_ID_NOT_FOUND.
	 */
	private List<SourceDevice> getSourceDevices(List<SourceDeviceRequest> sourceDeviceRequests, Set<Entry<String, CredentialTO>> localArrayEntry) throws Exception {
		String methodName ="getSourceDevices ->";
		logger.info("Inside " +methodName);
		List<SourceDevice> sourceDevices = new ArrayList<SourceDevice>();
		List<VolumeTO> activePairedVolumeTOs = null;
		String mvip = null;
		CredentialTO credentialTO = null;
		// When the set holds several entries, the last one iterated supplies the address and
		// credentials for the cluster lookup.
		for (Entry<String, CredentialTO> entry : localArrayEntry) {
			mvip =  entry.getKey();
			credentialTO = entry.getValue();
		}
		clusterTO = clusterService.getClusterInfo(mvip, credentialTO.getUsername(), credentialTO.getPassword());

		if(sourceDeviceRequests != null && sourceDeviceRequests.size() > 0){
			for (SourceDeviceRequest sourceDeviceRequest : sourceDeviceRequests) {
				// noVolumePresent stays true until a result has been added for this request. The
				// two done-flags decide between plain success and the no-op warning, and they are
				// reset for each request.
				boolean noVolumePresent = true;
				SourceDevice sourceDevice = new SourceDevice();
				boolean snapshotPresent = false;
				boolean volumeModification = false;
				boolean snapshotDone = false;
				boolean volumeModified = false;
				boolean volumePairPaused = false;
				SnapshotTO snapshotTO = null;
				sraStatusFile.postProgress(45);
				// Fetched anew for each request rather than once for the whole batch.
				activePairedVolumeTOs = replicationService.getActiveVolumePairInfo(localArrayEntry); 
				if(activePairedVolumeTOs != null){
					for (VolumeTO volumeTO : activePairedVolumeTOs) {
						int id = 0;
						// The id check sits inside the volume loop, so it only runs when at least
						// one active paired volume exists. With an empty list, a null or
						// non-numeric id falls through to SYNC_ID_NOT_FOUND instead of
						// INVALID_SOURCE_DEVICE.
						if(sourceDeviceRequest.getId() == null){
							sourceDevice = getErrorResponse(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId(), sourceDeviceRequest.getId());
							sourceDevices.add(sourceDevice);
							noVolumePresent = false;
							break;
						}
						try{
							id = Integer.parseInt(sourceDeviceRequest.getId());
						}
						catch (NumberFormatException e) {
							sourceDevice = getErrorResponse(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId(), sourceDeviceRequest.getId());
							sourceDevices.add(sourceDevice);
							noVolumePresent = false;
							break;
						}
						if(id == volumeTO.getVolumeID()){
							VolumePairTO[] volumePairTOs = volumeTO.getVolumePairs();
							// Only the first volume pair of the volume is handled
							for (VolumePairTO volumePairTO : volumePairTOs) {
								logger.info("Commence: SourceDevice " + volumeTO.getName() + " is being demoted on array " + clusterTO.getUniqueID() + " for prepareFailover request.");

								// True means a previous run already set this volume to readOnly
								// with this pair's key, so the modify call is skipped.
								volumeModification = isVolumeModified(volumeTO, volumePairTO);
								if(!volumeModification){
									volumeTO = getVoumeTOReadOnly(volumeTO, volumePairTO);
									// Sends the mutated volumeTO, now readOnly and tagged with the
									// pair UUID, back to the array.
									volumeService.modifyVolume(localArrayEntry, volumeTO);
									logger.info("SourceDevice " + volumeTO.getName() + " access has been changed to 'readOnly'.");
									volumeModified = true;
									logger.info("Complete: SourceDevice " + volumeTO.getName() + " demotion has been completed for prepareFailover request.");
								}
								else{
									logger.info("Complete: Idempotent : SourceDevice " + volumeTO.getName() + " demotion has been completed for prepareFailover request.");
								}
								logger.info("Commence: Snapshot Copy of SourceDevice " + volumeTO.getName() + " is being created for prepareFailover request.");
								// Looks for any snapshot of this volume tagged with the pair UUID,
								// the tag that getSnapshotTO writes, so a rerun does not create a
								// second one.
								snapshotPresent = isSnapshotPresent(localArrayEntry, volumePairTO, id);
								if(!snapshotPresent){
									snapshotTO = getSnapshotTO(volumeTO, volumePairTO);
									logger.info("Creating snapshot with pramater : [ Volume ID : "+snapshotTO.getVolumeID() + " ], [ Snapshot Name : "+snapshotTO.getName() + " ]");
									snapshotTO = volumeService.createSnapshot(localArrayEntry, snapshotTO);
									logger.info("Snapshot " + snapshotTO.getSnapshotID() + " of SourceDevice " + volumeTO.getName() + " has been created");
									snapshotDone = true;
									logger.info("Complete: Snapshot of " + volumeTO.getName() + " has been created for prepareFailover request.");
								}
								else{ 
									logger.info("Complete: Idempotent : Snapshot of " + volumeTO.getName() + " has been created for prepareFailover request.");
								}

								// If either step ran now, the result is plain success. If both
								// were found already done, it is success plus the NO_OP warning.
								// Example: a second prepareFailover on the same volume takes the
								// else branch.
								if(snapshotDone || volumeModified){
									Success success = new Success();
									sourceDevice.setSuccess(success);
									sourceDevice.setId(String.valueOf(id));
									sourceDevices.add(sourceDevice);
								}
								else{
									logger.info("All opereation are performed of prepareFailover");
									logger.warn(WarningDefinitionsInfo.NO_OP.getId()+ " : " + WarningDefinitionsInfo.NO_OP.getDescription());
									Success success = new Success();
									sourceDevice.setSuccess(success);
									List<Warning> warnings = new ArrayList<Warning>();
									Warning warning = new Warning();
									warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
									warnings.add(warning);
									sourceDevice.setWarning(warnings);
									sourceDevice.setId(String.valueOf(id));
									sourceDevices.add(sourceDevice);
								}
								noVolumePresent = false;
								// Leaves the pair loop after the first pair. The outer volume loop
								// keeps scanning, but no further result is added unless another
								// volume has the same ID.
								break;
							}
						}
					}
					// Reached when no volume matched the id, or when the matching volume had an
					// empty pair array.
					if(noVolumePresent){
						sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId(), sourceDeviceRequest.getId());
						logger.error(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId() + " : " + ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getDescription());
						sourceDevices.add(sourceDevice);
					}
				}
				else{
					// A null volume list from the service yields SYNC_ID_NOT_FOUND for every
					// request.
					sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId(), sourceDeviceRequest.getId());
					logger.error(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId() + " : " + ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getDescription());
					sourceDevices.add(sourceDevice);
				}
			}
		}
		else{
			// getPrepareFailoverInfo screens out only a null list, so an empty list is rejected
			// here with an exception.
			logger.error("SourceDevice list is empty. Request is incorrect");
			logger.info(methodName + " finished");	
			logger.info("Complete : PrepareFailover has completed");
			throw new Exception("SourceDevice list is empty. Request is incorrect");
		}
		sraStatusFile.postProgress(65);
		logger.info(methodName + " finished");	
		return sourceDevices;
	}


	private Response setPrepareFailoverResponse(List<SourceDevice> sourceDevices) throws Exception{
		String methodName = "setPrepareFailoverResponse ->";
		logger.info("Inside " +methodName);
		Response response = new Response();
		// An empty result list is turned into an exception with no message rather than an empty
		// Response.
		if(!sourceDevices.isEmpty()){
			PrepareFailoverResults prepareFailoverResults = new PrepareFailoverResults();
			prepareFailoverResults.setListSourceDevices(sourceDevices);
			response.setPrepareFailoverResults(prepareFailoverResults);
			sraStatusFile.postProgress(95);
			logger.info(methodName + " finished");
			return response;
		}
		else{
			throw new Exception();
		}
	}


	/**
	 * Both conditions must hold: the srm_recovery_key attribute equals this pair's UUID, and
	 * access is exactly "readOnly". A volume tagged for another pair, or tagged but still
	 * writable, is demoted again.
	 */
	private boolean isVolumeModified(VolumeTO volumeTO, VolumePairTO volumePairTO) {
		String methodName ="isVolumeModified ->";
		logger.info("Inside " +methodName);
		Map<String, String> attributes = volumeTO.getAttributes();
		if(attributes != null && !attributes.isEmpty()){
			if(attributes.containsKey("srm_recovery_key")){
				String volumePairUUID = attributes.get("srm_recovery_key");
				if(volumePairUUID.equals(volumePairTO.getVolumePairUUID())
						&& volumeTO.getAccess().equals("readOnly")){
					{
						logger.info(methodName + " finished");
						return true;
					}
				}
			}
		}
		logger.info(methodName + " finished");
		return false;
	}

	/**
	 * Matches on the srm_recovery_key attribute only; the snapshot name is not checked.
	 */
	public boolean isSnapshotPresent (Set<Entry<String, CredentialTO>> entry, VolumePairTO volumePairTO, int volumeID) throws Exception {
		String methodName ="isSnapshotPresent ->";
		logger.info("Inside " +methodName);
		List<SnapshotsListTO> snapshotListTOs = volumeService.listSnapshots(entry, volumeID);
		for (SnapshotsListTO snapshotsListTO : snapshotListTOs) {
			Map<String, String> attributes = snapshotsListTO.getAttributes();
			if(attributes != null && !attributes.isEmpty()){
				if(attributes.containsKey("srm_recovery_key")){
					String volumePairUUID = attributes.get("srm_recovery_key");
					if(volumePairUUID.equals(volumePairTO.getVolumePairUUID()))
					{
						logger.info(methodName +" finished");
						return true;
					}
				}
			}
		}
		logger.info(methodName +" finished");
		return false;
	}

	/**
	 * Builds a device result holding just an error code and the id as received, which may be null
	 * or non-numeric.
	 */
	private SourceDevice getErrorResponse(String errorCode, String id) {
		String methodName = "getErrorResponse ->";
		logger.info("Inside " +methodName);
		SourceDevice sourceDevice = new SourceDevice();
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
		error.setCode(errorCode);
		sourceDevice.setError(error);
		sourceDevice.setId(id);
		logger.info(methodName +" finished");
		return sourceDevice;
	}

	/**
	 * The srm_recovery_key attribute set here is what isSnapshotPresent matches on in later runs.
	 */
	private SnapshotTO getSnapshotTO(VolumeTO volumeTO, VolumePairTO volumePairTO) {
		String methodName = "getSnapshotTO ->";
		logger.info("Inside " +methodName);
		SnapshotTO snapshotTO = new SnapshotTO();
		Map<String, String> attributes = new HashMap<>();
		attributes.put("srm_recovery_key",volumePairTO.getVolumePairUUID());
		snapshotTO.setName("srm-preapreFailover-snap-"+volumeTO.getName());
		snapshotTO.setAttributes(attributes);
		snapshotTO.setVolumeID(volumeTO.getVolumeID());
		logger.info(methodName +" finished");
		return snapshotTO;
	}



	/**
	 * Changes the given volumeTO in place and returns it; the pair key and readOnly access written
	 * here are what isVolumeModified checks on the next run.
	 */
	private VolumeTO getVoumeTOReadOnly(VolumeTO volumeTO,
			VolumePairTO volumePairTO) {

		String methodName = "getVoumeTOReadOnly ->";
		logger.info("Inside " +methodName);
		// Existing attributes are kept and two keys are added or overwritten; a fresh map is used
		// only when the volume has none.
		Map<String, String> attributes = volumeTO.getAttributes() != null ? volumeTO.getAttributes() : new HashMap<String, String>();
		attributes.put("srm_recovery_key",volumePairTO.getVolumePairUUID());
		attributes.put("srm_prepareFailover_state","demoted");
		volumeTO.setAccess("readOnly");
		volumeTO.setAttributes(attributes);
		logger.info(methodName +" finished");
		return volumeTO;
	}
}
