/*
 * Wraps the cluster's JSON-RPC methods for volumes, snapshots, clones, asynchronous jobs and
 * volume access groups, with one public method for each. Every public method takes the same set of
 * mvip-to-CredentialTO entries and keeps the last entry it iterates. It then opens a session
 * through the shared static factory and sends one named API method, with either a params map
 * (built here or, in getVolumeStats, supplied by the caller) or a TO passed straight through. On
 * success the result JSONObject, or one member of it, is turned back into JSON text and mapped by
 * JsonRpcUtil.MAPPER into TOs; other methods return an int, a String or a boolean instead. On
 * failure the error message is logged, and an exact xPermissionDenied becomes a
 * USER_PERMISSION_DENIED GardavioSRAException. Other errors become GENERAL_ERROR, except in the
 * three boolean methods, which may return false instead.
 */
package com.gardavio.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.rest.ClusterSessionFactoryImpl;
import com.gardavio.rest.IClusterSession;
import com.gardavio.rest.IClusterSessionFactory;
import com.gardavio.tos.CloneTO;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.SnapshotTO;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumeAccessGroupTO;
import com.gardavio.tos.VolumeStatisticTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.JsonRpcUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * Service class for all the REST API operations of Volumes
 */
public class VolumeService 
{
    /**
     * Shared by every method for entry, outcome and error messages; the raw API error text is
     * always logged at error level before it is classified.
     */
    private static final Logger logger = Logger.getLogger(VolumeService.class);

    /**
     * Static, so every VolumeService instance shares it; it stays null until the first constructor
     * call, and each later construction reassigns it with whatever
     * ClusterSessionFactoryImpl.getInstance() returns at that moment.
     */
    private static IClusterSessionFactory clusterSessionFactory;

    public VolumeService() {
        // A constructor must have run before any method is called, since every method dereferences
        // clusterSessionFactory to obtain a session; the assignment writes the static field, so it
        // affects all instances, not only this one.
        clusterSessionFactory = ClusterSessionFactoryImpl.getInstance();
    }

    /**
     * Util method to get Volume statistics using getVolumeStats API
     *
     * @param setEntry  : mvip and CredentialTO set entries
     * @param params    : Mapping method and its arguments.
     * @return object of TO corresponding to the command sent
     * @throws Exception
     */
    public VolumeStatisticTO getVolumeStats(Set<Map.Entry<String, CredentialTO>> setEntry, Map<String, Object> params) throws Exception {
        // Used only as a log prefix, so lines from the near-identical code paths of the sibling
        // methods can be told apart.
        String methodName = "getVolumeStats->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        // Only one connection target is used: each pass overwrites mvip and credentialTO, so with
        // two or more entries the last one in the set's iteration order wins. With an empty set
        // both stay null, and credentialTO.getUsername() below throws NullPointerException.
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        try {
            // Opens a session to the cluster at mvip with the chosen entry's username and
            // password; every method repeats this step before its single API call.
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            // The caller's params map is sent unchanged, so its keys must already be the ones
            // GetVolumeStats expects; nothing is added or checked here.
            JSONRPC2Response response = session.executeApiMethod("GetVolumeStats", params);
            // A JSON-RPC response carries either a result or an error; indicatesSuccess() picks
            // which of the two branches below applies.
            if (response.indicatesSuccess()) {
                // The cast assumes the result is a JSON object; any other shape raises
                // ClassCastException, which is unchecked and passes by the IOException handler
                // below.
                JSONObject result = (JSONObject) response.getResult();
                // Only the volumeStats member is mapped; String.valueOf renders it back to JSON
                // text, and if the key is absent the text becomes null rather than an object.
                String volumeStatJSON = String.valueOf(result.get("volumeStats"));
                return JsonRpcUtil.MAPPER.readValue(volumeStatJSON, VolumeStatisticTO.class);
            } else {
                logger.error(methodName + response.getError().getMessage());
                // The match is exact and case-sensitive: only the message xPermissionDenied maps
                // to USER_PERMISSION_DENIED, and any other message, including one that merely
                // contains that word, falls to GENERAL_ERROR.
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info(methodName + " finished");
                    // Only the error id reaches the caller; the cluster's own message exists only
                    // in the log line written above.
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            // Inside this try only readValue can raise IOException. The session calls throw no
            // checked exception beyond GardavioSRAException, as
            // removeVolumesFromVolumeAccessGroup shows by declaring only that type around the same
            // calls.
            logger.error("getVolumeStats ERROR : ", ex);
            logger.info(methodName + " finished");
            // The caller gets a plain Exception with no message or cause, so the IOException
            // detail survives only in the error log written just before.
            throw new Exception();
        }
    }


    /**
     * Util method to CreateSnapshot using CreateSnapshot API
     *
     * @param setEntry   : mvip and CredentialTO set entries
     * @param snapshotTO : Volume Snapshot TO.
     * @return object of TO corresponding to the command sent
     * @throws Exception
     */
    public SnapshotTO createSnapshot(Set<Map.Entry<String, CredentialTO>> setEntry, SnapshotTO snapshotTO) throws Exception {
        // Same structure as getVolumeStats; only the API method name, the parameters and the
        // mapped part of the result differ.
        String methodName = "createSnapshot()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        try {
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            // The whole SnapshotTO is handed to the session as the request parameters, so every
            // field the caller set on it goes to CreateSnapshot; no params map is built here.
            JSONRPC2Response response = session.executeApiMethod("CreateSnapshot", snapshotTO);
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                // Here the entire result object, not a single member, is rendered to JSON text,
                // and JSONObject's string form is that JSON.
                String snapshotJSON = String.valueOf(result);
                // Jackson builds a new SnapshotTO from the text, separate from the snapshotTO
                // argument; a parse or mapping failure raises IOException, which the handler below
                // wraps.
                return JsonRpcUtil.MAPPER.readValue(snapshotJSON, SnapshotTO.class);
            } else {
                logger.error(methodName + response.getError().getMessage());
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            logger.error("createSnapshot ERROR : ", ex);
            // The IOException is wrapped as the cause of a plain Exception, so callers can still
            // reach the parse failure through getCause(); this path writes no finished line.
            throw new Exception(ex);
        }
    }


