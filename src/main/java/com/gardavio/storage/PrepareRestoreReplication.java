/*
 * Handles a prepare-restore-replication request by checking the request and its array IDs, then
 * matching each requested device against the local cluster's actively paired volumes and turning
 * each result into a success, warning or error entry in the response. For each matching volume
 * pair it reads state from snapshot attributes, volume attributes and volume access group
 * attributes keyed by srm_recovery_key and srm_restore_key. It then either reports a no-op or
 * demotes the volume: it adds a restore snapshot, drops the recovery snapshot, takes the volume
 * out of its recovery group, swaps its keys, marks it replicationTarget and resumes a manually
 * paused pair. getPrepareRestoreReplicationResponse must run first, because it creates the shared
 * status file that later steps post progress to in the order 25, 45, 65, 85, 95.
 */
package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.ClusterService;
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
import com.gardavio.xml.request.Device;
import com.gardavio.xml.request.RestoreReplicationParameters;
import com.gardavio.xml.response.PrepareRestoreReplicationResults;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Success;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class PrepareRestoreReplication {
    private static final Logger logger = Logger.getLogger(PrepareRestoreReplication.class.getName());
    /**
     * Service clients are built once per instance and shared by every step; each call made on them
     * here passes the local array's credential entries to choose the cluster.
     */
    private VolumeService volumeService = new VolumeService();
    private ReplicationService replicationService = new ReplicationService();
    private ClusterService clusterService = new ClusterService();
    /**
     * Set at the start of each getPrepareRestoreReplicationResponse call from the command, and
     * used by getDevices and setPrepareRestoreReplicationResponse to post progress, so neither of
     * those may run before it is set.
     */
    SRAStatusFile sraStatusFile;

    /**
     * Entry point: validates the request, resolves the local array's credentials, builds response
     * entries for the devices and wraps them; validation failures end the call with an exception
     * instead of a response.
     */
    public Response getPrepareRestoreReplicationResponse(Command command)throws Exception {
        logger.info("Commence: PrepareRestoreReplication has started.");
        String methodName = "getPrepareRestoreReplicationResponse ->";
        logger.info("Inside " + methodName);
        sraStatusFile = new SRAStatusFile(command);
        sraStatusFile.postProgress(25);
        Response response = null;
        Map<String, Map<String, CredentialTO>> local_peer_array_map = CommonFunctions.getClusterDetails(command);
        RestoreReplicationParameters restoreReplicationParameters = command.getPrepareRestoreReplicationParameters();
        // Missing parameters give a GardavioSRAException with INVALID_REQUEST, while a missing
        // device list below gives a plain Exception.
        if(restoreReplicationParameters == null) {
            logger.error("RestoreReplicationParameters is empty. Request is incorrect");
            logger.info(methodName + " finished");
            logger.info("Complete : PrepareRestoreReplication has completed");
            throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_REQUEST.getId());
        }

        String arrayId = restoreReplicationParameters.getArrayID();
        String peerArrayId = restoreReplicationParameters.getPeerID();

        // The request's array ID is checked against the "Local" cluster details, and the
        // credential map it yields is what every later storage call addresses.
        Map<String, CredentialTO> localArraymap = CommonFunctions.checkPrimaryArrayID(local_peer_array_map.get("Local"), arrayId);
        // The result of the peer check is discarded, so the peer ID only needs to pass the check;
        // no peer credentials are used afterwards.
        CommonFunctions.checkPeerArrayID(local_peer_array_map.get("Peer"), peerArrayId);

        List<Device> devices = restoreReplicationParameters.getDevices();
        // A null list stops here, while an empty list passes and is rejected inside getDevices
        // with the same message.
        if(devices == null) {
            logger.error("Devices is empty. Request is incorrect");
            logger.info(methodName + " finished");
            logger.info("Complete : PrepareRestoreReplication has completed");
            throw new Exception(
                    "Devices is empty. Request is incorrect");
        }
        List<com.gardavio.xml.response.Device> devicesResponse = Collections.EMPTY_LIST;
        Set<Map.Entry<String, CredentialTO>> localArrayEntry = localArraymap.entrySet();
        devicesResponse = getDevices(devices, localArrayEntry, arrayId);
        // Posted once all devices are handled; setPrepareRestoreReplicationResponse then throws if
        // no device produced an entry.
        sraStatusFile.postProgress(85);
        response = setPrepareRestoreReplicationResponse(devicesResponse);
        logger.info(methodName + " finished");
        return response;
    }

    /**
     * Builds the per-device results. For each device it finds the active paired volume whose ID
     * equals the parsed device ID and works through that volume's pairs, where the first pair that
     * yields a success or error ends the pair loop. A null or non-numeric ID gives
     * INVALID_SOURCE_DEVICE, and a device for which no branch adds an entry gives
     * SYNC_ID_NOT_FOUND.
     */
    private List<com.gardavio.xml.response.Device> getDevices(List<Device> devices,  Set<Map.Entry<String, CredentialTO>> localArrayEntry, String arrayId) throws Exception {
        String methodName = "getDevices ->";
        logger.info("Inside " + methodName);
        List<com.gardavio.xml.response.Device> devicesResponse = new ArrayList<com.gardavio.xml.response.Device>();
        com.gardavio.xml.response.Device deviceResponse = null;
        List<VolumeTO> activePairedVolumeTOs = null;
        sraStatusFile.postProgress(45);
         if(devices != null && devices.size() > 0){
             for (Device device : devices) {
                 // Per-device state, reset for every device. The snapshot strings hold
                 // isSnapshotPresent's result, such as "true:42" or "false", and noVolumePresent
                 // stays true until some branch adds an entry for this device.
                 String snapshotRestorePresent= "false";
                 String snapshotFailvoerPresent= "false";
                 boolean volumeFailovered = false;
                 boolean snapshotCreated = false;
                 boolean snapshotDeleted = false;
                 boolean pairingResumed = false;
                 boolean noVolumePresent = true;
                 boolean setError = false;
                 boolean volumeNotPartOFVAG = true;
                 boolean recoveryKeyPresent = true;
                 boolean pairingResumedbefore = true;


                 deviceResponse = new com.gardavio.xml.response.Device();
                 // Fetched again for every device, so each device costs one active-pair query; a
                 // null result goes straight to the SYNC_ID_NOT_FOUND branch at the end.
                 activePairedVolumeTOs = replicationService.getActiveVolumePairInfo(localArrayEntry);
                 if (activePairedVolumeTOs != null) {
                     for (VolumeTO volumeTO : activePairedVolumeTOs) {
                         // A null ID is caught on the first volume, and the break there ends the
                         // volume scan with a single INVALID_SOURCE_DEVICE entry.
                         if (device.getId() != null) {
                             int deviceId = 0;
                             try {
                                 // Parsed again for each volume; a non-numeric ID such as "abc"
                                 // fails on the first volume, and the break ends the scan with one
                                 // INVALID_SOURCE_DEVICE entry.
                                 deviceId = Integer.parseInt(device.getId());
                             } catch (NumberFormatException ex) {
                                 deviceResponse = getErrorResponse(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId(), device.getId());
                                 logger.error("" + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() + " : " + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());
                                 devicesResponse.add(deviceResponse);
                                 noVolumePresent = false;
                                 break;
                             }
                             // Only the volume whose ID equals the device ID is acted on; every
                             // other volume is passed over without an entry.
                             if (deviceId == volumeTO.getVolumeID()) {
                                 VolumePairTO volumePairTOs[] = volumeTO.getVolumePairs();
                                 logger.info("Commence : PrepareRestoreReplication for device [ " + volumeTO.getName() + " ] is being start for array " + arrayId);
                                 // Pairs are handled in order, and a success or error entry breaks
                                 // out, so later pairs of the same volume are not touched.
                                 for(VolumePairTO volumePairTO: volumePairTOs){

                                     // True when the volume's own srm_recovery_key equals this
                                     // pair's UUID, meaning the volume still carries the failover
                                     // marking.
                                     volumeFailovered = isVolumeModified(volumeTO,volumePairTO);
                                     //Cannot restore replication for volume that is in bad state
                                     snapshotRestorePresent = isSnapshotPresent(localArrayEntry,volumePairTO,deviceId,"srm_restore_key");
                                     // Splitting on ':' leaves "true" or "false" at index 0 and,
                                     // when found, the snapshot ID at index 1; "true:42" gives
                                     // ["true", "42"].
                                     String restoreSnapCheck [] = snapshotRestorePresent.split(":");

                                     //Cannot restore replication for volume that is replication target
                                     snapshotFailvoerPresent =isSnapshotPresent(localArrayEntry,volumePairTO,deviceId,"srm_recovery_key");
                                     String failoverSnapCheck [] = snapshotFailvoerPresent.split(":");

                                     //Check if pausedmanual has already issued.
                                     String state = volumePairTO.getRemoteReplication().getState();
                                     // Once any pair of this device is PausedManual,
                                     // pairingResumedbefore stays false for the rest of the
                                     // device, because nothing sets it back to true.
                                     if(state.equals("PausedManual")){
                                         pairingResumedbefore=false;
                                     }

                                     //Cannot restore replication for volume that not part of VAG with name as recovery key present
                                     List<Integer> volumeAccessGroupIds =  volumeTO.getVolumeAccessGroups();
                                     // Each group the volume belongs to is fetched one by one, and
                                     // only the first returned group is read. volumeNotPartOFVAG
                                     // turns false only if that group's comma-separated
                                     // srm_recovery_key, for example "u1,u2", holds this pair's
                                     // UUID and its volume list contains this volume; a volume in
                                     // no group keeps it true.
                                     for(Integer i :volumeAccessGroupIds){
                                         List<VolumeAccessGroupTO> volumeAccessGroupTO = volumeService.listVolumeAccessGroups(localArrayEntry, i, 1);
                                         Map<String, String> attributes = volumeAccessGroupTO.get(0).getAttributes();
                                         String uuid = volumePairTO.getVolumePairUUID();
                                         if(attributes != null && attributes.size() > 0 && attributes.containsKey("srm_recovery_key")) {
                                             String uuids[] = attributes.get("srm_recovery_key").split(",");
                                             for(int counter = 0; counter < uuids.length; counter++){
                                                 if(uuids[counter].equals(uuid)){
                                                     int volumeIds[] = volumeAccessGroupTO.get(0).getVolumes();
                                                     for(int id:volumeIds){
                                                       if(id == volumeTO.getVolumeID()){
                                                           volumeNotPartOFVAG = false;
                                                       }
                                                     }
                                                 }
                                             }
                                         }
                                     }

                                     //Cannot restore replication for volume that has different recovery key.
                                     if(volumeTO.getAttributes()!=null && volumeTO.getAttributes().size() > 0){
                                         String UUID=volumePairTO.getVolumePairUUID();
                                         if(volumeTO.getAttributes().containsKey("srm_recovery_key")
                                                         && volumeTO.getAttributes().get("srm_recovery_key").equals(UUID)){
                                             recoveryKeyPresent = true;
                                         }
                                     }

                                     // Already-restored case: no failover marking on the volume,
                                     // no recovery snapshot, a restore snapshot present, no
                                     // recovery group holding the volume, and the pair not paused
                                     // manually. Every other combination goes to the demotion
                                     // branch.
                                     if(!volumeFailovered && !failoverSnapCheck[0].equals("true") && restoreSnapCheck[0].equals("true")
                                             && volumeNotPartOFVAG && recoveryKeyPresent && pairingResumedbefore ) {
                                         if(failoverSnapCheck[0].equals("false") || !restoreSnapCheck[0].equals("false")
                                                 || volumeNotPartOFVAG || recoveryKeyPresent || pairingResumedbefore) {
                                             // The volume is sent back as it was read, with no
                                             // attribute changed, and the device is reported as a
                                             // success with a NO_OP warning.
                                             volumeService.modifyVolume(localArrayEntry, volumeTO);
                                             logger.info("All opereation are performed of prepareRestoreReplication");
                                             logger.warn(WarningDefinitionsInfo.NO_OP.getId() + " : " +
                                                     WarningDefinitionsInfo.NO_OP.getDescription());
                                             Success success = new Success();
                                             deviceResponse.setSuccess(success);
                                             List<Warning> warnings = new ArrayList<Warning>();
                                             Warning warning = new Warning();
                                             warning.setCode(WarningDefinitionsInfo.NO_OP.getId());
                                             warnings.add(warning);
                                             deviceResponse.setWarnings(warnings);
                                             deviceResponse.setId("" + deviceId);
                                             devicesResponse.add(deviceResponse);
                                             noVolumePresent = false;
                                             break;
                                         }else if(volumeFailovered){
                                             deviceResponse = getErrorResponse(ErrorDefinitionsInfo.DEVICE_NOT_FAILOVERED.getId(), device.getId());
                                             logger.error("" + ErrorDefinitionsInfo.DEVICE_NOT_FAILOVERED.getId() + " : " + ErrorDefinitionsInfo.DEVICE_NOT_FAILOVERED.getDescription());
                                             deviceResponse.setId("" + deviceId);
                                             devicesResponse.add(deviceResponse);
                                             noVolumePresent = false;
                                             break;
                                         }
                                     }else {
                                         //Create Temporary snapshot required for restore replication
                                         String[] snapshotCheck = snapshotRestorePresent.split(":");
                                         // The demotion steps run in a fixed order: create the
                                         // restore snapshot, delete the recovery snapshot, leave
                                         // the recovery group, swap keys, then resume. Each step
                                         // sets a flag, and any flag that is true makes the device
                                         // a success.
                                         if (snapshotCheck[0].equals("true")) {

                                         } else {
                                             logger.info("Commence: Temporary Snapshot Copy of " + volumeTO.getName() + " is being created for prepareRestoreReplication request.");
                                             // The new snapshot carries srm_restore_key set to the
                                             // pair UUID, so on a later run the isSnapshotPresent
                                             // check on that key finds it and skips creating
                                             // another one.
                                             SnapshotTO snapshotTO = getSnapshotTO(volumeTO, volumePairTO);
                                             volumeService.createSnapshot(localArrayEntry, snapshotTO);
                                             logger.info("Complete: Temporary Snapshot " + snapshotTO.getSnapshotID() + " Copy of " + volumeTO.getName() + " has created for prepareRestoreReplication request.");
                                             snapshotCreated = true;
                                         }

                                         //Cleanup temporary snapshots
                                         snapshotCheck = snapshotFailvoerPresent.split(":");
                                         if (snapshotCheck[0].equals("true")) {
                                             // Index 1 is the snapshot ID from isSnapshotPresent;
                                             // for "true:42", snapshot 42 is deleted from the
                                             // device's volume.
                                             volumeService.deleteSnapshot(localArrayEntry, Integer.parseInt(snapshotCheck[1]), deviceId);
                                             snapshotDeleted = true;
                                         }

                                         //Demoting the volume
                                         boolean removedFromVAG = removeVolumeFromVAG(localArrayEntry, volumeTO, volumePairTO);
                                         logger.info("Commence : Demoting the device [ " + volumeTO.getName() + "]");
                                         boolean volumeAttributesModified = removeFailoverKeyAddRestoreKey(localArrayEntry, volumeTO, volumePairTO);
                                         logger.info("Complete : Demoted the device [ " + volumeTO.getName() + "]");

                                         //resume replication if PausedManual
                                         if (!AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED.contains(state)) {
                                             if (state.equals("PausedManual")) {
                                                 logger.info("Commence : Resuming the replication for device [ " + volumeTO.getName() + "]");
                                                 // Resumes the pair through modifyVolumePair,
                                                 // addressed by the device ID.
                                                 replicationService.modifyVolumePair(localArrayEntry, deviceId, false);
                                                 pairingResumed = true;
                                                 setError = false;
                                                 logger.info("Complete : Resumed the replication for device [ " + volumeTO.getName() + "]");
                                             } else {
                                                 setError = true;
                                             }
                                         }
                                         // Any change counts as success. If nothing changed and
                                         // setError is false, no entry is added and no break
                                         // happens, so the next pair is tried; if no pair yields
                                         // an entry, the device ends as SYNC_ID_NOT_FOUND.
                                         if (snapshotCreated || snapshotDeleted || pairingResumed || removedFromVAG || volumeAttributesModified) {
                                             Success success = new Success();
                                             deviceResponse.setSuccess(success);
                                             deviceResponse.setId("" + deviceId);
                                             devicesResponse.add(deviceResponse);
                                             noVolumePresent = false;
                                             break;
                                         }else if(setError){
                                             deviceResponse = getErrorResponse(ErrorDefinitionsInfo.VOLUME_NOT_PAIRED_CORRECTLY.getId(), device.getId());
                                             deviceResponse.setId("" + deviceId);
                                             devicesResponse.add(deviceResponse);
                                             noVolumePresent = false;
                                             break;
                                         }
                                     }
                                 }
                                 logger.info("Complete : PrepareRestoreReplication for device [ " + volumeTO.getName() + " ] has completed");
                             }
                         } else {
                             deviceResponse = getErrorResponse(ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId(), device.getId());
                             logger.error("" + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getId() + " : " + ErrorDefinitionsInfo.INVALID_SOURCE_DEVICE.getDescription());
                             devicesResponse.add(deviceResponse);
                             noVolumePresent = false;
                             break;
                         }
                     }
                     // Reached after the volume scan when no branch added an entry: an empty
                     // active-pair list, no volume with this ID, or matching pairs that produced
                     // nothing.
                     if (noVolumePresent) {
                         deviceResponse = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId(), device.getId());
                         logger.error("" + ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId() + " : " + ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getDescription());
                         devicesResponse.add(deviceResponse);
                     }
                 }else {
                     deviceResponse = getErrorResponse(ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId(), device.getId());
                     logger.error("" + ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getId() + " : " + ErrorDefinitionsInfo.SYNC_ID_NOT_FOUND.getDescription());
                     devicesResponse.add(deviceResponse);

                 }
             }
         // Posted once after all devices are handled; this branch returns the list even when it is
         // empty.
         sraStatusFile.postProgress(65);
         logger.info(methodName + " finished");
         logger.info("Complete : PrepareRestoreReplication has completed");
         return devicesResponse;
        } else {
             // Only an empty device list reaches this branch, because the caller throws first on a
             // null list.
             logger.error("Devices is empty. Request is incorrect");
             logger.info(methodName + " finished");
             logger.info("Complete : PrepareRestoreReplication has completed");
             throw new Exception("Devices is empty. Request is incorrect");
        }
    }

    /**
     * Builds a device entry holding only an error code and the device ID as it came in the
     * request, so a non-numeric ID is sent back unchanged.
     */
    private com.gardavio.xml.response.Device getErrorResponse (String errorCode,String id){
        String methodName = "getErrorResponse ->";
        logger.info("Inside "+ methodName);
        com.gardavio.xml.response.Device device = new com.gardavio.xml.response.Device();
        com.gardavio.xml.response.Error error = new com.gardavio.xml.response.Error();
        error.setCode(errorCode);
        device.setError(error);
        device.setId(id);
        logger.info(methodName + " finished");
        return device;
    }

    /**
     * Returns true only when the volume's srm_recovery_key attribute is exactly the pair's UUID; a
     * null or empty map, a missing key or a different UUID all give false.
     */
    private boolean isVolumeModified(VolumeTO volumeTO, VolumePairTO volumePairTO){
        String methodName = "isVolumeModified ->";
        logger.info("Inside " + methodName);
        Map<String,String> attributes = volumeTO.getAttributes();
        if(attributes != null && !attributes.isEmpty()){
            if(attributes.containsKey("srm_recovery_key")){
                String volumePairUUID = attributes.get("srm_recovery_key");
                if(volumePairUUID.equals(volumePairTO.getVolumePairUUID())){
                    logger.info(methodName + " finished");
                    return true;
                }
            }
        }
        logger.info(methodName + " finished");
        return false;
    }

    /**
     * Scans the device's snapshots in the order listSnapshots returns them and reports the first
     * whose attribute under key equals the pair UUID, as "true:" plus its ID, for example
     * "true:42". Snapshots without attributes are skipped, and no match gives "false"; callers
     * split on ':' to read both parts.
     */
    public String isSnapshotPresent( Set<Map.Entry<String, CredentialTO>> localArrayEntry, VolumePairTO volumePairTO, int deviceId,String key) throws Exception {
        String methodName = "isSnapshotPresent ->";
        logger.info("Inside "+methodName);
        List<SnapshotsListTO> snapshotListTOs = volumeService.listSnapshots(localArrayEntry, deviceId);
        for (SnapshotsListTO snapshotsListTO: snapshotListTOs) {
            Map<String, String> attributes = snapshotsListTO.getAttributes();
            if(attributes == null || attributes.isEmpty()){
                continue;
            }
            if(attributes.containsKey(key)){
                String volumePairUUID = attributes.get(key);
                if(volumePairUUID.equals(volumePairTO.getVolumePairUUID())){
                    int snapshotId = snapshotsListTO.getSnapshotID();
                    logger.debug(methodName + " finished");
                    return "true"+":"+snapshotId;
                }
            }
        }
        logger.info(methodName + " finished");
        return "false";
    }

    /**
     * Builds the restore-snapshot request: for a volume named db01 the name is
     * "srm-restore-snap-db01", its volume ID is the volume's, and its srm_restore_key attribute
     * holds the pair UUID that isSnapshotPresent later matches.
     */
    private SnapshotTO getSnapshotTO(VolumeTO volumeTO, VolumePairTO volumePairTO){
        String methodName = "getSnapshotTO ->";
        logger.info("Inside " + methodName );
        SnapshotTO snapshotTO = new SnapshotTO();
        Map<String,String> attributes = new HashMap<String,String>();
        attributes.put("srm_restore_key", volumePairTO.getVolumePairUUID());
        snapshotTO.setName("srm-restore-snap-"+volumeTO.getName());
        snapshotTO.setAttributes(attributes);
        snapshotTO.setVolumeID(volumeTO.getVolumeID());
        logger.info(methodName + " finished");
        return snapshotTO;
    }

    /**
     * Demotes the volume by editing its attribute map in place. If srm_recovery_key equals the
     * pair UUID, it drops that key and srm_prepareFailover_state, adds srm_restore_key with the
     * UUID and sets access to replicationTarget; if only srm_restore_key matches, it just sets
     * access. Whenever the map is non-empty, the volume is sent to modifyVolume and true is
     * returned even if no key matched, and a null or empty map sends nothing and returns false.
     */
    private boolean removeFailoverKeyAddRestoreKey( Set<Map.Entry<String, CredentialTO>> localArrayEntry, VolumeTO volumeTO, VolumePairTO volumePairTO) throws Exception {
        String methodName = "removeFailoverKeyAddRestoreKey ->";
        logger.info("Inside "+methodName);
        Map<String,String> attributes = volumeTO.getAttributes();
        String uuid = volumePairTO.getVolumePairUUID();
        if(attributes != null && attributes.size() > 0) {
            if( attributes.containsKey("srm_recovery_key") && attributes.get("srm_recovery_key").equals(uuid)){
                attributes.remove("srm_recovery_key");
                attributes.remove("srm_prepareFailover_state");
                attributes.put("srm_restore_key", uuid);
                volumeTO.setAccess("replicationTarget");
            }else if( attributes.containsKey("srm_restore_key") && attributes.get("srm_restore_key").equals(uuid)){
                volumeTO.setAccess("replicationTarget");
            }
            volumeTO.setAttributes(attributes);
            volumeService.modifyVolume(localArrayEntry, volumeTO);
            return true;
        }
        logger.info(methodName + " finished");
        return false;
    }

    /**
     * Handles only the first group whose srm_recovery_key lists this pair, and returns true for
     * it. When no group lists the pair, nothing is sent and false is returned.
     */
    private boolean removeVolumeFromVAG(Set<Map.Entry<String, CredentialTO>> localArrayEntry, VolumeTO volumeTO, VolumePairTO volumePairTO) throws Exception{
        String methodName = "removeVolumeFromVAG ->";
        logger.info("Inside "+methodName);
        boolean vagFound = false;
        List<VolumeAccessGroupTO> volumeAccessGroupTOs = volumeService.listVolumeAccessGroups(localArrayEntry, 1,0 );
        for(VolumeAccessGroupTO volumeAccessGroupTO: volumeAccessGroupTOs){
            Map<String, String> attributes = volumeAccessGroupTO.getAttributes();
            String uuid = volumePairTO.getVolumePairUUID();
            if(attributes != null && attributes.size() > 0 && attributes.containsKey("srm_recovery_key")) {
                // The group's srm_recovery_key is a comma-separated list of UUIDs; on a match, the
                // whole key is removed from the group's attribute map, not just this UUID.
                String uuids[] = attributes.get("srm_recovery_key").split(",");
                for(int counter = 0; counter < uuids.length; counter++){
                    if(uuids[counter].equals(uuid)){
                        attributes.remove("srm_recovery_key");
                        logger.debug("VAG "+volumeAccessGroupTO.getName()+" has found");
                        vagFound = true;
                    }
                }
                // The group's volume list is replaced by a one-slot array that receives this
                // volume's ID when the group holds it, or by an empty array when the group has no
                // volumes, before the group is sent to removeVolumesFromVolumeAccessGroup.
                int volumeIds[] = new int[1];
                if(vagFound) {
                    int volumes[] = volumeAccessGroupTO.getVolumes();
                    if (volumes.length != 0) {
                        int j = 0;
                        for (int i = 0; i < volumes.length; i++) {
                            if (volumes[i] == volumeTO.getVolumeID()) {
                                volumeIds[j] = volumeTO.getVolumeID();
                                j++;
                            }
                        }
                    } else {
                        volumeIds = new int[0];
                    }
                    volumeAccessGroupTO.setVolumes(volumeIds);
                    volumeService.removeVolumesFromVolumeAccessGroup(localArrayEntry,volumeAccessGroupTO);
                    return true;
                }
            }
        }
        logger.info(methodName + " finished");
        return false;
    }

    /**
     * Wraps the device entries in the results element and posts 95. An empty list throws a plain
     * Exception with no message, so a request in which no device produced an entry fails as a
     * whole.
     */
    private Response setPrepareRestoreReplicationResponse(List<com.gardavio.xml.response.Device> devicesResponse) throws Exception {
        String methodName = "setPrepareRestoreReplicationResponse ->";
        logger.info("Inside "+methodName);
        Response response = new Response();
        if (!devicesResponse.isEmpty()) {
            PrepareRestoreReplicationResults prepareRestoreReplicationResults = new PrepareRestoreReplicationResults();
            prepareRestoreReplicationResults.setDevices(devicesResponse);
            response.setPrepareRestoreReplicationResults(prepareRestoreReplicationResults);
            sraStatusFile.postProgress(95);
            logger.info(methodName + " finished");
            return response;
        }
        throw new Exception();
    }
}
