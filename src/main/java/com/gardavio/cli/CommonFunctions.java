package com.gardavio.cli;

import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.AdministratorService;
import com.gardavio.service.ClusterService;
import com.gardavio.service.ReplicationService;
import com.gardavio.tos.ClusterAdminTO;
import com.gardavio.tos.ClusterPairTO;
import com.gardavio.tos.ClusterTO;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.request.Connection;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Warning;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Static helpers that turn the request's connections into MVIP-to-credential maps and check them
 * against live clusters. Each call creates its own service objects.
 */
public class CommonFunctions {

	static Logger logger = Logger.getLogger(CommonFunctions.class.getName());
	ReplicationService replicationService;
	Response response = new Response();
	Warning warning;
	static com.gardavio.xml.response.Error error;
	static List<Warning> listWarnings;
	static ArrayList<com.gardavio.xml.response.Error> listError; 
		

	/**
	 * This method is used to fetch all the connection details from the
	 * Command object. It checks for local and peer clusters and adds them
	 * to a map respectively in form of local_peer_cls_map. Connections whose
	 * MVIP is "na" are skipped. The user of each connection must be a cluster
	 * admin with administrator access.
	 * 
	 * The Map returned looks like : "Local" : { MVIP : credentials }.
	 * 								 "Peer" : { MVIP : credentials }
	 * @param command
	 *            INPUT object containing request xml
	 * @return Map<String, Map<String, CredentialTO>> Returns a map with Local and Peer cluster
	 *         information
	 * @throws Exception
	 */

