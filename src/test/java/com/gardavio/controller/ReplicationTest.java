/*
 * Covers reprotect and restore after a failover of the database pair. Before each test,
 * failOverTheDatabaseVolume prepares volume 1 at east and fails it over at west, so every test
 * starts with west's replica promoted and presented to esx1. The constructor's useStandIn call has
 * the clusters reseeded before that, so each test begins from the same state. Commands run with
 * east or west as the local connection as each step needs, and the clusters' state is then read
 * directly through VolumeService.
 */
package com.gardavio.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.gardavio.service.ReplicationService;
import com.gardavio.service.VolumeService;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumeAccessGroupTO;
import com.gardavio.tos.VolumeTO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Reprotect (prepareReverseReplication, reverseReplication) and restore
 * (prepareRestoreReplication, restoreReplication) after east's volume 1 failed over to west.
 */
public class ReplicationTest extends SraTestSupport {

	private final VolumeService volumeService = new VolumeService();

	public ReplicationTest() {
		useStandIn();
	}

	@Before
	public void failOverTheDatabaseVolume() throws Exception {
		// Presents the pair to esx1, so west's volume gets a host group that reverseReplication
		// and prepareRestoreReplication later act on.
		failover("1", PAIR_DB, "<AccessGroup id=\"esx1\"/>");
	}

	/** prepareFailover at east, then failover at west, presenting the pair to the given groups. */
	private void failover(String id, String key, String accessGroups) throws Exception {
		// prepareFailover must run at east before failover at west; accessGroups is placed inside
		// the device's AccessGroups, an empty string giving it none.
		run("prepareFailover", connections(EAST, WEST), "<PrepareFailoverParameters><ArrayId>" + EAST_ID
				+ "</ArrayId><SourceDevices><SourceDevice id=\"" + id + "\"/></SourceDevices></PrepareFailoverParameters>");
		run("failover", connections(WEST, EAST), "<FailoverParameters><ArrayId>" + WEST_ID + "</ArrayId>"
				+ "<AccessGroups><AccessGroup id=\"esx1\"><Initiator id=\"" + INITIATOR + "\"/></AccessGroup></AccessGroups>"
				+ "<TargetDevices><TargetDevice key=\"" + key + "\"><AccessGroups>" + accessGroups + "</AccessGroups>"
				+ "</TargetDevice></TargetDevices></FailoverParameters>");
	}

	/**
	 * Derives the block name from the command name, reverseReplication giving
	 * ReverseReplicationParameters, and sends each id as a Device.
	 */
	private Document runOnDevices(String name, String local, String peer, String localID, String peerID, String... ids) throws Exception {
		String block = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Parameters";
		return run(name, connections(local, peer), "<" + block + "><ArrayId>" + localID + "</ArrayId><PeerArrayId>" + peerID
				+ "</PeerArrayId>" + list("Devices", "Device", "id", "", ids) + "</" + block + ">");
	}

	private VolumeTO volume(String mvip) throws Exception {
		// Reads back the first volume listActiveVolumes returns for 1, 1, which the tests treat as
		// the failed-over volume.
		return volumeService.listActiveVolumes(cluster(mvip), 1, 1).get(0);
	}

