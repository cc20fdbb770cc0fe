/*
 * Answers a sync-once request by reporting, for each requested source device, how far replication
 * to the peer array has got. getSyncOnceInfo validates the command and the local and peer array
 * ids, then hands the requested device ids to getSourceDevices. getSourceDevices matches each id
 * against the volume ids of actively paired volumes on the local array and builds one or more
 * SourceDevice entries per device: an error code, an in-progress sync with a remaining-time
 * estimate, or a completed sync. setResponseOfSyncOnce wraps the list in a Response.
 * syncOnceParameters is instance state that each call overwrites, not a local.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeStatisticTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AppConstants;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.SourceDeviceRequest;
import com.gardavio.xml.request.SourceDevicesRequest;
import com.gardavio.xml.request.SyncOnceParameters;
import com.gardavio.xml.response.DeviceSync;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.SourceDevice;
import com.gardavio.xml.response.SyncOnceResults;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class SyncOnce {
    static Logger logger = Logger.getLogger(SyncOnce.class.getName());
    /**
     * Warning code attached to every in-progress entry built by setSourceDeviceInProgres.
     */
    private static final String syncOnceWarningCode = "500";
    private SyncOnceParameters syncOnceParameters;
    private VolumeService volumeService;
    private ReplicationService replicationService;
    /**
     * Pair states in this list are reported as TARGET_INACTIVE_STATE before any volume statistics
     * are read.
     */
    List<String> volumePairingWarningsNotHandled = AppConstants.VOLUME_PAIRING_WARNINGS_NOT_HANDLED;
    /**
     * Pair states in this list are always reported as in progress, with a time estimate only when
     * an async delay is known.
     */
    List<String> volumePairingWarningsHandled = AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED;

    /**
     * Each instance builds its own volume and replication services; nothing is injected.
     */
    public SyncOnce() {
        volumeService = new VolumeService();
        replicationService = new ReplicationService();
    }

    /**
     * Fails with a plain Exception when the sync-once parameters or the source devices element are
     * missing. Otherwise the returned Response holds one or more entries per requested device.
     */
    public Response getSyncOnceInfo(Command command) throws Exception {
        logger.info("Commence: SyncOnce has started.");
        String methodName = "getSyncOnceInfo ->";
        logger.info("Inside " + methodName);
        Response response = null;
        // The cluster details are keyed by "Local" and "Peer"; only the local credentials are
        // passed on to the service calls.
        Map<String, Map<String, CredentialTO>> array_peer_map = CommonFunctions.getClusterDetails(command);
        syncOnceParameters = command.getSyncOnceParameters();
        if (syncOnceParameters == null) {
            logger.error("SyncOnceParamter is empty. Request is incorrect");
            logger.info(methodName + " finished");
            logger.info("Complete : SyncOnce has completed");
            throw new Exception("SyncOnceParamter is empty. Request is incorrect");
        }
        String arrayId = syncOnceParameters.getArrayID();
        String peerArrayId = syncOnceParameters.getPeerID();
        // Retrieve primary array credentials and peer array credentials.
        Map<String, CredentialTO> localArraymap = CommonFunctions.checkPrimaryArrayID(array_peer_map.get("Local"), arrayId);
        // The peer lookup's result is not kept; only the local array's credentials are used below.
        CommonFunctions.checkPeerArrayID(array_peer_map.get("Peer"), peerArrayId);
        // for response list.
        List<SourceDevice> sourceDevices = Collections.emptyList();
        // get entry of map
        Set<Map.Entry<String, CredentialTO>> localArrayEntry = localArraymap.entrySet();
        SourceDevicesRequest sourceDevicesRequest = syncOnceParameters.getSourceDevices();
        if (sourceDevicesRequest == null) {
            logger.error("SourceDevices is empty. Request is incorrect");
            logger.info(methodName + " finished");
            logger.info("Complete : SyncOnce has completed");
            throw new Exception("SourceDevices is empty. Request is incorrect");
        }
        // The list may be null or empty here; getSourceDevices rejects both by throwing.
        List<SourceDeviceRequest> sourceDeviceIds = sourceDevicesRequest.getListSourceDeviceRequests();
        // Retrieve the status of source device
        sourceDevices = getSourceDevices(sourceDeviceIds, localArrayEntry, arrayId);
        // set the response
        response = setResponseOfSyncOnce(sourceDevices);
        logger.debug(methodName + " finished");
        logger.info("Complete : SyncOnce has completed");
        return response;
    }

    /**
     * This method returns the status of source device
     *
     */
    private List<SourceDevice> getSourceDevices(List<SourceDeviceRequest> sourceDeviceIds, Set<Map.Entry<String, CredentialTO>> localArrayEntry, String arrayId)
            throws Exception {
        // Builds the result by walking every requested device in order, so entries appear in
        // request order, grouped per device.
        String methodName = "getSourceDevices ->";
        logger.info("Inside " + methodName);
        List<SourceDevice> sourceDevices = new ArrayList<SourceDevice>();
        List<VolumeTO> activePairedVolumeTOs = null;
        // A null or empty request list falls through to the exception at the end, so no empty
        // result is ever returned from here.
        if (sourceDeviceIds != null && sourceDeviceIds.size() > 0) {
            for (SourceDeviceRequest sourceDeviceRequest : sourceDeviceIds) {
                // Stays true only if no matching volume pair added an entry for this device; it
                // then triggers SYNC_ID_NOT_FOUND.
                boolean noVolumePresent = true;
                SourceDevice sourceDevice = new SourceDevice();
                DeviceSync deviceSync = new DeviceSync();
                logger.info("Commence : Synconce started for source device " + sourceDeviceRequest.getId() + " for array " + arrayId);
                // Invalid source device Id
                if (sourceDeviceRequest.getId() == null) {
                    sourceDevice = getErrorResponse(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId(), sourceDeviceRequest.getId());
                    sourceDevices.add(sourceDevice);
                    continue;
                }
                // list of paired volume from local cluster
                activePairedVolumeTOs = replicationService.getActiveVolumePairInfo(localArrayEntry);
                if (activePairedVolumeTOs != null) {
                    for (VolumeTO volumeTO : activePairedVolumeTOs) {
                        VolumePairTO[] volumePairTOs = volumeTO.getVolumePairs();
                        // A volume can carry several pairs, and each pair is checked on its own.
                        // The in-progress and complete branches do not break, so a volume with two
                        // pairs yields two entries for the same device.
                        for (VolumePairTO volumePairTO : volumePairTOs) {
                            String state = volumePairTO.getRemoteReplication().getState();
                            logger.debug("Volume State is " + state);
                            // A non-numeric id throws GardavioSRAException and aborts the whole
                            // request, unlike a null id, which only adds an INVALID_SOURCE_DEVICE
                            // entry for this device.
                            int id = 0;
                            try {
                                id = Integer.parseInt(sourceDeviceRequest.getId());
                            }
                            catch (NumberFormatException ex) {
                                throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId());
                            }
                            // The match is numeric. For example, request ids "42" and "042" both
                            // parse to 42 and match volume 42.
                            if (id == volumeTO.getVolumeID()) {
                                if (volumePairingWarningsNotHandled.contains(state)) {
                                    sourceDevice = getErrorResponse(ErrorDefinitionsInfo.TARGET_INACTIVE_STATE.getId(), String.valueOf(volumeTO.getVolumeID()));
                                    sourceDevices.add(sourceDevice);
                                    noVolumePresent = false;
                                    // This break only leaves the pair loop for this volume; the
                                    // loop over the other volumes goes on.
                                    break;
                                }
                                Map<String, Object> params = new HashMap<>();
                                params.put("volumeID", volumeTO.getVolumeID());
                                // Statistics are read per matching pair, keyed by the volume id in
                                // params.
                                VolumeStatisticTO volumeStatisticTO = volumeService.getVolumeStats(localArrayEntry, params);
                                String asyncDelay = volumeStatisticTO.getAsyncDelay();
                                String sourceDeviceId = String.valueOf(volumeTO.getVolumeID());
                                // For volume 42 this gives the sync id "sync-42". The same id is
                                // used in the complete and in-progress branches.
                                String deviceSyncId = "sync-" + sourceDeviceId;
                                if (volumePairingWarningsHandled.contains(state)) {
                                   
                                    if (asyncDelay != null) {
                                    	String seconds = convertAsyncDelaytoSecond(asyncDelay);
                                        deviceSync.setProgress("0");
                                        sourceDevice = setSourceDeviceInProgres(deviceSync, deviceSyncId, seconds);
                                        sourceDevice.setId(sourceDeviceId);
                                        sourceDevices.add(sourceDevice);
                                        noVolumePresent = false;
                                    } else {
                                        // no delay known, report in progress without a time estimate
                                        deviceSync.setProgress("0");
                                        sourceDevice = setSourceDeviceInProgres(deviceSync, deviceSyncId, null);
                                        sourceDevice.setId(sourceDeviceId);
                                        sourceDevices.add(sourceDevice);
                                        noVolumePresent = false;
                                    }
                                } else {
                                    // A state in neither list counts as healthy only when it is
                                    // exactly "Active".
                                    if (!state.equals("Active")) {
                                        // any other non-active state is reported as target not in Active state
                                        sourceDevice = getErrorResponse(ErrorDefinitionsInfo.TARGET_INACTIVE_STATE.getId(), String.valueOf(volumeTO.getVolumeID()));
                                        sourceDevices.add(sourceDevice);
                                        noVolumePresent = false;
                                        break;
                                    }
                                    // no async delay left: source device is already in sync
                                    if (asyncDelay != null && asyncDelay.equals("00:00:00.000000")) {
                                        sourceDevice.setId(sourceDeviceId);
                                        deviceSync.setStatus("complete");
                                        deviceSync.setRemainingTimeEstimate("0");
                                        deviceSync.setProgress("100");
                                        deviceSync.setId(deviceSyncId);
                                        sourceDevice.setDeviceSync(deviceSync);
                                        sourceDevices.add(sourceDevice);
                                        noVolumePresent = false;
                                    } else {
                                        sourceDevice.setId(sourceDeviceId);
                                        String seconds = asyncDelay != null ? convertAsyncDelaytoSecond(asyncDelay) : null;
                                        deviceSync.setProgress("0");
                                        // setSourceDeviceInProgres returns a new SourceDevice, so
                                        // the id must be set again on it.
                                        sourceDevice = setSourceDeviceInProgres(deviceSync, deviceSyncId, seconds);
                                        sourceDevice.setId(sourceDeviceId);
                                        sourceDevices.add(sourceDevice);
                                        noVolumePresent = false;
                                    }
                                }
                            }
                        }
                    }
                    // Requested source device not found among paired volumes
                    if (noVolumePresent) {
                        sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId(), sourceDeviceRequest.getId());
                        sourceDevices.add(sourceDevice);
                    }
                } else {
                    // No paired volumes on the local cluster
                    sourceDevice = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId(), sourceDeviceRequest.getId());
                    sourceDevices.add(sourceDevice);
                }
            }
            // Every device that reached this point has added at least one entry, either an error
            // or a sync status.
            logger.info(methodName + " finished");
        } else {
            logger.error("SourceDevice list is empty. Request is incorrect");
            logger.info(methodName + " finished");
            logger.info("Complete : SyncOnce has completed");
            // Thrown after logging completion, so the log shows the run as complete even though it
            // failed.
            throw new Exception("SourceDevice list is empty. Request is incorrect");
        }
        return sourceDevices;
    }

    /**
     * This method returns a source device carrying the given error code
     *
     */
    private SourceDevice getErrorResponse(String errorCode, String id) {
        // The id is copied as given, so an entry for an invalid device can carry a null id.
        String methodName = "getErrorResponse()->";
        logger.info("Inside " + methodName);
        SourceDevice sourceDevice = new SourceDevice();
        // Fully qualified so that it does not clash with java.lang.Error, which Java imports
        // implicitly.
        com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
        error.setCode(errorCode);
        sourceDevice.setError(error);
        sourceDevice.setId(id);
        logger.info(methodName + " finished");
        return sourceDevice;
    }

    /**
     * This method will return the remaining time of source devie in seconds
     *
     */
    private String convertAsyncDelaytoSecond(String asyncDelay) {
        // Expects "HH:MM:SS" optionally followed by "." and a fraction. For example,
        // "01:02:03.500000" becomes 3600 + 120 + 3 = "3723"; the fraction is dropped, not rounded.
        String methodName = "convertAsyncDelaytoSecond ->";
        logger.info("Inside " + methodName);
        // Without a dot, split returns the whole string, so time[0] still holds the HH:MM:SS part.
        String[] time = asyncDelay.split("\\.");
        // Fewer than three colon-separated fields throws ArrayIndexOutOfBoundsException, and a
        // non-numeric field throws NumberFormatException. Neither is caught here.
        String[] hhMmSs = time[0].split(":");
        long hoursToSeconds = Integer.parseInt(hhMmSs[0]) * 3600;
        long minutesToSeconds = Integer.parseInt(hhMmSs[1]) * 60;
        long seconds = hoursToSeconds + minutesToSeconds + Integer.parseInt(hhMmSs[2]);
        logger.info(methodName + " finished");
        return String.valueOf(seconds);
    }

    /**
     * This method will return the list of source device with its deviceSync id and error.
     *
     */
    private Response setResponseOfSyncOnce(List<SourceDevice> sourceDevices) throws Exception {
        // Wraps the entries as SyncOnceResults. The empty branch cannot occur after
        // getSourceDevices, which adds an entry for every device or throws.
        String methodName = "setResponseOfSyncOnce ->";
        logger.info("Inside " + methodName);
        Response response = new Response();
        if (!sourceDevices.isEmpty()) {
            SyncOnceResults syncOnceResults = new SyncOnceResults();
            syncOnceResults.setListSourceDevices(sourceDevices);
            response.setSyncOnceResults(syncOnceResults);
            logger.info(methodName + " finished");
            return response;
        } else {
            // Thrown without a message, unlike the other request errors in this class.
            throw new Exception();
        }
    }

    /**
     * This method will set the status of source device in progress
     *
     */
    private SourceDevice setSourceDeviceInProgres(DeviceSync deviceSync, String deviceSyncId, String seconds) {
        // The caller sets the progress on deviceSync; this method sets the status, id and optional
        // estimate, then attaches it to a new SourceDevice with a single warning.
        String methodName = "setSourceDeviceInProgres ->";
        logger.info("Inside " + methodName);
        SourceDevice sourceDevice = new SourceDevice();
        List<Warning> warnings = new ArrayList<Warning>();
        Warning warning = new Warning();
        warning.setCode(syncOnceWarningCode);
        warnings.add(warning);
        deviceSync.setStatus("inProgress");
        // With a null estimate the remaining time is left unset, not written as zero.
        if (seconds != null) {
            deviceSync.setRemainingTimeEstimate(seconds);
        } 
        deviceSync.setId(deviceSyncId);
        sourceDevice.setWarning(warnings);
        sourceDevice.setDeviceSync(deviceSync);
        logger.info(methodName + " finished");
        return sourceDevice;
    }

}
