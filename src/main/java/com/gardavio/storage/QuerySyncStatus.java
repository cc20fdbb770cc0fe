/*
 * Answers a sync status query: for each requested source device on the local array it reports
 * whether replication to the peer is complete, in progress or in error. getQuerySyncStatus checks
 * the command and resolves the local and peer credentials, getSourceDevices turns each device
 * request into SourceDevice entries by matching it against the active volume pairs and their
 * volume statistics, and setResponseOfQuerySyncStatus wraps the list in a Response. Error entries
 * come from getErrorResponse and in-progress entries from setSourceDeviceInProgres. The service
 * objects are created in the constructor and the query parameters are kept in a field.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeStatisticTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AppConstants;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.QuerySyncStatusParameters;
import com.gardavio.xml.request.SourceDeviceRequest;
import com.gardavio.xml.request.SourceDevicesRequest;
import com.gardavio.xml.response.DeviceSync;
import com.gardavio.xml.response.QuerySyncStatusResults;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.SourceDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class QuerySyncStatus {
	
	static Logger logger  = Logger.getLogger(QuerySyncStatus.class.getName());
	private static final String syncOnceWarningCode = "500";
	/**
	 * Overwritten by every getQuerySyncStatus call before it is read.
	 */
	private QuerySyncStatusParameters querySyncStatusParameters;
	private VolumeService volumeService;
	private ReplicationService replicationService;
	/**
	 * Replication states in this list become TARGET_INACTIVE_STATE errors, states in the handled
	 * list below become in-progress entries, and any other state must be exactly "Active" to be
	 * reported as syncing or complete.
	 */
	List<String> volumePairingWarningsNotHandled = AppConstants.VOLUME_PAIRING_WARNINGS_NOT_HANDLED;
	List<String> volumePairingWarningsHandled = AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED;

	public QuerySyncStatus() {
		volumeService = new VolumeService();
		replicationService = new ReplicationService();
	}
	
	/*
	 * Returns the synchronization status of the requested volumes 
	 * configured on the local array and their corresponding volume 
	 * pairs on the peer array.
	 * */
	 
	public Response getQuerySyncStatus(Command command) throws Exception {
		logger.info("Commence: QuerySyncStatus has started.");
		String methodName = "getQuerySyncStatus ->";
		logger.info("Inside "+methodName);
		Response response  = null;
		// The cluster map is keyed "Local" and "Peer"; the local entry, narrowed by the requested
		// array ID, supplies the credentials for every later service call.
		Map<String,Map<String, CredentialTO>> array_peer_map = CommonFunctions.getClusterDetails(command);
		querySyncStatusParameters = command.getQuerySyncStatusParameters();
		if(querySyncStatusParameters== null){
			logger.error("QuerySyncStatusParamter is empty. Request is incorrect");
			logger.debug(methodName + " finished");
			logger.info("Complete : QuerySyncStatus has completed");
			throw new Exception("QuerySyncStatusParamter is empty. Request is incorrect");
		}
		String arrayId = querySyncStatusParameters.getArrayID();
		String peerArrayId = querySyncStatusParameters.getPeerID();		
		Map<String, CredentialTO> localArraymap = CommonFunctions.checkPrimaryArrayID(array_peer_map.get("Local"),arrayId);		
		// Its result is not kept; only the local map is used further on.
		CommonFunctions.checkPeerArrayID(array_peer_map.get("Peer"),peerArrayId);
		List<SourceDevice> sourceDevices = Collections.emptyList();
		Set<Map.Entry<String, CredentialTO>> localArrayEntry = localArraymap.entrySet(); 
		SourceDevicesRequest sourceDevicesRequest = querySyncStatusParameters.getSourceDevices();
		// A missing device list element aborts the whole request with an exception instead of a
		// per-device error.
		if(sourceDevicesRequest== null){
			logger.error("SourceDevices is empty. Request is incorrect");
			logger.info(methodName + " finished");
			logger.info("Complete : SyncOnce has completed");
			throw new Exception("SourceDevices is empty. Request is incorrect");
		}
			List<SourceDeviceRequest> sourceDeviceIds =  sourceDevicesRequest.getListSourceDeviceRequests();
			sourceDevices = getSourceDevices(sourceDeviceIds,localArrayEntry);
		response = setResponseOfQuerySyncStatus(sourceDevices);		
		logger.info(methodName + " finished");
		logger.info("Complete : QuerySyncStatus has completed");
		return response;
	}
	
	/**
	 * Produces at least one SourceDevice per request, in request order: an error when the sync ID
	 * does not name the device, when no active pairs come back, or when no active volume has the
	 * device ID, otherwise one status entry per matching pair. A null or empty request list
	 * throws.
	 */
	private List<SourceDevice> getSourceDevices(List<SourceDeviceRequest> sourceDeviceIds,Set<Map.Entry<String, CredentialTO>> localArrayEntry) throws Exception{
		String methodName = "getSourceDevices ->";
		logger.info("Inside "+methodName);
		SourceDevice sourceDevice;
		DeviceSync deviceSync;
		List<SourceDevice> sourceDevices = new ArrayList<SourceDevice>();
		List<VolumeTO> activePairedVolumeTOs = null;
		if( sourceDeviceIds != null && sourceDeviceIds.size() > 0){
			for(SourceDeviceRequest sourceDeviceRequest : sourceDeviceIds){
				boolean noVolumePresent = true;
				sourceDevice = new SourceDevice();
				deviceSync = new DeviceSync();
				if(checkSourceDevice(sourceDeviceRequest)){
					// Active pairs are fetched again for every device request, so a list of n
					// devices makes n calls.
					activePairedVolumeTOs = replicationService.getActiveVolumePairInfo(localArrayEntry);
					if(activePairedVolumeTOs != null){
						for(VolumeTO volumeTO : activePairedVolumeTOs){
							VolumePairTO[] volumePairTOs = volumeTO.getVolumePairs();
							for(VolumePairTO volumePairTO : volumePairTOs){
								String state = volumePairTO.getRemoteReplication().getState();
								// The device ID must parse as an int, or NumberFormatException
								// ends the whole query; the state is read for every pair, before
								// the IDs are compared.
								int id =Integer.parseInt(sourceDeviceRequest.getId());
								if(id == volumeTO.getVolumeID()){
									logger.debug("Volume [ " + volumeTO.getName() + " ] state is " + state);
									// break leaves only the loop over this volume's pairs; the
									// loop over the other volumes continues.
									if(volumePairingWarningsNotHandled.contains(state)){
										sourceDevice = getErrorResponse(ErrorDefinitionsInfo.TARGET_INACTIVE_STATE,
												String.valueOf(volumeTO.getVolumeID()));
										sourceDevices.add(sourceDevice);
										noVolumePresent = false;
										break;
									}
									else{
										Map<String, Object> params = new HashMap<String,Object>();
										params.put("volumeID", volumeTO.getVolumeID());
										// Stats are fetched for each matching pair; asyncDelay may
										// be null, in which case no remaining-time estimate is
										// set.
										VolumeStatisticTO volumeStatisticTO = volumeService.getVolumeStats(localArrayEntry, params);
										String asyncDelay = volumeStatisticTO.getAsyncDelay();
										String sourceDeviceId= String.valueOf(volumeTO.getVolumeID());
										String deviceSyncId = "sync-" + sourceDeviceId;
										// Handled warning states report progress 0 and in
										// progress, with the delay in seconds when known; there is
										// no break here, so each further pair of the volume adds
										// another entry.
										if(volumePairingWarningsHandled.contains(state)){
											if (asyncDelay != null) {
												String seconds = convertAsyncDelaytoSecond(asyncDelay);
												deviceSync.setProgress("0");
												sourceDevice = setSourceDeviceInProgres(deviceSync,deviceSyncId,seconds);
												sourceDevice.setId(sourceDeviceId);
												sourceDevices.add(sourceDevice);
												noVolumePresent = false;
											} else {
												deviceSync.setProgress("0");
												sourceDevice = setSourceDeviceInProgres(deviceSync,deviceSyncId,null);
												sourceDevice.setId(sourceDeviceId);
												sourceDevices.add(sourceDevice);
												noVolumePresent = false;
											}
										}
										else{
											if(!state.equals("Active")){
												sourceDevice = getErrorResponse(ErrorDefinitionsInfo.TARGET_INACTIVE_STATE,
														String.valueOf(volumeTO.getVolumeID()));
												sourceDevices.add(sourceDevice);
												noVolumePresent = false;
												break;
											}
											else{
												// Only "Active" with a delay of exactly
												// "00:00:00.000000" is reported complete, with
												// progress 100 and 0 seconds left; any other text,
												// such as "00:00:00.500000", stays in progress with
												// 0 seconds.
												if (asyncDelay != null && asyncDelay
														.equals("00:00:00.000000")) {
													sourceDevice.setId(sourceDeviceId);
													deviceSync.setStatus("complete");
													deviceSync.setRemainingTimeEstimate("0");
													deviceSync.setProgress("100");
													deviceSync.setId(deviceSyncId);
													sourceDevice.setDeviceSync(deviceSync);
													sourceDevices.add(sourceDevice);
													noVolumePresent = false;
												} else {
													String seconds = asyncDelay != null ? convertAsyncDelaytoSecond(asyncDelay) : null;
													deviceSync.setProgress("0");
													sourceDevice = setSourceDeviceInProgres(deviceSync,deviceSyncId,seconds);
													sourceDevice.setId(sourceDeviceId);
													sourceDevices.add(sourceDevice);
													noVolumePresent = false;
												}
											}
										}
									}
								}
							}
						}
						// Still true means no active volume had the requested ID, so no entry was
						// added for this request.
						if(noVolumePresent){
							sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND,
									sourceDeviceRequest.getId());
							sourceDevices.add(sourceDevice);
						}
						
					}
					else{
						sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND,
								sourceDeviceRequest.getId());
						sourceDevices.add(sourceDevice);
					}
				}
				else{
					// Sync ID and device ID disagree, so the pairs are never queried for this
					// request.
					sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_CORRECT,
							sourceDeviceRequest.getId());
					sourceDevices.add(sourceDevice);
				}
			}
			logger.info("Complete : SyncOnce has completed");
			logger.info(methodName + " finished");
			return sourceDevices;
		}
		
		else{
			logger.error("SourceDevice list is empty. Request is incorrect");
			logger.info(methodName + " finished");
			logger.info("Complete : SyncOnce has completed");
			throw new Exception("SourceDevice list is empty. Request is incorrect");
		}
	}
	
	/**
	 * Builds an entry holding only the error code and the device ID; the description goes to the
	 * log alone. The error type is fully qualified because a plain Error would resolve to
	 * java.lang.Error.
	 */
	private SourceDevice getErrorResponse(ErrorDefinitionsInfo errorDefinitionsInfo, String id) {
		logger.info("Inside getErrorResponse ->");
		String  errorCode = errorDefinitionsInfo.getId();
		logger.error("Error Response for Volume : "+ id);
		logger.error(" Error Code : "+ errorCode + " : " + errorDefinitionsInfo.getDescription());
		SourceDevice sourceDevice = new SourceDevice();
		com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
		error.setCode(errorCode);
		sourceDevice.setError(error);
		sourceDevice.setId(id);
		logger.info("getErrorResponse -> finished");
		return sourceDevice;
	}

	/**
	 * Converts an hh:mm:ss.ffffff delay to whole seconds, dropping the fraction: "01:02:03.500000"
	 * gives 3600 + 120 + 3 = 3723. The dot is escaped because split takes a regex; input with
	 * fewer than two colons throws ArrayIndexOutOfBoundsException and non-digit parts throw
	 * NumberFormatException.
	 */
	private String convertAsyncDelaytoSecond(String asyncDelay) {
		String methodName = "convertAsyncDelaytoSecond";
		logger.info("Inside "+methodName);
		String[] time = asyncDelay.split("\\.");
		String[] hhMmSs = time[0].split(":");
		// The products are computed in int and only then widened to long.
		long hoursToSeconds = (Integer.parseInt(hhMmSs[0])) * 3600;
		long minutesToSeconds = (Integer.parseInt(hhMmSs[1])) * 60;
		long seconds = hoursToSeconds + minutesToSeconds + (Integer.parseInt(hhMmSs[2]));
		logger.info(methodName + " finished");
		return  String.valueOf(seconds);
	}
	
	
	/**
	 * Wraps a non-empty list in QuerySyncStatusResults; an empty list throws an Exception with no
	 * message.
	 */
	private Response setResponseOfQuerySyncStatus(List<SourceDevice> sourceDevices) throws Exception {
		String methodName = "setResponseOfQuerySyncStatus ->";
		logger.info("Inside "+ methodName);
		Response response  = new Response();
		if(!sourceDevices.isEmpty()){
			QuerySyncStatusResults querySyncStatusResults = new QuerySyncStatusResults();
			querySyncStatusResults.setListSourceDevices(sourceDevices);
			response.setSyncStatusResults(querySyncStatusResults);
			logger.info(methodName + " finished");
			return response;
		}
		throw new Exception();
	}
	
	/**
	 * Polls the active pairs five times and, whenever the given volume's first pair is in a
	 * handled warning state, sleeps 5, 4, 3, 2 then 1 milliseconds, at most 15 ms in all for one
	 * matching volume. Nothing is returned; the matching volume must have at least one pair and
	 * the pair list must not be null.
	 */
	private void checkStatusActive(VolumeTO volumeTO, Set<Map.Entry<String, CredentialTO>> entry) throws Exception {
		
		for(int sleepCounter=5; sleepCounter>0; sleepCounter--){
			List<VolumeTO> activePairedVolumeTOs = replicationService.getActiveVolumePairInfo(entry);
			for(VolumeTO activePairedVolumeTO : activePairedVolumeTOs){
				if(volumeTO.getVolumeID() == activePairedVolumeTO.getVolumeID()){
					VolumePairTO[] volumePairTOs = activePairedVolumeTO.getVolumePairs();
					String state = volumePairTOs[0].getRemoteReplication().getState();
					if(volumePairingWarningsHandled.contains(state)){
						Thread.sleep(sleepCounter);
					}
				}
			}
		}
	}
	
	/**
	 * Marks the given DeviceSync as inProgress under deviceSyncId and attaches it to a new
	 * SourceDevice; callers set progress beforehand and the device ID afterwards. A null seconds
	 * leaves the remaining-time estimate unset.
	 */
	private SourceDevice setSourceDeviceInProgres(DeviceSync deviceSync, String deviceSyncId, String seconds) {
		String methodName = "setSourceDeviceInProgres ->";
		logger.info("Inside "+ methodName);
		SourceDevice sourceDevice = new SourceDevice();	
		deviceSync.setStatus("inProgress");
		if(seconds != null){
			deviceSync.setRemainingTimeEstimate(seconds);
		}
		deviceSync.setId(deviceSyncId);
		sourceDevice.setDeviceSync(deviceSync);
		logger.info(methodName + " finished");
		return sourceDevice;
	}
	
	/**
	 * Accepts a request only when the second dash-separated part of its sync ID equals its device
	 * ID: "sync-12" with ID "12" passes, "sync-13" does not, and parts after the second are
	 * ignored. A null sync ID throws NullPointerException.
	 */
	private boolean checkSourceDevice(SourceDeviceRequest sourceDeviceRequest){
		String methodName = "checkSourceDevice ->";
		logger.info("Inside "+ methodName);
		String id = sourceDeviceRequest.getId();
		String[] syncId = sourceDeviceRequest.getSyncId().split("-");
		// a sync id without a "-" part cannot match the device id
		if(syncId.length < 2 || !syncId[1].equals(id)){
			return false;
		}
		logger.info(methodName +" finished");
		return true;
	}

}