	public static Map<String, Map<String, CredentialTO>> getClusterDetails(Command command) throws Exception {

		String methodName = "getClusterDetails()->";
		logger.info("Inside " + methodName);
		checkConnection(command); 
		List<Connection> listConnections = command.getConnections().getConnection(); 
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = new HashMap<String, Map<String, CredentialTO>>(); 
		Map<String, CredentialTO> localClsMap = new HashMap<String, CredentialTO>();
		Map<String, CredentialTO> peerClsMap = new HashMap<String, CredentialTO>(); 

		for (Connection connection : listConnections) {

			// Runs before any address is read, so a malformed connection or empty credentials fail
			// before any network call.
			checkCredentials_Connection(connection); 
			CredentialTO credentialTO = new CredentialTO();
			ClusterService clusterService = new ClusterService();
			AdministratorService administratorService = new AdministratorService();

			// Only the first address of each connection is used as the MVIP.
			String mvip = connection.getAddresses().getAddress().get(0).getValue(); 
			String uname = connection.getUsername(); 
			String password = connection.getPassword();

			// Validation runs before the "na" test. "na" matches the hostname pattern, so
			// placeholder connections get past this check without error.
			if (!validateIpAddress(mvip)) {
				logger.error(mvip + " is not a valid IP Address. Re-enter the correct Ip-Address.");
				throw new GardavioSRAException(ErrorDefinitionsInfo.INVALID_IP_ADDRESS.getId()); 
			}

			// An MVIP of "na" in any letter case marks an unused connection. It is skipped without
			// contacting a cluster and never enters either map.
			if (!mvip.equalsIgnoreCase("na")) { 
				
				// The lookup spans both maps, so one MVIP can never be registered twice, not even
				// once as local and once as peer.
				if( !localClsMap.containsKey(mvip) && !peerClsMap.containsKey(mvip) ){  // reject duplicate MVIP
					
					// The admin listing is fetched with the supplied credentials. The user's own
					// entry is then found by exact, case-sensitive username match.
					List<ClusterAdminTO> clusterAdminTOs = administratorService.listClusterAdmins(mvip, uname, password); 
	
					if (clusterAdminTOs != null) {
						boolean isAdminUser = false;
						for (ClusterAdminTO clusterAdminTO : clusterAdminTOs) {
							// The flag becomes true only for a matching user with "administrator"
							// access. A match lacking that access continues the scan, and if
							// nothing else matches, ADMIN_USER_REQUIRED is thrown.
							isAdminUser = false;
							String username = clusterAdminTO.getUsername();
	
							if (username.equals(uname)) {
								List<String> access = Arrays.asList(clusterAdminTO.getAccess());
								if (!(access.contains("administrator"))) {
									logger.debug("User does not have admin privilege to acces cluster.");
									continue;
								}
	
								// The returned cluster info is not used. The call comes before the
								// credentials are stored, so if it throws, this connection is
								// never added to either map.
								clusterService.getClusterInfo(mvip, uname, password);
	
								// Each connection gets its own CredentialTO, so map entries never
								// share a credentials object.
								credentialTO.setUsername(uname);
								credentialTO.setPassword(password);
	
								// Only ids starting with "local" (case-sensitive) count as local
								// clusters. Every other id is treated as a peer.
								if (connection.getId().startsWith("local")) {
									logger.debug(mvip + " is local cluster."); // mvip is local cluster.
									localClsMap.put(mvip, credentialTO); // Ip address is key and credentials of that
																	// ip are value
								}
	
								else {
									logger.debug(mvip + " is peer cluster."); // mvip is peer cluster
									peerClsMap.put(mvip, credentialTO); // Ip address is key and credentials of that ip are value
								}							
	
								isAdminUser = true;
								break;
							}
						}
	
						if (!isAdminUser) {
							logger.error(ErrorDefinitionsInfo.ADMIN_USER_REQUIRED.getId());
							logger.error(ErrorDefinitionsInfo.ADMIN_USER_REQUIRED.getDescription());
							logger.error(ErrorDefinitionsInfo.ADMIN_USER_REQUIRED.getFixHint());
							throw new GardavioSRAException(ErrorDefinitionsInfo.ADMIN_USER_REQUIRED.getId());
						}
					} 
					
					else {
						logger.error(ErrorDefinitionsInfo.NO_ADMIN_USER_PRESENT.getId());
						logger.error(ErrorDefinitionsInfo.NO_ADMIN_USER_PRESENT.getDescription());
						logger.error(ErrorDefinitionsInfo.NO_ADMIN_USER_PRESENT.getFixHint());
						throw new GardavioSRAException(ErrorDefinitionsInfo.NO_ADMIN_USER_PRESENT.getId());
					}
				}
				
				else{
					logger.error(ErrorDefinitionsInfo.SAME_IP_ERROR_CODE.getDescription());
					throw new GardavioSRAException(ErrorDefinitionsInfo.SAME_IP_ERROR_CODE.getId());
				}

			} else {
				continue;
			}
		}

		// Both sides are required. If every connection is "na", or only local or only peer
		// clusters were given, the result is ALL_NA_VALUES.
		if (localClsMap.size() > 0 && peerClsMap.size() > 0) {
			local_peer_cls_map.put("Local", localClsMap);
			local_peer_cls_map.put("Peer", peerClsMap);  

			logger.info(methodName + " finished");
			return local_peer_cls_map;
		} 
		
		else {
			logger.error(ErrorDefinitionsInfo.ALL_NA_VALUES.getDescription());
			throw new GardavioSRAException(ErrorDefinitionsInfo.ALL_NA_VALUES.getId());
		}

	}

	/**
	 * This method validates the given hostname or IP Address and returns true or false
	 * @param ipAddress
	 * @return boolean 
	 */
	  private static boolean validateIpAddress(String ipAddress) 
	  {
	     String validHostnameRegex = "(?:(?:(?:(?:[a-zA-Z0-9][-a-zA-Z0-9]{0,61})?[a-zA-Z0-9])[.])*(?:[a-zA-Z][-a-zA-Z0-9]{0,61}[a-zA-Z0-9]|[a-zA-Z])[.]?)"; 
	     
	     if( ipAddress.matches(validHostnameRegex))
	    	 return true;


	     String IPV4_REGEX = "(([0-1]?[0-9]{1,2}\\.)|(2[0-4][0-9]\\.)|(25[0-5]\\.)){3}(([0-1]?[0-9]{1,2})|(2[0-4][0-9])|(25[0-5]))";
	     Pattern IPV4_PATTERN = Pattern.compile(IPV4_REGEX);
	     return IPV4_PATTERN.matcher(ipAddress).matches();
	 }
	  