	@Test
	public void reprotectTurnsTheReplicationAroundOnceAndIsANoOpAfterwards() throws Exception {
		// East's old source gets its own host group first, so the test can see that preparation
		// removes it.
		VolumeAccessGroupTO group = new VolumeAccessGroupTO();
		group.setName("esx-east");
		group.setInitiators(new String[] { INITIATOR });
		group.setVolumes(new int[] { 1 });
		volumeService.createVolumeAccessGroup(cluster(EAST), group);
		// Changes east's pair for volume 1 directly before reprotect; after preparation its state
		// is checked not to be PausedManual.
		new ReplicationService().modifyVolumePair(cluster(EAST), 1, true);

		// abc is not numeric, and its error is reported under id 0, so the assertion looks for
		// Device id 0, not abc.
		Document prepared = runOnDevices("prepareReverseReplication", EAST, WEST, EAST_ID, WEST_ID, "1", "abc");
		assertEquals(1, count(prepared, "//Device[@id='1']/Success"));
		assertEquals("1029", xpath(prepared, "//Device[@id='0']/Error/@code"));
		VolumeTO oldSource = volume(EAST);
		// East's volume becomes a replication target with no host groups.
		assertEquals("replicationTarget", oldSource.getAccess());
		assertTrue(oldSource.getVolumeAccessGroups().isEmpty());
		assertNotEquals("PausedManual", oldSource.getVolumePairs()[0].getRemoteReplication().getState());

		// Roles swap: west is now local and east its peer.
		Document reversed = runOnDevices("reverseReplication", WEST, EAST, WEST_ID, EAST_ID, "1");
		assertEquals(1, count(reversed, "//Device[@id='1']/Success"));
		// West's group from failover is still there, so no warning, unlike the test that deletes
		// it.
		assertEquals(0, count(reversed, "//Device/Warnings"));
		VolumeTO newSource = volume(WEST);
		assertEquals("readWrite", newSource.getAccess());
		assertEquals("Active", newSource.getVolumePairs()[0].getRemoteReplication().getState());
		assertEquals(1, newSource.getVolumeAccessGroups().size());
		List<SnapshotsListTO> snapshots = volumeService.listSnapshots(cluster(WEST), 1);
		assertEquals(1, snapshots.size());
		// The snapshot taken during reverse is tagged srm_reprotect_key with the pair key.
		assertEquals(PAIR_DB, snapshots.get(0).getAttributes().get("srm_reprotect_key"));

		// Running it a second time warns 2001 instead of reversing twice.
		Document again = runOnDevices("reverseReplication", WEST, EAST, WEST_ID, EAST_ID, "1");
		assertEquals("2001", xpath(again, "//Device[@id='1']/Warnings/Warning/@code"));
	}

	@Test
	public void reverseReplicationWarnsWhenNoHostGroupTakesTheVolume() throws Exception {
		// Deletes the group failover gave west's volume, so reverse still succeeds but warns 2004.
		volumeService.deleteVolumeAccessGroup(cluster(WEST), volume(WEST).getVolumeAccessGroups().get(0));
		Document reversed = runOnDevices("reverseReplication", WEST, EAST, WEST_ID, EAST_ID, "1");
		assertEquals(1, count(reversed, "//Device[@id='1']/Success"));
		assertEquals("2004", xpath(reversed, "//Device[@id='1']/Warnings/Warning/@code"));
	}

	@Test
	public void restoreDemotesTheRecoveredVolumeAndResumesTheOriginalDirection() throws Exception {
		// Restore starts at west, which gives up the recovered volume: it becomes a replication
		// target and loses its groups.
		Document prepared = runOnDevices("prepareRestoreReplication", WEST, EAST, WEST_ID, EAST_ID, "1");
		assertEquals(1, count(prepared, "//Device[@id='1']/Success"));
		VolumeTO recovered = volume(WEST);
		assertEquals("replicationTarget", recovered.getAccess());
		assertTrue(recovered.getVolumeAccessGroups().isEmpty());

		// Then east is local again, its volume writable with the pair Active.
		Document restored = runOnDevices("restoreReplication", EAST, WEST, EAST_ID, WEST_ID, "1");
		assertEquals(1, count(restored, "//Device[@id='1']/Success"));
		VolumeTO source = volume(EAST);
		assertEquals("readWrite", source.getAccess());
		assertEquals("Active", source.getVolumePairs()[0].getRemoteReplication().getState());
	}

	@Test
	public void prepareRestoreReplicationLeavesAGroupThatDoesNotListThePair() throws Exception {
		// Fails over device 2 with no groups of its own; preparing restore of device 2 must keep
		// the one group the volume read back by volume(WEST) still has, as that group does not
		// list PAIR_LOGS.
		failover("2", PAIR_LOGS, "");
		Document prepared = runOnDevices("prepareRestoreReplication", WEST, EAST, WEST_ID, EAST_ID, "2");
		assertEquals(1, count(prepared, "//Device[@id='2']/Success"));
		assertEquals(1, volume(WEST).getVolumeAccessGroups().size());
	}

	@Test
	public void prepareRestoreReplicationWithoutItsParametersIsAnInvalidRequest() throws Exception {
		// Only the Connections block is sent, with no parameters block, and the response carries
		// error 1030.
		assertEquals("1030", xpath(run("prepareRestoreReplication", connections(WEST, EAST)), "/Response/Error/@code"));
	}
}
