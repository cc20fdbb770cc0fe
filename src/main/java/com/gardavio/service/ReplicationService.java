/*
 * Wraps three replication calls on a cluster's JSON-RPC API: listing cluster pairs, listing
 * actively paired volumes and setting a volume pair's pausedManual flag. Each method opens a
 * session to a management address through the instance's session factory and runs one API method.
 * The two listing calls then map one key of the result into transfer objects with
 * JsonRpcUtil.MAPPER. The two volume methods take a set of address-to-credential entries and use
 * only the last one. Every API error becomes GardavioSRAException, with "xPermissionDenied" mapped
 * to the permission error id and anything else to the general id.
 */
package com.gardavio.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.rest.ClusterSessionFactoryImpl;
import com.gardavio.rest.IClusterSession;
import com.gardavio.rest.IClusterSessionFactory;
import com.gardavio.tos.ClusterPairTO;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.JsonRpcUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * Service to perform any Replication related operations.
 *
 */
public class ReplicationService {

    final static Logger logger = Logger.getLogger(ReplicationService.class.getName());
    private final IClusterSessionFactory clusterSessionFactory = ClusterSessionFactoryImpl.getInstance();

    /**
     * To list Cluster Pairs
     *
     * @param mvip
     * @param credentialTO
     * @return
     * @throws Exception
     */
    public List<ClusterPairTO> listClusterPairs(String mvip, CredentialTO credentialTO) throws Exception {
        List<ClusterPairTO> clusterPairTOs;
        logger.info("Inside listClusterPairs");

        // credentialTO must be non-null, because its username and password are read before any
        // network call.
        final String username = credentialTO.getUsername();
        final String password = credentialTO.getPassword();
        clusterPairTOs = new ArrayList<>();
        try {

            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, username, password);
            JSONRPC2Response response = session.executeApiMethod("ListClusterPairs");
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                String clusterPairJSON = String.valueOf(result.get("clusterPairs"));
                // This replaces the empty list created above, and every failure branch throws, so
                // callers get either the mapped list or an exception; a missing "clusterPairs" key
                // maps to null.
                clusterPairTOs = JsonRpcUtil.MAPPER.readValue(clusterPairJSON,
                        new TypeReference<List<ClusterPairTO>>() {
                });
            } else {
                logger.error("ListClusterPairs => Error : " + response.getError().getMessage());
                // Exact, case-sensitive match; any other error message takes the GENERAL_ERROR
                // branch.
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info("listClusterPairs finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info("listClusterPairs finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }

        } catch (IOException ex) {
            // Mapping failures land here; the thrown Exception has no cause, so only these log
            // lines keep the IOException details.
            logger.error(" ListClusterPairs Exception :");
            logger.error(ex.getMessage());
            logger.error(ex.getCause());
            logger.info("listClusterPairs finished");
            throw new Exception();
        }
        logger.info("ListClusterPairs finished");
        return clusterPairTOs;
    }

    /**
     * To get active volume pair information
     *
     * @param setEntry
     * @return
     * @throws Exception
     */
    public List<VolumeTO> getActiveVolumePairInfo(Set<Map.Entry<String, CredentialTO>> setEntry) throws Exception {
        String methodName = "getActiveVolumePairInfo->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        List<VolumeTO> volumeTO ;
        // Only the last entry the iteration visits is kept, so callers pass a single
        // address-to-credentials entry, and earlier entries are ignored. An empty set leaves mvip
        // and credentialTO null, and the session call below then throws NullPointerException on
        // credentialTO.
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }

        try {
            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());
            // ListActivePairedVolumes is called with no parameters, and its "volumes" value is
            // mapped to VolumeTO entries.
            JSONRPC2Response response = session.executeApiMethod("ListActivePairedVolumes");

            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                String volumeJSON = String.valueOf(result.get("volumes"));
                volumeTO = JsonRpcUtil.MAPPER.readValue(volumeJSON,
                        new TypeReference<List<VolumeTO>>() {
                });

            } else {
                logger.error("GetActiveVolumePairInfo => Error : " + response.getError().getMessage());
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.info("GetActiveVolumePairInfo  finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.info("GetActiveVolumePairInfo  finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }

        } catch (IOException ex) {
            // Same as in listClusterPairs: the IOException is only logged, and the rethrown
            // Exception carries no cause.
            logger.error(" GetActiveVolumePairInfo Exception :");
            logger.error(ex.getMessage());
            logger.error(ex.getCause());
            throw new Exception();
        }
        logger.info("GetActiveVolumePairInfo  finished");
        return volumeTO;
    }

    /**
     * To modify the volume pair
     *
     * @param setEntry
     * @param volumeID
     * @param pausedManual
     * @return
     */
    public boolean modifyVolumePair(Set<Map.Entry<String, CredentialTO>> setEntry, int volumeID, boolean pausedManual) throws GardavioSRAException {
        // Returns true on success and never false. Every API error throws GardavioSRAException
        // instead.
        String methodName = "modifyVolumePair->";
        logger.info("Inside " + methodName);
        String mvip = null;
        CredentialTO credentialTO = null;
        // The same last-entry rule applies here; an empty set makes the getUsername call below
        // throw NullPointerException.
        for (Map.Entry<String, CredentialTO> entry : setEntry) {
            mvip = entry.getKey();
            credentialTO = entry.getValue();
        }

        // For example, volumeID 42 and pausedManual true produce a map holding volumeID=42 and
        // pausedManual=true, which is passed with the method name.
        Map<String, Object> params = new HashMap<>();
        params.put("volumeID", volumeID);
        // The same call both sets and clears the pausedManual state for volumeID.
        params.put("pausedManual", pausedManual);

        // Nothing is read from the result, so unlike the other methods there is no JSON mapping
        // step and no IOException handling.
        IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, credentialTO.getUsername(), credentialTO.getPassword());

        JSONRPC2Response response = session.executeApiMethod("ModifyVolumePair", params);

        if (response.indicatesSuccess()) {
            logger.info("modifyVolumePair-> finished");
            return true;
        } else {
            logger.error("ModifyVolumePair => Error : " + response.getError().getMessage());
            // Exact match on "xPermissionDenied"; all other errors map to GENERAL_ERROR.
            if (response.getError().getMessage().equals("xPermissionDenied")) {
                logger.error("User does not have permission to perform this operation.");
                logger.info("modifyVolumePair-> finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
            } else {
                logger.error("API Exception - Error while executing command. Please check log file for details");
                logger.info("modifyVolumePair-> finished");
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }
}
