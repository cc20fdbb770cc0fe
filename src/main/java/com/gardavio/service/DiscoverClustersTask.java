/*
 * Looks up cluster details for each management address in a DiscoverClusterTO, pairing each
 * address with its own credentials. It returns one ClusterTO per address, with that address
 * recorded as the hostname.
 */
package com.gardavio.service;

import com.gardavio.exception.GardavioSRAException;
import com.gardavio.tos.ClusterTO;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.DiscoverClusterTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * DiscoverClustersTask : To discover the cluster information.
 *
 */
public class DiscoverClustersTask {

    private static final Logger LOG = Logger.getLogger(DiscoverClustersTask.class);
    private final DiscoverClusterTO discoverClusterTO;

    public DiscoverClustersTask(DiscoverClusterTO discoverClusterTO) {
        this.discoverClusterTO = discoverClusterTO;
    }

    public List<ClusterTO> discoverCluster() throws GardavioSRAException, Exception {
        String methodName = "discoverCluster -> ";
        LOG.info("Inside " + methodName);
        List<ClusterTO> discoveredClusters = new ArrayList<>();
        ClusterTO clusterTO = null;

        ClusterService clusterService = new ClusterService();

        // Results follow the iteration order of the map from getIpAddress(), and an empty map
        // gives an empty list.
        for (Map.Entry<String, CredentialTO> entry : discoverClusterTO.getIpAddress().entrySet()) {
            String ipAddress = entry.getKey();
            CredentialTO credentialTO = entry.getValue();
            clusterTO = clusterService.getClusterInfo(ipAddress, credentialTO.getUsername(), credentialTO.getPassword());
            // The hostname is set to the map key used for the lookup, replacing any value mapped
            // from clusterInfo.
            clusterTO.setHostname(ipAddress);
            discoveredClusters.add(clusterTO);
        }
        LOG.info(methodName + " finished");
        return discoveredClusters;
    }

}
