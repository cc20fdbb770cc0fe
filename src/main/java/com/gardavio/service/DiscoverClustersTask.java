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

    /**
     * Clusters are queried one after another. The first failure propagates and discards the
     * clusters already found.
     */
    public List<ClusterTO> discoverCluster() throws GardavioSRAException, Exception {
        String methodname = "discoverCluster -> ";
        LOG.info("Inside " + methodname);
        List<ClusterTO> discoveredClusters = new ArrayList<>();
        ClusterTO clusterTO = null;

        ClusterService clusterService = new ClusterService();

        // These are raw entries, so keys must be String addresses and values CredentialTO, or the
        // casts throw ClassCastException.
        for (Map.Entry entry : discoverClusterTO.getIpAddress().entrySet()) {
            String ipAddress = (String) entry.getKey();
            CredentialTO credentialTO = (CredentialTO) entry.getValue();
            clusterTO = clusterService.getClusterInfo(ipAddress, credentialTO.getUsername(), credentialTO.getPassword());
            // The hostname is the map key used to reach the cluster, not a value reported by the
            // cluster.
            clusterTO.setHostname(ipAddress);
            discoveredClusters.add(clusterTO);
        }
        LOG.info(methodname + " finished");
        return discoveredClusters;
    }

}