	/**
	 * This method checks whether a connection object is valid or not
	 * @param connection
	 *          INPUT single connection object
	 * @throws Exception
	 */

	private static void checkCredentials_Connection(Connection connection) throws Exception {

		logger.info("Inside checkCredentials_Connection()->");
		if (connection != null) {

			if (connection.getAddresses() != null && connection.getAddresses().getAddress() != null) {

				String ipAddress = connection.getAddresses().getAddress().get(0).getValue();
				String uname = connection.getUsername();
				String password = connection.getPassword();

				if (ipAddress != null && ipAddress.length() > 0) {

					// Only empty strings are rejected. A whitespace-only username or password
					// passes.
					if (uname != null && uname.length() != 0 && password != null && password.length() != 0) {						
						logger.info("checkCredentials_Connection()-> finished.");
					}

					else {
						logger.error("Username or password cannot be empty");
						throw new GardavioSRAException(ErrorDefinitionsInfo.CREDENTIALS_NULL_ERROR.getId());
					}
				}

				else {
					logger.error("Hostname or Ip Address cannot be empty");
					throw new GardavioSRAException(ErrorDefinitionsInfo.IPADDRESS_NULL_ERROR.getId());
				}

			}

			else {
				logger.error("Address field of Request cannot be empty..Request Incorrect");
				throw new Exception("Address field of Request cannot be empty..Request Incorrect");
			}
		}

		else {
			logger.error("Request is not in the proper format.Connections is empty.");
			throw new Exception("Request is not in the proper format.Connections is empty.");

		}

	}

	/**
	 * This method checks whether a connection object in Command is valid or not
	 * @param command
	 * 			INPUT command object
	 * @throws Exception
	 */
	private static void checkConnection(Command command) throws Exception {

		logger.info("Inside checkConnection()->");

			if (command.getConnections() != null && command.getConnections().getConnection() != null) {
				logger.info("Connection paramater is in proper format");
				logger.info("checkConnection()-> finished");
			} else {
				logger.error("Request is not in the proper format.Connections is empty.");
				throw new Exception("Request is not in the proper format.Connections is empty.");

			}

	}

	/**
	 * This method returns a volume object of the replicated volume 
	 * @param volumeId 
	 *          INPUT volumeID
	 * @param volumePairUUID
	 *          INPUT devicePairUUID
	 * @param setEntry
	 * 			INPUT credentials of a single array
	 * @return VolumeTO
	 * 			Returns volumeTO object containing information of actively replicated volume.
	 * @throws Exception
	 */
	public static VolumeTO getActiveVolume(Integer volumeId,String volumePairUUID, 
								  					  Set<Map.Entry<String, CredentialTO>> setEntry) throws Exception {
		
		String methodName = "getActiveVolume ->";
		logger.info("Inside " + methodName);
		
		ReplicationService replicationService = new ReplicationService();
		// A volume is matched by volume pair UUID when volumeId is null, otherwise by volume ID. A
		// matched volume is returned even when not "Active", with volumeActive set to false.
		List< VolumeTO> volumeTOs =	replicationService.getActiveVolumePairInfo(setEntry); 
		int cnt = 0;
		for (VolumeTO volumeTO : volumeTOs )  {
			
			VolumePairTO[] volumePairTOs = volumeTO.getVolumePairs();
			// cnt counts volumes, not pairs, so cnt == size means the loop is inside the last
			// volume; a pair UUID is missing only once that volume's last pair is checked.
			cnt += 1;
			for(VolumePairTO volumePairTO : volumePairTOs) { 
				String state = volumePairTO.getRemoteReplication().getState();
			

				if(volumeId == null){ // if volumeID in request is null.
					if(volumePairUUID.equals(volumePairTO.getVolumePairUUID())){ 
						// Any state other than exactly "Active" (case-sensitive) marks the volume
						// inactive.
						if( ! state.equals("Active") ){ 
							logger.debug("Volume "+volumeTO.getName() + " is in " +state + " state");
							volumeTO.setVolumeActive(false);
						} 
						
						logger.info(methodName + " finished");
						return volumeTO;
					}
					
					else{
						if( cnt == volumeTOs.size() && volumePairTO == volumePairTOs[volumePairTOs.length - 1] ){
							logger.error("Requested target device [" + volumePairUUID +"] does not exist.");
							// On a miss, the last volume itself is returned, flagged as not
							// present. Callers must check volumePresent rather than the returned
							// name or ID.
							volumeTO.setVolumePresent(false);
							logger.info(methodName + " finished");
							return volumeTO;
						}
					}

				} 
				
				else { // if volumeID in request is NOT null.
					if (volumeId == volumeTO.getVolumeID()){
						if( ! state.equals("Active") ){ 
							logger.debug("Volume "+volumeTO.getName() + " is in " +state + " state");
							volumeTO.setVolumeActive(false);
						} 
						
						logger.info(methodName + " finished");
						return volumeTO;
					} 
					
					else{
						if( cnt == volumeTOs.size() ){
							logger.error("Requested device-ID [" + volumeId +"] does not exist.");
							logger.info(methodName + " finished");
							volumeTO.setVolumePresent(false);
							return volumeTO;
						}
					}
				}
			}
		}
		
		 // Reached when the service returns an empty list, or when the last volume has no pairs.
		 return new VolumeTO();
	}
	
