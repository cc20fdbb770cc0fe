/*
 * Answers a discover-devices request by building a Response that lists the replicated source and
 * target devices of the requested primary array. getDiscoverDevices resolves local and peer
 * credentials for the requested array IDs and posts progress to a status file at 20, 50, 75 and
 * 85. setDiscoverDevicesResponse then waits briefly for a misconfigured pair, fetches the active
 * volume pairs again and keeps only those on the primary array's cluster pairs. It sorts each kept
 * pair by replication state and volume access into the source or target list. The device lists,
 * the response and the scratch fields sourceDevice, targetDevice, identity, snapShot and
 * recoveryPoint are instance state that the helpers fill and that nothing here clears.
 */
package com.gardavio.storage;

import static com.gardavio.util.AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED;

import com.gardavio.cli.CommonFunctions;
import com.gardavio.config.SRAStatusFile;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.CredentialTO;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumePairTO;
import com.gardavio.tos.VolumeTO;
import com.gardavio.util.AppConstants;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.xml.request.Command;
import com.gardavio.xml.response.Identity;
import com.gardavio.xml.response.Lun;
import com.gardavio.xml.response.RecoveryPoint;
import com.gardavio.xml.response.ReplicatedDevices;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.Snapshot;
import com.gardavio.xml.response.SourceDevice;
import com.gardavio.xml.response.TargetDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class DiscoverDevices {
	Logger logger = Logger.getLogger(DiscoverDevices.class.getName());

	/**
	 * Built anew by each getDiscoverDevices call from its command and used only to post progress
	 * percentages.
	 */
	SRAStatusFile statusFile;

	String ip;
	String ipAddress;
	String uName;
	String password;
	/**
	 * Both IDs come from the request parameters. The primary ID selects this array's entry in the
	 * cluster-pair map and is repeated in log lines.
	 */
	String requestPrimaryArrayID;
	String requestPeerArrayID;
	CredentialTO credentialTO;

	CommonFunctions commonFunctions;
	ReplicationService replicationService;
	VolumeService volumeService;

	ReplicatedDevices replicatedDevices = new ReplicatedDevices();
	Response response = new Response();

	/**
	 * These lists collect devices across setDiscoverDevicesResponse and its helpers, which receive
	 * them as parameters and append to them.
	 */
	ArrayList<SourceDevice> listSourceDevices = new ArrayList<SourceDevice>();
	ArrayList<TargetDevice> listTargetDevices = new ArrayList<TargetDevice>();
	/**
	 * Replication states accepted alongside "active" when waiting for a volume to settle.
	 */
	List<String> volumePairingWarningsHandled;

	/**
	 * Scratch fields that each helper overwrites before appending the built object, so their
	 * values are only meaningful inside the method that set them.
	 */
	TargetDevice targetDevice;
	SourceDevice sourceDevice;

	RecoveryPoint recoveryPoint;
	Identity identity;
	Snapshot snapShot;

	public DiscoverDevices() {
		credentialTO = new CredentialTO();
		commonFunctions = new CommonFunctions();
		replicationService = new ReplicationService();
		volumeService = new VolumeService();
		volumePairingWarningsHandled = AppConstants.VOLUME_PAIRING_WARNINGS_HANDLED;
	}

	/**
	 * Discover the replicated source and target devices for the requested array.
	 * @param command 
	 * @return Response
	 * @throws Exception
	 */
	public Response getDiscoverDevices(Command command) throws Exception {
		String methodName = "getDiscoverDevices()";
		logger.info("Inside " + methodName);

		boolean isEmptySource = false;
		boolean isEmptyTarget = false;

		// The status file is created and reports 20 before the parameters are validated, so a
		// malformed request still leaves a progress entry.
		statusFile = new SRAStatusFile(command);
		statusFile.postProgress(20);
		if (command.getDiscoverDevicesParameters() == null) {
			logger.error("DiscoverDevicesParameters is null."
					+ "Ensure that the request is in proper format");
			throw new Exception("DiscoverDevicesParameters is null."
					+ "Ensure that the request is in proper format");
		}

		// The outer map is read with the keys "Local" and "Peer", each giving the credentials of
		// one side.
		Map<String, Map<String, CredentialTO>> local_peer_cls_map = CommonFunctions
				.getClusterDetails(command);
		
		this.requestPrimaryArrayID = command.getDiscoverDevicesParameters()
				.getArrayID();
		this.requestPeerArrayID = command.getDiscoverDevicesParameters()
				.getPeerID();

		Map<String, CredentialTO> local_connection_map = local_peer_cls_map
				.get("Local");
		Map<String, CredentialTO> peer_connection_map = local_peer_cls_map
				.get("Peer");

		// Narrows the local and peer credentials to the array IDs named in the request; only
		// primaryMap's entries are passed to the services below.
		Map<String, CredentialTO> primaryMap = CommonFunctions
				.checkPrimaryArrayID(local_connection_map,
						requestPrimaryArrayID);

		Map<String, CredentialTO> peerMap = CommonFunctions.checkPeerArrayID(
				peer_connection_map, requestPeerArrayID);
		// Maps an array ID to its cluster pair IDs and names; setDiscoverDevicesResponse reads
		// only the entry for the requested primary array.
		Map<String, Map<Integer, String>> arrayClusterPair = CommonFunctions
				.getArrayClusterPairs(primaryMap, requestPrimaryArrayID,
						peerMap);

		Set<Entry<String, CredentialTO>> entry = primaryMap.entrySet();

		// This first fetch is used only to look for a PausedMisconfigured pair;
		// setDiscoverDevicesResponse fetches the pairs again after any wait.
		List<VolumeTO> volumeTO = this.getDiscoverDevicesDetails(entry);
		statusFile.postProgress(50);

		this.setDiscoverDevicesResponse(entry, volumeTO, listSourceDevices,
				listTargetDevices, arrayClusterPair, requestPrimaryArrayID);
		statusFile.postProgress(75);

		// An empty list is stored as null rather than as an empty list; the same is done for
		// targets below.
		if (listSourceDevices.size() > 0) {
			logger.debug("Setting listSourceDevices, size:  "
					+ listSourceDevices.size());

			replicatedDevices.setListSourceDevices(listSourceDevices);
		} else {
			logger.info("No source device in listSourceDevices."
					+ " Hence, setting value null");

			isEmptySource = true;
			replicatedDevices.setListSourceDevices(null);

		}
		if (listTargetDevices.size() > 0) {
			logger.debug("Setting listTargetDevices, size:  "
					+ listTargetDevices.size());

			replicatedDevices.setListTargetDevices(listTargetDevices);
		} else {

			logger.info("No target device in listSourceDevices."
					+ " Hence, setting value null");

			isEmptyTarget = true;
			replicatedDevices.setListTargetDevices(null);
		}
		// One non-empty side is enough for a response; the request fails only when neither sources
		// nor targets were found.
		if (isEmptySource && isEmptyTarget) {
			logger.error("No Volumes with active state found on Storage");

			throw new GardavioSRAException(
					ErrorDefinitionsInfo.NO_ACTIVE_VOLUME_PAIR_FOUND.getId());
		}
		response.setReplicatedDevices(replicatedDevices);

		statusFile.postProgress(85);

		logger.info(methodName + " finished");
		return response;
	}

	/**
	 * Retrieve active paired volumes information.
	 * @param entry
	 * @return List of active paired volumes
	 * @throws Exception
	 */
	private List<VolumeTO> getDiscoverDevicesDetails(
			Set<Entry<String, CredentialTO>> entry) throws Exception {
		String methodName = "getDiscoverDevicesDetails()";
		logger.info("Inside " + methodName);

		logger.info("Commencing discovering of devices for local cluster   "
				+ this.requestPrimaryArrayID);

		List<VolumeTO> volumeTO = replicationService.getActiveVolumePairInfo(entry);

		logger.debug("Device discovery for array   " + this.requestPrimaryArrayID
				+ " finished returning active paired volumes");

		logger.info(methodName + " finished");
		return volumeTO;
	}

	/**
	 * Fill the source and target device lists for the discover devices response
	 * @param entry
	 * @param volumeTO
	 * @param listSourceDevices
	 * @param listTargetDevices
	 * @param arrayClusterPair
	 * @param requestPrimaryArrayID
	 * @throws Exception
	 */
	private void setDiscoverDevicesResponse(
			Set<Entry<String, CredentialTO>> entry, List<VolumeTO> volumeTO,
			ArrayList<SourceDevice> listSourceDevices,
			ArrayList<TargetDevice> listTargetDevices,
			Map<String, Map<Integer, String>> arrayClusterPair,
			String requestPrimaryArrayID) throws Exception {

		String methodName = "setDiscoverDevicesResponse()->";
		logger.info("Inside " + methodName);

		// Counts qualifying pairs, not volumes, so a volume with two qualifying pairs adds 2.
		Integer cnt = 0;
		ArrayList<VolumeTO> filteredTO = new ArrayList<VolumeTO>();
		// Cluster pair ID to name for the requested primary array only; every later loop skips
		// pairs whose ID is not a key here.
		Map<Integer, String> primaryMap = arrayClusterPair
				.get(requestPrimaryArrayID);

		String volumePairUUID = null;

		Map<String, String> attributesMap = new HashMap<String, String>();

		VolumeTO vFound = null;

		logger.info("Finding the volume with state PausedMisconfigure");

		// Find the volume of interest which is in paused misconfigure state
		for (VolumeTO v : volumeTO) {
			VolumePairTO[] vPairs = v.getVolumePairs();
			for (VolumePairTO vPair : vPairs) {
				if (vPair.getRemoteReplication().getState()
						.equalsIgnoreCase("PausedMisconfigured")) {
					logger.info("Found the volume " + v
							+ " with state PausedMisconfigured");
					// If several volumes hold a PausedMisconfigured pair, the last one scanned
					// wins and only that volume is polled.
					vFound = v;
				}
			}
		}
		if (vFound != null) {
			try {
				logger.debug("Waiting for volume to become active");
				//check only for 30 times to avoid infinity loop
				for (int i = 0; i < 30; i++) {
					// Asks for just the found volume by its ID and reads the state of its first
					// pair; the loop stops as soon as that state is one of the handled states.
					List<VolumeTO> polledVolumeTOs = volumeService.listActiveVolumes(
							entry, vFound.getVolumeID(), 1);

					// Expects at least one volume back; an empty list would throw
					// IndexOutOfBoundsException here.
					VolumeTO polledVolumeTO = polledVolumeTOs.get(0);

					String volState = polledVolumeTO.getVolumePairs()[0]
							.getRemoteReplication().getState();

					if (volState != null
							&& volumePairingWarningsHandled.contains(volState)) {
						logger.debug("State of volume changed to " + volState);
						break;
					}

					// With 30 polls 6000 ms apart the wait lasts about 180 seconds at most. If the
					// state never changes, discovery just goes on with whatever states the refetch
					// returns.
					Thread.sleep(6000);
					int seconds = 6 * (i);
					logger.debug("Waiting " + seconds
							+ " for volume to become active");
				}
			} catch (InterruptedException e) {
				logger.error("Exception while executing thread");
				
				// Restores the interrupt flag that sleep cleared so callers can still see it;
				// discovery then continues with the refetch.
				Thread.currentThread().interrupt();
			}
		}

		// Fetched again so that states changed during the wait are seen by the filtering below.
		volumeTO = replicationService.getActiveVolumePairInfo(entry);

		// A null or empty result is reported with NO_VOLUMES_FOR_REPLICATION_CODE, unlike the
		// later failures, which use NO_ACTIVE_VOLUME_PAIR_FOUND.
		if (volumeTO != null && volumeTO.size() > 0) {
			// Checking volume is present for as source or for targetDevice
			// according to connection pairs present in request
			for (VolumeTO v : volumeTO) {
				VolumePairTO[] vPairs = v.getVolumePairs();

				for (VolumePairTO vPair : vPairs) {
					// The int is boxed when compared with the Integer key below, so equals
					// compares values.
					int pairId = vPair.getClusterPairID();
					// Keeps only pairs whose cluster pair ID belongs to the requested primary
					// array. A volume is added once, however many of its pairs match.
					for (Entry<Integer, String> clusterPairEntry : primaryMap.entrySet()) {
						if (clusterPairEntry.getKey().equals(pairId) && !filteredTO.contains(v)) {
							logger.debug("Volume  " + v.getName()
									+ " with cluster Pair id " + pairId
									+ "matches with connections in request.");

							logger.info("Adding volume" + v.getName()
									+ "  with replication state "
									+ vPair.getRemoteReplication().getState()
									+ " to filtered volume list"
									+ " to set the discover devices response");

							filteredTO.add(v);
						}
					}
				}
			}
			// This second pass only counts qualifying pairs of the kept volumes, to fail early
			// when none can produce a device.
			if (filteredTO != null && filteredTO.size() > 0) {
				for (VolumeTO v : filteredTO) {
					VolumePairTO[] vPairs = v.getVolumePairs();
					for (VolumePairTO vPair : vPairs) {
						if (!primaryMap.containsKey(vPair.getClusterPairID())) {
							continue;
						}
						String state = vPair.getRemoteReplication().getState();
						// Whether the volume has a srm_prepareFailover_state attribute decides if
						// a demoted or promoted volume counts even when its pair is not active.
						attributesMap = v.getAttributes();
						if (attributesMap != null && attributesMap.size() > 0) {
							if (attributesMap
									.containsKey("srm_prepareFailover_state")) {
								String volumeState = attributesMap
										.get("srm_prepareFailover_state");
								// Example: a pair whose state is not handled, not "active" and not
								// "PausedManual" still counts here when srm_prepareFailover_state
								// is "promoted", but would not count without that attribute.
								if (VOLUME_PAIRING_WARNINGS_HANDLED
										.contains(state)
										|| state.equalsIgnoreCase("active")
										|| state.equalsIgnoreCase("PausedManual")
										|| volumeState
												.equalsIgnoreCase("demoted")
										|| volumeState
												.equalsIgnoreCase("promoted")) {
									cnt++;
								}
							} else if (VOLUME_PAIRING_WARNINGS_HANDLED
									.contains(state)
									|| state.equalsIgnoreCase("active")
									|| state.equalsIgnoreCase("PausedManual")) {
								cnt++;
							}
						} else if (VOLUME_PAIRING_WARNINGS_HANDLED
								.contains(state)
								|| state.equalsIgnoreCase("active")
								|| state.equalsIgnoreCase("PausedManual")) {
							cnt++;
						}

					}
				}
				logger.debug("Total number of volumes with state active " + cnt);

				// Filtering can keep volumes yet none of them may qualify; that case fails here
				// with no devices built.
				if (cnt == 0) {
					logger.error("No Volumes with active state found on Storage");

					throw new GardavioSRAException(
							ErrorDefinitionsInfo.NO_ACTIVE_VOLUME_PAIR_FOUND
									.getId());
				}

				if (filteredTO != null && filteredTO.size() > 0) {
					logger.debug("Parsing active volumes list to find source and traget device");

					for (VolumeTO v : filteredTO) {
						VolumePairTO[] vPairs = v.getVolumePairs();

						for (VolumePairTO vPair : vPairs) {
							if (!primaryMap.containsKey(vPair.getClusterPairID())) {
								continue;
							}
							// Branch order decides the outcome. An active-like pair goes to
							// sources on readWrite access or to targets on replicationTarget. Any
							// readOnly volume goes to the demoted check, and a PausedManual pair
							// on readWrite to the promoted check. The first two access tests are
							// case-sensitive, the last two are not.
							if ((VOLUME_PAIRING_WARNINGS_HANDLED.contains(vPair
									.getRemoteReplication().getState()) || vPair
									.getRemoteReplication().getState()
									.equalsIgnoreCase("active"))
									&& v.getAccess().equals("readWrite")) {
								logger.debug("Volume "
										+ v.getName()
										+ " has access  "
										+ v.getAccess()
										+ " hence adding it to Source Device");

								// The pair UUID becomes the key of the nested target device,
								// linking source and target entries of one pair.
								volumePairUUID = vPair.getVolumePairUUID();

								logger.info("Setting Discover Devices response for Volume ["
										+ v.getName()
										+ "] for replicated devices.");

								setSourceDeviceResponse(v, volumePairUUID,
										listSourceDevices);
							} else if ((VOLUME_PAIRING_WARNINGS_HANDLED
									.contains(vPair.getRemoteReplication()
											.getState()) || vPair
									.getRemoteReplication().getState()
									.equalsIgnoreCase("active"))
									&& v.getAccess().equals("replicationTarget")) {
									// for targetDevice
								logger.info("Volume [" + v.getName()
										+ "] has access  " + v.getAccess()
										+ " hence adding it to Target Device.");

								// A new TargetDevice is made for each matching pair, and the full
								// volume list is fetched to look for a test-failover volume.
								targetDevice = new TargetDevice();
								List<VolumeTO> listVolumeTOs = volumeService
										.listActiveVolumes(entry, 0, 0);
								// TestWorkflow
								volumePairUUID = vPair.getVolumePairUUID();
								// The target volume's own ID and name are passed on;
								// setDeviceResponseTestWorkFlow lists snapshots of this ID, not of
								// the test-failover volume.
								int volID = v.getVolumeID();
								String tarName = v.getName();

								// A volume whose srm_testFailover_key attribute equals this pair
								// UUID marks a completed test failover. Without one, or without a
								// snapshot carrying the key, the target gets only the key and name.
								VolumeTO testFailoverVolumeTO = getVolume(
										listVolumeTOs, volumePairUUID);

								if (testFailoverVolumeTO != null) {
									logger.info("Setting Discover Devices Response for Volume ["
											+ v.getName()
											+ " ] after execution of Test workflow");

									// May fill targetDevice with a snapshot and append it to the
									// list when a snapshot carrying the test-failover key is
									// found.
									this.setDeviceResponseTestWorkFlow(entry,
											listTargetDevices, volumePairUUID,
											testFailoverVolumeTO, volID, tarName,
											targetDevice);
								}
								// When setDeviceResponseTestWorkFlow already appended this same
								// object, contains finds it and it is not added a second time;
								// otherwise a plain target with key and name is added.
								if (!listTargetDevices.contains(targetDevice)) {
									logger.info("Setting Discover Devices Response for Volume ["
											+ v.getName()
											+ " ] for replicated devices");

									targetDevice.setKey(vPair
											.getVolumePairUUID());
									targetDevice.setName(v.getName());

									listTargetDevices.add(targetDevice);
								}
							} else if (v.getAccess().equalsIgnoreCase("readOnly")) { // Source Device

								logger.info("Volume [" + v.getName()
										+ "] has remote replication state  "
										+ vPair.getRemoteReplication().getState()
										+ " hence setting discover device response for demoted device");

								volumePairUUID = vPair.getVolumePairUUID();

								setDemotedDeviceResponse(v, volumePairUUID,
										listSourceDevices);
							} else if (vPair.getRemoteReplication().getState()
									.equals("PausedManual")
									&& v.getAccess().equalsIgnoreCase("readWrite")) { // targetDevice

								logger.info("Volume [" + v.getName()
										+ "]has remote replication state  "
										+ vPair.getRemoteReplication().getState()
										+ " hence setting discover device response for promoted device");

								volumePairUUID = vPair.getVolumePairUUID();
								setPromotedDeviceResponse(v, volumePairUUID,
										listTargetDevices);
							}
						}
					}
				} else {
					logger.error("Filtered volumes list is empty");

					throw new GardavioSRAException(
							ErrorDefinitionsInfo.NO_ACTIVE_VOLUME_PAIR_FOUND
									.getId());
				}
			} else {
				// Reached when no pair of any active volume carries a cluster pair ID of the
				// requested primary array.
				logger.error("Filtered volumes list is empty");

				throw new GardavioSRAException(
						ErrorDefinitionsInfo.NO_ACTIVE_VOLUME_PAIR_FOUND
								.getId());
			}
		} else {
			logger.error("Active volumes list is empty");
			throw new GardavioSRAException(ErrorDefinitionsInfo.NO_VOLUMES_FOR_REPLICATION_CODE.getId());

		}
		
		logger.debug(methodName + " finished");
	}

	/**
	 * Set response for discover devices after the execution of test workflow
	 * @param entry
	 * @param listTargetDevices
	 * @param volumePairUUID
	 * @param v
	 * @param volId
	 * @param tarName
	 * @param targetDevice
	 * @throws Exception
	 */
	private void setDeviceResponseTestWorkFlow(
			Set<Entry<String, CredentialTO>> entry,
			ArrayList<TargetDevice> listTargetDevices, String volumePairUUID,
			VolumeTO v, int volId, String tarName, TargetDevice targetDevice)
			throws Exception {

		String methodName = "setDeviceResponseTestWorkFlow()->";
		logger.info("Inside " + methodName);

		// Counts volumes scanned so that the mismatch message is logged only while on the last
		// volume, not once per non-matching pair.
		Integer cnt = 0;
		Map<String, String> attributesMap = new HashMap<String, String>();

		// Fetches the active pairs again only to confirm that some volume still holds a pair with
		// this UUID.
		List<VolumeTO> listActivePairInfo = replicationService.getActiveVolumePairInfo(entry);

		if (listActivePairInfo != null && listActivePairInfo.size() > 0) {
			for (VolumeTO pairedVolumeTO : listActivePairInfo) {
				cnt++;
				VolumePairTO[] vPairs = pairedVolumeTO.getVolumePairs();

				for (VolumePairTO vPair : vPairs) {
					// For each pair with the target's UUID, the snapshots of the target volume are
					// listed.
					if (volumePairUUID.equals(vPair.getVolumePairUUID())
							) {
						
						List<SnapshotsListTO> listSnapshotsTOs = volumeService
								.listSnapshots(entry, volId);

						if (listSnapshotsTOs != null
								&& listSnapshotsTOs.size() > 0) {
							// The first snapshot with a srm_testFailover_key attribute is used;
							// only the presence of the key is tested, not its value. The break
							// leaves only the snapshot loop, and the pair and volume loops keep
							// going.
							for (SnapshotsListTO s : listSnapshotsTOs) {
								attributesMap = s.getAttributes();

								if (attributesMap != null
										&& attributesMap.size() > 0
										&& attributesMap
												.containsKey("srm_testFailover_key")) {

									targetDevice.setKey(volumePairUUID);

									targetDevice.setName(tarName);
									snapShot = new Snapshot();
									// The snapshot ID and LUN target come from the test-failover
									// volume, while the recovery point carries the matched
									// snapshot's ID and creation time.
									snapShot.setId(String.valueOf(v
											.getVolumeID()));
									ArrayList<Lun> lunList = new ArrayList<Lun>();
									identity = new Identity();
									Lun lun = new Lun();
									lun.setTarget(v.getIqn());
									lun.setValue(0);
									lunList.add(lun);
									identity.setLun(lunList);
									recoveryPoint = new RecoveryPoint();
									recoveryPoint.setId(String.valueOf(s
											.getSnapshotID()));
									recoveryPoint.setTime(s.getCreateTime());
									snapShot.setIdentity(identity);
									snapShot.setRecoveryPoint(recoveryPoint);
									targetDevice.setSnapshot(snapShot);
									listTargetDevices.add(targetDevice);
									break;
								}
							}
						} else {
							logger.error("No snapshots found for volume id "
									+ volId);
						}

					} else {
						// Example: with 3 active volumes, a pair that does not match is logged
						// only while the third volume is being scanned; earlier mismatches pass
						// silently.
						if (cnt == listActivePairInfo.size()) {
							logger.error("Volume Pair UUID for volume "
									+ v.getName()
									+ " does not match with target key in attributes.");
						}
						// Moves on to the volume's next pair; only a UUID match triggers a
						// snapshot lookup.
						continue;
					}
				}
			}
		} else {
			logger.error("Setting response for discover devices after test workflow."
					+ "No active paired volumes found for volume "
					+ v.getName());
		}
		logger.info(methodName + " finished");

	}

	/**
	 * Fetch the volume from the volume list
	 * @param listVolumeTOs
	 * @param volumePairUUID
	 * @return volumeTO
	 */
	private VolumeTO getVolume(List<VolumeTO> listVolumeTOs,
			String volumePairUUID) {
		String methodName = "getVolume()->";
		logger.info("Inside " + methodName);

		// Returns the first volume whose srm_testFailover_key attribute equals the pair UUID, or
		// null when none does. Volumes without attributes or without that key are skipped.
		for (VolumeTO volumeTO : listVolumeTOs) {
			Map<String, String> attributesMap = volumeTO.getAttributes();

			if (attributesMap != null
					&& attributesMap.containsKey("srm_testFailover_key")) {
				String srm_testFailoverKey = attributesMap
						.get("srm_testFailover_key");
				if (srm_testFailoverKey.equals(volumePairUUID)) {
					logger.debug("Returning volume " + volumeTO.getName()
							+ "which contains attributes set");
					return volumeTO;
				}
			}
		}
		logger.info(methodName + " finished");

		return null;
	}

	/**
	 * Set discover device response for Filtered Source Device volume.
	 * @param filteredTO
	 * @param volumePairUUID
	 * @param listSourceDevices
	 */
	private void setSourceDeviceResponse(VolumeTO filteredTO,
			String volumePairUUID, ArrayList<SourceDevice> listSourceDevices) {
		String methodName = "setSourceDeviceResponse()->";
		logger.info("Inside " + methodName);

		logger.info("Setting discover device response for Source device  "
				+ filteredTO.getName());

		// Builds a read-write source with the volume's ID and name. Its nested target holds only
		// the pair key, and its identity holds one LUN with the volume's IQN and value 0.
		sourceDevice = new SourceDevice();
		Lun lun = new Lun();

		sourceDevice.setId(Integer.toString(filteredTO.getVolumeID()));
		sourceDevice.setName(filteredTO.getName());
		sourceDevice.setState("read-write");

		targetDevice = new TargetDevice();
		targetDevice.setKey(volumePairUUID);

		sourceDevice.setTargetDevice(targetDevice);

		identity = new Identity();
		ArrayList<Lun> lunList = new ArrayList<Lun>();
		lun.setTarget(filteredTO.getIqn());
		lun.setValue(0);
		lunList.add(lun);
		identity.setLun(lunList);
		sourceDevice.setIdentity(identity);

		listSourceDevices.add(sourceDevice);

		logger.info(methodName + " finished");
	}

	/**
	 * Set discover device response for DEMOTED Devices
	 * @param filteredTO
	 * @param volumePairUUID
	 * @param listSourceDevices
	 */
	private void setDemotedDeviceResponse(VolumeTO filteredTO,
			String volumePairUUID, ArrayList<SourceDevice> listSourceDevices) {
		String methodName = "setDemotedDeviceResponse()->";
		logger.info("Inside " + methodName);

		logger.info("Setting discover device response for demoted device  "
				+ filteredTO.getName());
		Map<String, String> attributesMap = filteredTO.getAttributes();

		String srm_recoveryKey = null;

		// Each check below that fails only logs, so the volume is left out of the response without
		// an error. All three must pass: attributes exist, srm_prepareFailover_state is "demoted",
		// and srm_recovery_key equals the pair UUID.
		if (attributesMap != null) {
			if (attributesMap.containsKey("srm_prepareFailover_state")) {
				String volumeState = attributesMap
						.get("srm_prepareFailover_state");

				if (volumeState.equalsIgnoreCase("demoted")) {
					logger.info("Volume " + filteredTO.getName()
							+ " has attributes set with state demoted");

					srm_recoveryKey = attributesMap.get("srm_recovery_key");
					if (srm_recoveryKey.equals(volumePairUUID)) {
						logger.debug("Volume pair ID " + volumePairUUID
								+ " matches with key in attributes");

						// One read-only source is added for each pair of the volume with this
						// UUID. Unlike active sources, it carries no identity or LUN.
						for (VolumePairTO v : filteredTO.getVolumePairs()) {
							if (!v.getVolumePairUUID().equals(volumePairUUID)) {
								continue;
							}
							sourceDevice = new SourceDevice();
							sourceDevice.setId(Integer.toString(filteredTO
									.getVolumeID()));
							sourceDevice.setState("read-only");
							sourceDevice.setName(filteredTO.getName());

							targetDevice = new TargetDevice();
							targetDevice.setKey(v.getVolumePairUUID());
							sourceDevice.setTargetDevice(targetDevice);
							listSourceDevices.add(sourceDevice);
						}
					} else {
						logger.error("Volume pair UUID for volume "
								+ filteredTO.getName()
								+ " does not match with key in attribute");
					}
				} else {
					logger.error("Volume state in attributes for volume "
							+ filteredTO.getName()
							+ " does not contain demoted state");
				}
			} else {
				logger.error("Volume " + filteredTO.getName()
						+ " does not contain key State");
			}
		} else {
			logger.error("No attributes set for volume " + filteredTO.getName());
		}

		logger.info(methodName + " finished");
	}

	/**
	 * Set discover device response for PROMOTED Devices
	 * @param filteredTO
	 * @param volumePairUUID
	 * @param lisTargetDevices
	 */
	private void setPromotedDeviceResponse(VolumeTO filteredTO,
			String volumePairUUID, ArrayList<TargetDevice> lisTargetDevices) {
		String methodName = "setPromotedDeviceResponse()->";
		logger.info("Inside " + methodName);

		logger.info("Setting discover device response for promoted device  "
				+ filteredTO.getName());
		Map<String, String> attributesMap = filteredTO.getAttributes();

		String srm_recoveryKey = null;

		// Mirrors the demoted checks. The state attribute must be "promoted" and srm_recovery_key
		// must equal the pair UUID, and any failure only logs.
		if (attributesMap != null) {
			if (attributesMap.containsKey("srm_prepareFailover_state")) {
				String volumeState = attributesMap
						.get("srm_prepareFailover_state");

				if (volumeState.equalsIgnoreCase("promoted")) {
					logger.info("Volume " + filteredTO.getName()
							+ " has attributes set with state promoted");

					srm_recoveryKey = attributesMap.get("srm_recovery_key");
					if (srm_recoveryKey.equals(volumePairUUID)) {
						logger.debug("Volume pair ID " + volumePairUUID
								+ " matches with key in attributes");

						// Each pair of the volume with this UUID yields a read-write target with
						// key, name and ID. Its identity holds one LUN with the volume's IQN and
						// value 0.
						for (VolumePairTO v : filteredTO.getVolumePairs()) {
							if (!v.getVolumePairUUID().equals(volumePairUUID)) {
								continue;
							}
							targetDevice = new TargetDevice();
							Lun lun = new Lun();

							targetDevice.setKey(v.getVolumePairUUID());
							targetDevice.setState("read-write");
							targetDevice.setName(filteredTO.getName());
							targetDevice.setId(Integer.toString(filteredTO
									.getVolumeID()));
							identity = new Identity();
							ArrayList<Lun> lunList = new ArrayList<Lun>();
							lun.setTarget(filteredTO.getIqn());
							lun.setValue(0);
							lunList.add(lun);
							identity.setLun(lunList);
							targetDevice.setIdentity(identity);
							lisTargetDevices.add(targetDevice);
						}
					} else {
						logger.error("Volume pair UUID for volume "
								+ filteredTO.getName()
								+ " does not match with key in attribute");
					}
				} else {
					logger.error("Volume state in attributes for volume "
							+ filteredTO.getName()
							+ " does not contain promoted state");
				}
			} else {
				logger.error("Volume " + filteredTO.getName()
						+ " does not contain key State");
			}
		} else {
			logger.error("No attributes set for volume " + filteredTO.getName());
		}

		logger.info(methodName + " finished");
	}
}
