package com.gardavio.storage;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.ClusterService;
import com.gardavio.service.ReplicationService;
import com.gardavio.tos.ClusterPairTO;
import com.gardavio.tos.ClusterTO;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.DiscoverClusterTO;
import com.gardavio.util.AdapterCapabilitiesInfo;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Array;
import com.gardavio.xml.response.Model;
import com.gardavio.xml.response.PeerArrays;
import com.gardavio.xml.response.ReplicationSoftware;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.StringId;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DiscoverArrays {
	static Logger logger = Logger.getLogger(DiscoverArrays.class.getName());
	private DiscoverClusterTO discoverClusterTO = new DiscoverClusterTO();
	private ClusterService clusterService = new ClusterService();
	private List<ClusterTO> discoverdClustersPrimary;
	private List<ClusterTO> discoverdClustersSecondary;

	public Response getDiscoverArrays(Command command)
			throws GardavioSRAException, Exception {
		logger.info("Commence: Discovery of arrays has started.");
		String methodName = "getDiscoverArrays ->";
		logger.info("Inside " + methodName);
		Response response = null;
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions
				.getClusterDetails(command);
		discoverClusterTO.setIpAddress(local_peer_cls_map
				.get("Local"));
		discoverdClustersPrimary = clusterService
				.discoverClusters(discoverClusterTO);
		logger.info("Primary Clusters : "
				+ discoverdClustersPrimary);
		// The same DiscoverClusterTO is reused, so the peer address map replaces the local one.
		// The primary list must be captured before this call.
		discoverClusterTO.setIpAddress(local_peer_cls_map
				.get("Peer"));
		discoverdClustersSecondary = clusterService
				.discoverClusters(discoverClusterTO);
		logger.info("Secondary Clusters : "
				+ discoverdClustersSecondary);
		// The pairing check runs before the response is built, so any unpaired primary throws and
		// no array list is returned.
		checkReplicationPairing(local_peer_cls_map);
		response = setResponse(local_peer_cls_map);
		logger.debug(methodName
				+ " finished");
		logger.info("Complete : Discovery of arrays has completed");
		return response;
	}

	

private void checkReplicationPairing(Map<String, Map<String, CredentialTO>> local_peer_cls_map) throws GardavioSRAException,
	Exception {
		
		logger.info("Inside checkReplicationPairing -> ");
		
		Map<String, CredentialTO> localClusterMap = local_peer_cls_map.get("Local");
		ReplicationService replicationService = new ReplicationService();
		/*
		 * Every discovered secondary cluster must be paired with each primary
		 * cluster that has cluster pairs.
		 */
		for (ClusterTO clusterTOPri : discoverdClustersPrimary) {
			String mvipPri = clusterTOPri.getMvip(); // fetch mvip of primary cluster
			// Primary credentials are keyed by hostname, while peer membership in setResponse is
			// checked by mvip.
			CredentialTO credential = localClusterMap.get(clusterTOPri.getHostname());
			/*
			 * The cluster pairs are listed by supplying the primary cluster
			 * mvip and its credentials.
			 */
			List<ClusterPairTO> clusterPairTOsPrimary = replicationService.listClusterPairs(mvipPri, credential);
			/*
			 *  At this stage we need to check that each of these primary clusters
			 *  is connected to the mvip of every secondary cluster.
			 */
			if((clusterPairTOsPrimary != null) && (clusterPairTOsPrimary.size() > 0)) {
				// A primary whose pair list is null or empty is skipped rather than treated as
				// unpaired, and an empty secondary list means nothing is checked.
				for (ClusterTO clusterTOSec : discoverdClustersSecondary) {
					String mvipSec = clusterTOSec.getMvip();
					String connected = "Connected";
					int counter = 0;
					ClusterPairTO lastClusterPairTO = null;
					/*
					 * For the primary cluster, we get the list of its pairs. If an
					 * entry matches the secondary mvip and the pair is connected, we
					 * move to the next secondary. If no entry matches, this primary
					 * cluster is not connected to the secondary cluster.
					 */
					for (ClusterPairTO clusterPairTO : clusterPairTOsPrimary) {
						// Both the mvip and the status must match. A pair to the right mvip that
						// is not "Connected" counts as missing.
						if (mvipSec.equals(clusterPairTO.getMvip())
								&& connected.equals(clusterPairTO.getStatus())) {
							break;
						}
						counter++;
						// Keeps the last pair scanned; the log line below names the secondary.
						lastClusterPairTO = clusterPairTO;
					}
					// The counter reaches the list size only when the scan ran to the end without
					// a break, so no pair has both the secondary mvip and the "Connected" status.
					// One missing secondary fails the whole discovery with CLUSTER_PAIRING_ERROR.
					if (counter == clusterPairTOsPrimary.size()) {
						if (!(lastClusterPairTO == null))
							logger.info("Cluster "
											+ clusterTOPri.getMvip()
											+ " is not paired with "
											+ mvipSec);
						throw new GardavioSRAException(
								ErrorDefinitionsInfo.CLUSTER_PAIRING_ERROR
										.getId());
					}
				}
			}
		}

		logger.info("checkReplicationPairing finished");
	}

	private Response setResponse(
			Map<String, Map<String, CredentialTO>> local_peer_cls_map) {

		String methodName = "setResponse ->";
		logger.info("Inside "
				+ methodName);
		Response response = new Response();
		ArrayList<Array> responseArrays = new ArrayList<Array>();
		Array array = null;
		// A single Model instance is built once and set on every array, so all arrays share the
		// same name and vendor.
		Model model = new Model();
		Map<String, CredentialTO> primaryMap = local_peer_cls_map
				.get("Local");
		Map<String, CredentialTO> secondaryMap = local_peer_cls_map
				.get("Peer");
		for (ClusterTO clusterTOPri : discoverdClustersPrimary) {
			String hostname = clusterTOPri.getHostname();
			// The array is created only when the local map holds this hostname.
			if (primaryMap.containsKey(hostname)) {
				/*
				 * Create an array for the primary cluster and add it to the
				 * response model. Its id is the unique id fetched from the
				 * cluster.
				 */
				String clusterUniqueId = clusterTOPri.getUniqueID();
				String clusterName = clusterTOPri.getName();
				array = new Array();
				array.setId(clusterUniqueId);
				array.setName(clusterName);
			}
			/*
			 * Here, we create a list of peers from the discovered secondary
			 * clusters. Each peer is identified by the secondary cluster's
			 * unique id.
			 */
			List<PeerArrays> peerArrays = new ArrayList<PeerArrays>();
			for (ClusterTO clusterTOSec : discoverdClustersSecondary) {
				String mvipSec = clusterTOSec.getMvip();
				// Only discovered secondaries whose mvip appears in the peer map become peers.
				// Every primary array gets the same peer list.
				if (secondaryMap.containsKey(mvipSec)) {
					String clusterUniqueId = clusterTOSec.getUniqueID();
					PeerArrays peerArray = new PeerArrays();
					peerArray.setId(clusterUniqueId);
					peerArrays.add(peerArray);

				}
			}
			model.setName("SF3010 and SF6010 and SF9010");
			StringId modelVendor = new StringId();
			modelVendor.setStringId("AdapterVendor");
			modelVendor.setValue("GardaVio");
			model.setVendor(modelVendor);
			ReplicationSoftware replicationSoftware = new ReplicationSoftware();
			replicationSoftware
					.setReplicationSWName(AdapterCapabilitiesInfo.ReplicationSoftwaresInfo.GARDAVIO_REPLICATION_SOFTWARE
							.getSoftwareName());
			replicationSoftware
					.setReplicationSWVersion(AdapterCapabilitiesInfo.ReplicationSoftwaresInfo.GARDAVIO_REPLICATION_SOFTWARE
							.getSoftwareVersion());
			array.setModel(model);
			array.setReplicationSoftware(replicationSoftware);
			array.setListPeerArrays(peerArrays);
			/*
			 * The source primary array is added into the list of array
			 * responses.
			 */
			responseArrays.add(array);
		}

		response.setArrayList(responseArrays);
		logger.info(methodName
				+ " finished");
		return response;
	}
}