	 /**
     * This method checks all the response given by the storage array against the primary 
     * ArrayID given by the user in request for all the primary IP address corresponding 
     * to a single array. It returns the primary IP address for which the primary array ID 
     * matches the request primary id. 
     * @param local_connection_map
     *			INPUT Map of Local Cluster and their credentials
     * @param requestPrimaryArrayID 
     * 			INPUT Primary Array ID in the request
     * @return Map<String,CredentialTO>
     *			Returns primary IP address for which primary array ID matches the 
     *			request from given map of credentials
     */

  public static Map<String,CredentialTO> checkPrimaryArrayID( Map<String, CredentialTO> local_connection_map,
            													   String requestPrimaryArrayID) throws Exception {
        String methodName = "checkPrimaryArrayID()->"; 
        logger.info("Inside " + methodName);
        String primaryArrayID = null;
        String primaryIPAddress = null;
        Map<String, CredentialTO> arrayIPPair = new HashMap<String, CredentialTO>();
        int cnt = 0;
        // A null or empty map is rejected before any cluster is contacted.
        if(local_connection_map != null && local_connection_map.size() > 0) {
            

            // The first entry whose cluster unique ID equals the request ID wins, so the result
            // holds at most one entry. HashMap order decides which one when several match.
            for (Map.Entry<String, CredentialTO> entry : local_connection_map.entrySet() ) {
                primaryIPAddress = entry.getKey();
                CredentialTO credentialTO = entry.getValue();
                cnt += 1;
                
                if(primaryIPAddress != null && primaryIPAddress.length() > 0){
                	
                	ClusterService clusterService = new ClusterService();
                	ClusterTO clusterTO = clusterService.getClusterInfo(primaryIPAddress,credentialTO.getUsername(),credentialTO.getPassword());

                	// The comparison is an exact, case-sensitive match of the cluster's unique ID
                	// against the request value.
                	primaryArrayID = clusterTO.getUniqueID();
                    
                    if (primaryArrayID.equals(requestPrimaryArrayID)) {
                        logger.debug("Primary Array id from request " + requestPrimaryArrayID + "matches with actual storage array Id" + primaryArrayID);                        
                        logger.info("Adding connection information Ip address :" + primaryIPAddress + " & credentials :" + credentialTO.getUsername() +" for " + requestPrimaryArrayID);
                        arrayIPPair.put(primaryIPAddress, credentialTO);
                        break;
                    } 
                    else {                
                        // Mismatches on earlier entries are tolerated. The error is raised only
                        // after the last entry fails, meaning no cluster matched.
                        if(cnt == local_connection_map.size()){
                            logger.error("Primary ArrayID and actual Primary Storage ArrayID does not match.");
                            throw new GardavioSRAException(ErrorDefinitionsInfo.PRIMARYARRAYID_DOES_NOT_MATCH_CODE.getId());
                        }
                    }
                }
                
                else{
                    // An empty MVIP key aborts the whole search, even if a later entry would have
                    // matched.
                    logger.error("Primary IP address from local connection is null");
                    throw new Exception("Primary IP address from local connection is null");
                }
            }
        }
        
        else {
            logger.error("Local connection map is empty");
            throw new Exception("Local connection map is empty");
        }
        
        logger.info(methodName + "finished");
        return arrayIPPair;
    }
    
