/*
 * Reads cluster details over JSON-RPC. getClusterInfo opens a session to one management endpoint,
 * calls GetClusterInfo and maps the "clusterInfo" value to a ClusterTO. discoverClusters hands a
 * DiscoverClusterTO to a new DiscoverClustersTask, which calls getClusterInfo once for each
 * endpoint and credential pair. API errors surface as GardavioSRAException carrying a permission
 * or general error id, and mapping failures surface as a plain Exception.
 */
package com.gardavio.service;

import com.gardavio.exception.GardavioSRAException;
import com.gardavio.rest.ClusterSessionFactoryImpl;
import com.gardavio.rest.IClusterSession;
import com.gardavio.rest.IClusterSessionFactory;
import com.gardavio.tos.ClusterTO;
import com.gardavio.tos.DiscoverClusterTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.JsonRpcUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * Service to hold cluster related operations.
 *
 */
public class ClusterService {

    private static final Logger LOG = Logger.getLogger(ClusterService.class);
    private final IClusterSessionFactory clusterSessionFactory = ClusterSessionFactoryImpl.getInstance();
    ConcurrentHashMap<String, ClusterTO> discoveredClusters = new ConcurrentHashMap<>();

    /**
     * Returns the cluster information.
     *
     * @param adminEndpoint
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    public ClusterTO getClusterInfo(String adminEndpoint, String username, String password) throws Exception {
        // Returns the "clusterInfo" object of GetClusterInfo as a ClusterTO. A failed API call
        // always ends in GardavioSRAException.
        String methodName = "getClusterInfo->";
        LOG.info("Inside " + methodName);

        try {

            IClusterSession session = clusterSessionFactory
                    .getSessionForDiscovery(adminEndpoint, username, password);
            JSONRPC2Response response = session.executeApiMethod("GetClusterInfo");

            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                // A missing "clusterInfo" key gives the text "null", which the mapper turns into a
                // null ClusterTO instead of an error.
                String clusterJSON = String.valueOf(result.get("clusterInfo"));
                LOG.info("getClusterInfo-> finished");
                return JsonRpcUtil.MAPPER.readValue(clusterJSON, ClusterTO.class);
            } else {
                LOG.error(methodName + response.getError().getMessage());
                LOG.error("getClusterInfo-> finished");
                // The error message is matched exactly against "xPermissionDenied"; every other
                // message becomes GENERAL_ERROR.
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    LOG.error("User does not have permission to perform this operation.");
                    LOG.error("getClusterInfo-> finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    LOG.error("API Exception - Error while executing command. Please check log file for details");
                    LOG.error("getClusterInfo-> finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            // Reached when the clusterInfo JSON cannot be mapped to ClusterTO; the thrown
            // Exception carries no message or cause, so the details exist only in this log entry.
            LOG.error("getClusterInfo ERROR : ", ex);
            LOG.info("getClusterInfo-> finished");
            throw new Exception();
        }
    }

    /**
     * Method to discover a bunch of clusters
     *
     * @param discoverClusterTOs
     * @return
     * @throws Exception
     */
    public List<ClusterTO> discoverClusters(DiscoverClusterTO discoverClusterTOs) throws GardavioSRAException, Exception {
        String methodName = "discoverClusters->";
        LOG.info("Inside " + methodName);

        // A fresh task is built for each call around the request, and it creates its own
        // ClusterService for the per-endpoint lookups rather than using this instance.
        DiscoverClustersTask discoverClustersTask = new DiscoverClustersTask(discoverClusterTOs);
        // Any endpoint failure propagates out of here, so the caller gets either a ClusterTO for
        // every endpoint or an exception, never a partial list.
        List<ClusterTO> clusterTOs = discoverClustersTask.discoverCluster();

        LOG.info("discoverClusters-> finished");
        return clusterTOs;
    }
}