    /**
     * Util method to Clone a volume using CloneVolume API
     *
     * @param setEntry  : mvip and CredentialTO set entries
     * @param cloneTO   : Volume Clone TO.
     * @return object of TO corresponding to the command sent
     * @throws Exception
     */
    public CloneTO cloneVolume(Set<Map.Entry<String, CredentialTO>> setEntry, CloneTO cloneTO) throws Exception {
        String methodName = "cloneVolume()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        try {
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            // The caller's CloneTO is both the request parameters and, below, the target type of
            // the result, so the returned CloneTO holds the fields the cluster reports rather than
            // the request's values.
            JSONRPC2Response response = session.executeApiMethod("CloneVolume", cloneTO);
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                String cloneVolumeJSON = String.valueOf(result);
                return JsonRpcUtil.MAPPER.readValue(cloneVolumeJSON, CloneTO.class);
            } else {
                logger.error(methodName + response.getError().getMessage());
                // Same permission rule as the other methods: exact text xPermissionDenied becomes
                // USER_PERMISSION_DENIED and everything else becomes GENERAL_ERROR, so an API
                // error never produces a return value.
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            logger.error("cloneVolume ERROR : ", ex);
            // Parse failures surface as an Exception whose cause is the original IOException.
            throw new Exception(ex);
        }
    }


    /**
     * This method returns back the list of active volumes
     *
     * @param setEntry       : mvip and CredentialTO set entries
     * @param startVolumeID  : volume ID from which we start getting active volumes.
     * @param limit          : limit for sending only specific number of values
     * @return Returns a list of volumes.
     * @throws Exception
     */
    public List<VolumeTO> listActiveVolumes(Set<Map.Entry<String, CredentialTO>> setEntry, int startVolumeID, int limit) throws Exception {
        String methodName = "listActiveVolumes()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        try {
            // The two paging arguments are sent unchanged; for example startVolumeID 0 and limit
            // 100 produce the params {startVolumeID=0, limit=100}. Only one request is made, so no
            // further pages are fetched here.
            Map<String, Object> params = new HashMap<>(2);
            params.put("startVolumeID", startVolumeID);
            params.put("limit", limit);
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            JSONRPC2Response response = session.executeApiMethod("ListActiveVolumes", params);
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                // The volumes array is pulled out of the result and re-serialized on its own; an
                // absent key yields the text null instead of an array.
                String listVolumesJSON = String.valueOf(result.get("volumes"));
                // The anonymous TypeReference subclass keeps the generic element type at run time,
                // so each element becomes a VolumeTO; a plain List target would leave them as
                // maps.
                return JsonRpcUtil.MAPPER.readValue(listVolumesJSON, new TypeReference<List<VolumeTO>>() {
                });
            } else {
                logger.error(methodName + response.getError().getMessage());
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            logger.error("listActiveVolumes ERROR : ", ex);
            // Same wrapping as the other parsing methods: the IOException becomes the cause of the
            // thrown Exception.
            throw new Exception(ex);
        }
    }


    /**
     * This method lists the snapshots of a specific volume ID using the ListSnapshots API
     *
     * @param setEntry  : mvip and CredentialTO set entries
     * @param volumeID  : volume ID  for which we are looking for snapshot.
     * @return Returns a list of snapshot for given volume ID
     * @throws Exception
     */
    public List<SnapshotsListTO> listSnapshots(Set<Map.Entry<String, CredentialTO>> setEntry, int volumeID) throws Exception {
        String methodName = "listSnapshots()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        try {
            // Only volumeID is sent, so the request names one volume; for example volumeID 12
            // gives the params {volumeID=12}.
            Map<String, Object> params = new HashMap<>(1);
            params.put("volumeID", volumeID);
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            JSONRPC2Response response = session.executeApiMethod("ListSnapshots", params);
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                // The snapshots member holds the list; its JSON text is parsed into
                // SnapshotsListTO elements, and an absent member yields the text null instead of
                // an array.
                String cloneVolumeJSON = String.valueOf(result.get("snapshots"));
                // TypeReference again keeps the element type SnapshotsListTO through type erasure.
                return JsonRpcUtil.MAPPER.readValue(cloneVolumeJSON, new TypeReference<List<SnapshotsListTO>>() {
                });
            } else {
                logger.error(methodName + response.getError().getMessage());
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            logger.error("listSnapshots ERROR : ", ex);
            throw new Exception(ex);
        }
    }


    /**
     * This method is used to get status of asynchronous processes running on gardavio.
     *
     * @param setEntry     :  mvip and CredentialTO set entries
     * @param asyncHandle  :  handle of the asynchronous operation whose status is checked
     * @return Returns status of the asynchronous operation.
     * @throws Exception
     */
    public String getAsyncResult(Set<Map.Entry<String, CredentialTO>> setEntry, int asyncHandle) throws Exception {
        String methodName = "getAsyncResult()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        // There is no try block here, because nothing is parsed with Jackson; the handle is the
        // only parameter sent.
        Map<String, Object> params = new HashMap<>(1);
        params.put("asyncHandle", asyncHandle);
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        // Each call is a single poll; the method neither waits nor retries, so a caller tracking a
        // job calls it repeatedly.
        JSONRPC2Response response = session.executeApiMethod("GetAsyncResult", params);
        if (response.indicatesSuccess()) {
            JSONObject result = (JSONObject) response.getResult();
            // The status member is returned as raw text with no mapping; String.valueOf turns a
            // missing status into the text null, never a Java null, so callers compare strings
            // rather than test for null.
            String cloneStatusJSON = String.valueOf(result.get("status"));
            return cloneStatusJSON;
        } else {
            logger.error(methodName + response.getError().getMessage());
            // Errors follow the shared rule, so a failed poll throws rather than returning a
            // status string.
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }


    /**
     * This method try to modify attributes of a volume.
     *
     * @param setEntry  : mvip and CredentialTO set entries
     * @param volumeTO      : Volume Instance with the details which we need to modify.
     * @throws Exception
     */
    public void modifyVolume(Set<Map.Entry<String, CredentialTO>> setEntry, VolumeTO volumeTO) throws Exception {
        String methodName = "modifyVolume->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        // The VolumeTO is passed whole as the ModifyVolume parameters; nothing is read back from
        // the result, so success is known only from indicatesSuccess().
        JSONRPC2Response response = session.executeApiMethod("ModifyVolume", volumeTO);
        if (response.indicatesSuccess()) {
            // volumeTO.getVolumeID() is used only in this log message; the method returns nothing,
            // so callers learn of success only because no exception is thrown.
            logger.debug("Volume with ID " + volumeTO.getVolumeID() + " is successfully modified.");
            logger.info(methodName + " finished");
        } else {
            logger.error(methodName + response.getError().getMessage());
            // Both failure branches throw, so unlike the delete methods modifyVolume has no quiet
            // failure path.
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }


    /**
     * Create VolumeAccess Group
     *
     * @param setEntry : mvip and CredentialTO set entries
     * @param vagTO    : Volume Access Group
     * @return ID of VolumeAccessGroup
     * @throws Exception
     */
    public int createVolumeAccessGroup(Set<Map.Entry<String, CredentialTO>> setEntry, VolumeAccessGroupTO vagTO) throws Exception {
        String methodName = "createVolumeAccessGroup()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        // The VolumeAccessGroupTO is sent as is, and the method returns the new group's ID rather
        // than a TO.
        JSONRPC2Response response = session.executeApiMethod("CreateVolumeAccessGroup", vagTO);
        if (response.indicatesSuccess()) {
            JSONObject result = (JSONObject) response.getResult();
            // The ID is read as text and then parsed: a result of {volumeAccessGroupID: 7} gives
            // the text 7, and the method returns 7.
            String vagIDJSON = String.valueOf(result.get("volumeAccessGroupID"));
            logger.debug("Volume Access Group created with ID " + vagIDJSON);
            // A missing key gives the text null, and Integer.parseInt then throws
            // NumberFormatException, which is unchecked.
            return Integer.parseInt(vagIDJSON);
        } else {
            logger.error(methodName + response.getError().getMessage());
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }


    /**
     * This method lists the VolumeAccessGroups
     *
     * @param setEntry               : mvip and CredentialTO set entries
     * @param startVolumeAccessGroupID : volume access group ID from which we want to start the listing
     * @param limit                    :   Number of access group
     * @return List of volume Access Groups.
     * @throws Exception
     */
    public List<VolumeAccessGroupTO> listVolumeAccessGroups(Set<Map.Entry<String, CredentialTO>> setEntry, int startVolumeAccessGroupID, int limit) throws Exception {
        String methodName = "listVolumeAccessGroups()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        try {
            // Paging works as in listActiveVolumes, with the start key named
            // startVolumeAccessGroupID; for example 5 and 10 give the params
            // {startVolumeAccessGroupID=5, limit=10}.
            Map<String, Object> params = new HashMap<>(2);
            params.put("startVolumeAccessGroupID", startVolumeAccessGroupID);
            params.put("limit", limit);
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            JSONRPC2Response response = session.executeApiMethod("ListVolumeAccessGroups", params);
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                // The volumeAccessGroups member is parsed into a typed list, so each element
                // becomes a VolumeAccessGroupTO rather than a map.
                String listVolumeAccessGroupsJSON = String.valueOf(result.get("volumeAccessGroups"));
                return JsonRpcUtil.MAPPER.readValue(listVolumeAccessGroupsJSON, new TypeReference<List<VolumeAccessGroupTO>>() {
                });
            } else {
                logger.error(methodName + response.getError().getMessage());
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info(methodName + " finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            logger.error("listVolumeAccessGroups ERROR : ", ex);
            logger.info(methodName + " finished");
            // The IOException is kept as the cause of the thrown Exception, after the finished
            // line is logged.
            throw new Exception(ex);
        }
    }


    /**
     * This method adds list of volume ids to VolumeAccessGroup
     *
     * @param setEntry              : mvip and CredentialTO set entries
     * @param volumeAccessGroupID : Volume access group ID to which we are adding volumes.
     * @param listVolIDs            : List of Volume IDs which are mapped to the volume Access Group
     * @param volID                 : Volume ID used in the log messages
     * @return true if the volumes are successfully added to the volume Access Group ID.
     * @throws Exception
     */
    public boolean addVolumesToVolumeAccessGroup(Set<Map.Entry<String, CredentialTO>> setEntry, int volumeAccessGroupID, List<Integer> listVolIDs, int volID) throws Exception {
        String methodName = "addVolumesToVolumeAccessGroup()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        // volumeAccessGroupID and listVolIDs form the request; volID is never sent and only labels
        // log lines, so nothing checks that it appears in listVolIDs.
        Map<String, Object> params = new HashMap<>(2);
        params.put("volumeAccessGroupID", volumeAccessGroupID);
        // The list goes into the map as given; an empty list or one with repeated IDs reaches the
        // cluster unchanged, and any rejection comes back through the error branch.
        params.put("volumes", listVolIDs);
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        JSONRPC2Response response = session.executeApiMethod("AddVolumesToVolumeAccessGroup", params);
        // true here means the cluster accepted the call; false is returned only for errors other
        // than the two recognised below.
        if (response.indicatesSuccess()) {
            logger.debug("VolumeID " + volID + " is successfully added to VolumeAccessGroupID : " + volumeAccessGroupID);
            return true;
        } else
        {
            logger.error(methodName + response.getError().getMessage());
            // A volume that is already in the group counts as added
            if (response.getError().getMessage().contains("already in VolumeAccessGroupID")) {
                // The test is a substring match, so any error text containing already in
                // VolumeAccessGroupID counts as success whatever else it says. It cannot overlap
                // the exact xPermissionDenied match, so the order of the two tests does not change
                // the outcome.
                logger.debug("VolumeID " + volID + " is already in VolumeAccessGroupID : " + volumeAccessGroupID);
                logger.info(methodName + " finished");
                return true;
            } else if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("Could not add VolumeID [" + volID + "] to VolumeAccessGroupID :" + volumeAccessGroupID);
                logger.info(methodName + " finished");
                // Every other API error is reported as false rather than thrown, so callers must
                // check the return value; a permission failure is the only API error that throws
                // here.
                return false;
            }
        }
    }


    /**
     * This method deletes a snapshot for particular volumeID
     *
     * @param setEntry    : mvip and CredentialTO set entries
     * @param snapshotID : Snapshot ID that needs to be deleted
     * @param volumeID   : Volume ID for which we are deleting snapshot
     * @return true if the snapshot is successfully deleted.
     * @throws Exception
     */
    public boolean deleteSnapshot(Set<Map.Entry<String, CredentialTO>> setEntry, int snapshotID, int volumeID) throws Exception {
        String methodName = "deleteSnapshot()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        // Both IDs are sent; for example snapshotID 3 on volumeID 12 gives the params
        // {snapshotID=3, volumeID=12}.
        Map<String, Object> params = new HashMap<>(2);
        params.put("snapshotID", snapshotID);
        params.put("volumeID", volumeID);
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        JSONRPC2Response response = session.executeApiMethod("DeleteSnapshot", params);
        // Callers rely on this boolean, since only a permission error throws from this method.
        if (response.indicatesSuccess()) {
            logger.debug("Snapshot [" + snapshotID + "] is deleted successfully.");
            return true;
        } else
        {
            logger.error(methodName + response.getError().getMessage());
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("Snapshot [" + snapshotID + "] could not be deleted.");
                logger.info(methodName + " finished");
                // Any non-permission error returns false after logging, whereas modifyVolume and
                // the group methods throw GENERAL_ERROR in the same situation.
                return false;
            }
        }
    }


    /**
     * Completely purge volume
     *
     * @param setEntry : mvip and CredentialTO set entries
     * @param volumeID : Volume ID that is to be deleted.
     * @return true if the volume is successfully deleted.
     * @throws Exception
     */
    public boolean deleteVolume(Set<Map.Entry<String, CredentialTO>> setEntry, int volumeID) throws Exception {
        String methodName = "deleteVolume()->";
        // Entry is logged at debug level here, so it is hidden when only info is enabled, while
        // the failure paths below write their finished lines at info.
        logger.debug("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        // The single volumeID parameter is the whole request; for example volumeID 12 gives the
        // params {volumeID=12}.
        Map<String, Object> params = new HashMap<>(1);
        params.put("volumeID", volumeID);
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        JSONRPC2Response response = session.executeApiMethod("DeleteVolume", params);
        // Like deleteSnapshot, this returns true on success and false for non-permission errors,
        // so a volume that was not deleted shows in the return value rather than as an exception.
        if (response.indicatesSuccess()) {
            logger.debug("Volume [" + volumeID + "] is deleted successfully.");
            return true;
        } else {
            logger.error(methodName + response.getError().getMessage());
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("Volume [" + volumeID + "] could not be deleted.");
                logger.info(methodName + " finished");
                return false;
            }
        }

    }


    /**
     * delete VolumeAccess Group
     *
     * @param setEntry : mvip and CredentialTO set entries
     * @param volumeAccessGroupID : ID of the Volume Access Group to delete
     * @throws Exception
     */
    public void deleteVolumeAccessGroup(Set<Map.Entry<String, CredentialTO>> setEntry, int volumeAccessGroupID) throws Exception {
        String methodName = "deleteVolumeAccessGroup()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        // The group is named only by its ID; the method returns nothing, so a normal return means
        // success and every API failure throws.
        Map<String, Object> params = new HashMap<>(1);
        params.put("volumeAccessGroupID", volumeAccessGroupID);
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        JSONRPC2Response response = session.executeApiMethod("DeleteVolumeAccessGroup", params);
        // On success the outcome is logged only at debug, and this path writes no finished line.
        if (response.indicatesSuccess()) {
            logger.debug("VolumeAccessGroup [" + volumeAccessGroupID + "] is deleted successfully.");
        } else {
            logger.error(methodName + response.getError().getMessage());
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                // Unlike deleteVolume, a non-permission error here throws GENERAL_ERROR rather
                // than returning false.
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }


    /**
     * Modify volume access Group
     *
     * @param setEntry                : mvip and CredentialTO set entries
     * @param volumeAccessGroupTO : Volume Access Group
     * @throws Exception
     */
    public void modifyVolumeAccessGroup(Set<Map.Entry<String, CredentialTO>> setEntry, VolumeAccessGroupTO volumeAccessGroupTO) throws Exception {
        String methodName = "modifyVolumeAccessGroup()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        // The whole VolumeAccessGroupTO is the request, so whatever fields the caller has set go
        // to ModifyVolumeAccessGroup, including the group ID.
        JSONRPC2Response response = session.executeApiMethod("ModifyVolumeAccessGroup", volumeAccessGroupTO);
        if (response.indicatesSuccess()) {
            // getVolumeAccessGroupID() is read only for this message; nothing is taken from the
            // result.
            logger.debug("VolumeAccessGroup [" + volumeAccessGroupTO.getVolumeAccessGroupID() + "] is updated successfully.");
        } else {
            logger.error(methodName + response.getError().getMessage());
            // Same split as the other void methods: a permission error and any other API error
            // both throw, with different error ids.
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }


    /**
     * Remove volumes from VolumeAccessGroup
     *
     * @param setEntry                : mvip and CredentialTO set entries
     * @param volumeAccessGroupTO : Volume Access Group
     * @throws GardavioSRAException
     */
    public void removeVolumesFromVolumeAccessGroup(Set<Map.Entry<String, CredentialTO>> setEntry, VolumeAccessGroupTO volumeAccessGroupTO) throws GardavioSRAException {
        // This method declares only GardavioSRAException, so anything else raised by the session
        // calls reaches the caller unchecked.
        String methodName = "removeVolumesFromVolumeAccessGroup()->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
        // The VolumeAccessGroupTO is passed whole as the parameters of
        // RemoveVolumesFromVolumeAccessGroup; no params map is built.
        JSONRPC2Response response = session.executeApiMethod("RemoveVolumesFromVolumeAccessGroup", volumeAccessGroupTO);
        if (response.indicatesSuccess()) {
            // On success the group ID appears only in this debug message, and the method returns
            // normally after logging that it finished.
            logger.debug("Volumes are successfully REMOVED in VolumeAccessGroup wtih ID " + volumeAccessGroupTO.getVolumeAccessGroupID());
            logger.info(methodName + " finished");
        } else {
            logger.error(methodName + response.getError().getMessage());
            // API errors leave only as GardavioSRAException, which fits the throws clause; both
            // branches carry just an error id, and the cluster's message stays in the log.
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info(methodName + " finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }
}