	/**
    * This method checks all the response given by the storage array against the peer ArrayID
    * given by the user in request for all the peer IP address corresponding to a single array. 
    * It returns the peer IP address for which the peer array ID matches the request peer 
    * array id.
    *
    * @param peer_connection_map
    * 			INPUT Map of Peer Cluster and their credentials
    * @param requestPeerArrayID
    * 			INPUT Peer Array ID in the request
    * @return Map<String,CredentialTO>
    * 			Returns peer IP address for which peerArrayID matches the request 
    *			from given map of credentials
    */

  public static Map<String,CredentialTO> checkPeerArrayID(Map<String, CredentialTO> peer_connection_map, 
            											  String requestPeerArrayID) throws Exception {
        
        String methodName = "checkPeerArrayID()->";
        logger.info("Inside " + methodName);
        String peerArrayID = null;
        String peerIPAddress = null;
        Map<String, CredentialTO> arrayIPPair = new HashMap<String, CredentialTO>();
        int cnt = 0;

        if(peer_connection_map != null && peer_connection_map.size() > 0) {
            // Same rules as checkPrimaryArrayID. The first peer cluster whose unique ID matches is
            // kept, and the error is raised only after the last entry fails.
            for (Map.Entry<String, CredentialTO> entry : peer_connection_map.entrySet() ) {
            	CredentialTO credentialTO = entry.getValue();
                peerIPAddress = entry.getKey();
                
                cnt += 1;
                if(peerIPAddress != null && peerIPAddress.length() > 0){

                	ClusterService clusterService = new ClusterService();
                	ClusterTO clusterTO = clusterService.getClusterInfo(peerIPAddress,credentialTO.getUsername(),credentialTO.getPassword());
                	
                	peerArrayID = clusterTO.getUniqueID();
                    
                    if (peerArrayID.equals(requestPeerArrayID)) {
                        logger.debug("Peer Array id from request " + requestPeerArrayID + "matches with actual storage array Id" + peerArrayID);
                        logger.info("Adding connection information Ip address :" + peerIPAddress + " & credentials :" + credentialTO.getUsername() +" for " + requestPeerArrayID);                           
                        arrayIPPair.put(peerIPAddress, credentialTO);
                        break;
                    } 
                    
                    else {                
                        if(cnt == peer_connection_map.size()){
                            logger.error("Peer ArrayID and actual Peer Storage ArrayID does not match.");
                            throw new GardavioSRAException(ErrorDefinitionsInfo.PEERARRAYID_DOES_NOT_MATCH_CODE.getId());
                        }
                    }
                }
                
                else{
                    // An empty peer MVIP aborts the search at once.
                    logger.error("Peer IP address from peer connection is null");
                    throw new Exception("Peer IP address from peer connection is null");
                }
            }
        }
        
        else {
            logger.error("Peer connection map is empty");
            throw new Exception("Peer connection map is empty");
        }
        logger.info(methodName + "finished");
        return arrayIPPair;
    }
    

  	/**
	  * Returns the array cluster pairs for matched local storage cluster pair
	  * @param arrayIPPair
	  * 		INPUT Map of storage IP address and its credentials
	  * @param requestPrimaryArrayID
	  * 		INPUT Primary Array ID in the request
	  * @param peerMap
	  * 		INPUT Map of peer cluster IP addresses and their credentials
	  * @return Map<String, Map<Integer,String>>
	  * 		Returns a nested map containing local storage array id mapped with 
	  * 		a map containing cluster pair ID and MVIP of peer storage clusters.
	  */


    public static Map<String, Map<Integer,String>> getArrayClusterPairs( Map<String,CredentialTO> arrayIPPair,
            																   String requestPrimaryArrayID,
            																   Map<String, CredentialTO> peerMap) 
            					  throws Exception {
        
    	String methodName = "getArrayClusterPairs()->"; 
        logger.info("Inside " + methodName);
        Integer cnt = 0; 
        Boolean isMatched = false; 
        
        List<ClusterPairTO> primaryClusterPairs = new ArrayList<ClusterPairTO>(); 
        Map<Integer, String> primaryClusterMvipPair = new HashMap<Integer, String>();
        Map<String, Map<Integer, String>> arrayClusterPair = new HashMap<String, Map<Integer, String>>(); 
        // Result shape: { requestPrimaryArrayID : { clusterPairID : peer MVIP } }. A pair is kept
        // only when its MVIP is a key of the peer map.
        if(arrayIPPair != null && arrayIPPair.size() > 0){
            for ( Map.Entry<String, CredentialTO> entry : arrayIPPair.entrySet() ) { 
                String ipAddress = entry.getKey();
                CredentialTO credTO = entry.getValue();


                ReplicationService replicationService = new ReplicationService();
                // One cluster-pair listing per local MVIP, made with that MVIP's stored
                // credentials.
                primaryClusterPairs = replicationService.listClusterPairs(ipAddress,credTO);
                
                
                if(primaryClusterPairs != null && primaryClusterPairs.size() > 0){
                    for (ClusterPairTO primaryClusterPair : primaryClusterPairs) { 
                        // cnt is not reset per array. It accumulates over every cluster pair seen
                        // and is compared against the current listing's size.
                        cnt +=1; 

                        for (Map.Entry<String, CredentialTO> peerEntry : peerMap.entrySet() ) {
                            Integer clusterPairID = primaryClusterPair.getClusterPairID();
                            String clusterMVIP = primaryClusterPair.getMvip();
                            
                            // The match is an exact string comparison between the pair's MVIP and
                            // the peer MVIP key from the request.
                            if (clusterMVIP.equals(peerEntry.getKey()) ) {
                                logger.info("Adding " + clusterMVIP + " to primary cluster pair");
                                primaryClusterMvipPair.put(clusterPairID, clusterMVIP);
                                isMatched = true;
                                continue;
                            } 
                            
                            else {                            
                                if(cnt.intValue() == primaryClusterPairs.size() && !peerMap.containsKey(clusterMVIP)) {
                                    logger.error("No Cluster Pairing found for given storage cluster ID");
                                    throw new GardavioSRAException(ErrorDefinitionsInfo.No_CLUSTER_PAIRS_FOR_ARRAY.getId());
                                }
                            }
                            
                        }
                        
                        // Once any pair has matched a peer, the remaining pairs of this listing
                        // are not examined.
                        if(isMatched) {
                            break;
                        }
                    }
                }
                
                else{
                    // An array that reports no cluster pairs aborts the whole call with
                    // No_CLUSTER_PAIRS_FOR_ARRAY.
                    logger.error("No cluster pairs found for array id" + requestPrimaryArrayID);
                    throw new GardavioSRAException(ErrorDefinitionsInfo.No_CLUSTER_PAIRS_FOR_ARRAY.getId());
                }
            } 
            // All matched pairs from every local MVIP are collected into one map under the
            // request's primary array ID.
            arrayClusterPair.put(requestPrimaryArrayID, primaryClusterMvipPair);
        }
        
        else{
            logger.error("Primary array connection map empty");
            throw new Exception("Primary array connection map empty");
        }
        
        logger.info(methodName + "finished");
        return arrayClusterPair;
    }
}
