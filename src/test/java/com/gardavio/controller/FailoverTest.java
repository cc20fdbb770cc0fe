/*
 * Drives the failover commands through the shared harness, then checks both the XML response and
 * the clusters' state, which VolumeService reads directly with the same admin credentials the
 * harness uses. Test failover and failover run with west local and east peer; prepareFailover runs
 * with east local and must come before failover in any test that fails over. The string helpers
 * build the parameter blocks, and createGroup and westVolumesWith set up and inspect west outside
 * the commands. The constructor's useStandIn call has the clusters reseeded before each test, so
 * clones, groups and snapshots never carry over.
 */
package com.gardavio.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardavio.service.VolumeService;
import com.gardavio.tos.SnapshotsListTO;
import com.gardavio.tos.VolumeAccessGroupTO;
import com.gardavio.tos.VolumeTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * testFailoverStart, testFailoverStop, prepareFailover, failover and their checks against the
 * stand-in clusters: east (127.0.0.1) is the protected site, west (127.0.0.2) the recovery site.
 */
public class FailoverTest extends SraTestSupport {

	/**
	 * Used to replace the closing </TargetDevices> tag: PAIR_LOGS is appended with an empty
	 * AccessGroups and the wrapper is closed again, giving that device no host group.
	 */
	private static final String NO_HOST = "<TargetDevice key=\"" + PAIR_LOGS + "\"><AccessGroups/></TargetDevice></TargetDevices>";
	/**
	 * One group, esx1, holding INITIATOR; presented puts it ahead of the device list and each
	 * device refers to it by id.
	 */
	private static final String ACCESS_GROUPS = "<AccessGroups><AccessGroup id=\"esx1\"><Initiator id=\"" + INITIATOR
			+ "\"/></AccessGroup></AccessGroups>";

	/**
	 * Reads and changes the clusters directly, outside the commands under test.
	 */
	private final VolumeService volumeService = new VolumeService();

	public FailoverTest() {
		useStandIn();
	}

	/**
	 * Sends ArrayId as west's id, then the esx1 group, then each key as a TargetDevice presented
	 * to esx1; presented("FailoverParameters", PAIR_DB) gives one TargetDevice with key PAIR_DB
	 * and an AccessGroup id="esx1".
	 */
	private static String presented(String block, String... keys) {
		return "<" + block + "><ArrayId>" + WEST_ID + "</ArrayId>" + ACCESS_GROUPS
				+ list("TargetDevices", "TargetDevice", "key", "<AccessGroups><AccessGroup id=\"esx1\"/></AccessGroups>", keys)
				+ "</" + block + ">";
	}

	/**
	 * Test failover runs at the recovery site, so west is the local connection and east the peer.
	 */
	private Document testFailoverStart(String... keys) throws Exception {
		return run("testFailoverStart", connections(WEST, EAST), presented("TestFailoverStartParameters", keys));
	}

	/**
	 * Runs with east local, so the ids are east's volume ids.
	 */
	private Document prepareFailover(String... ids) throws Exception {
		return run("prepareFailover", connections(EAST, WEST), "<PrepareFailoverParameters><ArrayId>" + EAST_ID + "</ArrayId>"
				+ list("SourceDevices", "SourceDevice", "id", "", ids) + "</PrepareFailoverParameters>");
	}

	/**
	 * Derives the block name from the command name, checkFailover giving CheckFailoverParameters;
	 * the devices carry no access groups.
	 */
	private Document runOnTargetDevices(String name, String... keys) throws Exception {
		String block = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Parameters";
		return run(name, connections(WEST, EAST), "<" + block + "><ArrayId>" + WEST_ID + "</ArrayId>"
				+ list("TargetDevices", "TargetDevice", "key", "", keys) + "</" + block + ">");
	}

	/** A group on west for the initiator, tagged with the test failover keys unless they are null. */
	private void createGroup(String initiator, String testFailoverKeys) throws Exception {
		VolumeAccessGroupTO group = new VolumeAccessGroupTO();
		group.setName("esx");
		group.setInitiators(new String[] { initiator });
		group.setVolumes(new int[0]);
		if (testFailoverKeys != null) {
			// Tags the group with the same srm_testFailover_key attribute the commands use; one
			// value can list several keys separated by commas, as in the stop test.
			group.setAttributes(Collections.singletonMap("srm_testFailover_key", testFailoverKeys));
		}
		// Created on west, the cluster where test failover looks for host groups.
		volumeService.createVolumeAccessGroup(cluster(WEST), group);
	}

	private List<VolumeTO> westVolumesWith(String attribute) throws Exception {
		List<VolumeTO> volumes = new ArrayList<VolumeTO>();
		for (VolumeTO volume : volumeService.listActiveVolumes(cluster(WEST), 0, 0)) {
			// Only the presence of the attribute counts, not its value.
			if (volume.getAttributes().containsKey(attribute)) {
				volumes.add(volume);
			}
		}
		return volumes;
	}

	@Test
	public void testFailoverStartPresentsAWritableCloneOfEachTargetAndIsANoOpTheSecondTime() throws Exception {
		// Both pairs are presented in one request.
		Document response = testFailoverStart(PAIR_DB, PAIR_LOGS);

		// Clones are recognized by srm_testFailover_key, which holds the pair key each was cloned
		// for.
		List<VolumeTO> clones = westVolumesWith("srm_testFailover_key");
		assertEquals(2, clones.size());
		// Taking the first clone as PAIR_DB's relies on the listing following the request order,
		// which the next assertion checks.
		VolumeTO clone = clones.get(0);
		assertEquals(PAIR_DB, clone.getAttributes().get("srm_testFailover_key"));
		assertEquals("readWrite", clone.getAccess());
		String device = "//TargetDevice[@key='" + PAIR_DB + "']/Snapshot";
		// The Snapshot id and its LUN target both describe the clone volume, not the replica.
		assertEquals(String.valueOf(clone.getVolumeID()), xpath(response, device + "/@id"));
		assertEquals(clone.getIqn(), xpath(response, device + "/Identity/Lun/@target"));
		List<SnapshotsListTO> snapshots = volumeService.listSnapshots(cluster(WEST), 1);
		assertEquals(1, snapshots.size());
		// The one snapshot listed is the one reported as the RecoveryPoint id.
		assertEquals(String.valueOf(snapshots.get(0).getSnapshotID()), xpath(response, device + "/RecoveryPoint/@id"));
		List<VolumeAccessGroupTO> groups = volumeService.listVolumeAccessGroups(cluster(WEST), 0, 0);
		// A single group on west holds the initiator and both clones.
		assertEquals(1, groups.size());
		assertArrayEquals(new String[] { INITIATOR }, groups.get(0).getInitiators());
		assertEquals(2, groups.get(0).getVolumes().length);

		// Repeating the same request makes no new clones; each device carries warning 2001
		// instead.
		Document again = testFailoverStart(PAIR_DB, PAIR_LOGS);
		assertEquals(2, count(again, "//TargetDevice/Warnings/Warning[@code='2001']"));
		assertEquals(2, westVolumesWith("srm_testFailover_key").size());
	}

	@Test
	public void testFailoverStartPresentsEachNewHostThroughTheOneTestGroup() throws Exception {
		// The first run creates the test group for PAIR_DB.
		testFailoverStart(PAIR_DB);
		// This group has no test failover keys, so the command must not take it as its own.
		createGroup("iqn.1998-01.com.vmware:esx-prod", null);
		// The second run presents PAIR_LOGS to another initiator; it joins the existing test group
		// instead of a new one, so two groups remain and the first listed holds both initiators.
		run("testFailoverStart", connections(WEST, EAST), presented("TestFailoverStartParameters", PAIR_LOGS).replace(INITIATOR, INITIATOR + "2"));
		List<VolumeAccessGroupTO> groups = volumeService.listVolumeAccessGroups(cluster(WEST), 0, 0);
		assertEquals(2, groups.size());
		assertEquals(2, groups.get(0).getInitiators().length);
	}

	@Test
	public void testFailoverStartAndFailoverWarnOfADeviceGivenNoHost() throws Exception {
		String device = "//TargetDevice[@key='" + PAIR_LOGS + "']";
		// PAIR_DB is presented normally and PAIR_LOGS with no group, so only PAIR_LOGS warns 2004
		// and gets no Identity under its Snapshot.
		Document test = run("testFailoverStart", connections(WEST, EAST), presented("TestFailoverStartParameters", PAIR_DB).replace("</TargetDevices>", NO_HOST));
		assertEquals("2004", xpath(test, device + "/Warnings/Warning/@code"));
		assertEquals(0, count(test, device + "/Snapshot/Identity"));
		// Both sources are prepared at east before failover runs at west with the same no-host
		// device.
		prepareFailover("1", "2");
		Document failover = run("failover", connections(WEST, EAST), presented("FailoverParameters", PAIR_DB).replace("</TargetDevices>", NO_HOST));
		assertEquals("2004", xpath(failover, device + "/Warnings/Warning/@code"));
		// In failover the Identity sits directly under TargetDevice, not under a Snapshot.
		assertEquals(0, count(failover, device + "/Identity"));
	}

	@Test
	public void testFailoverStartNamesTheUnknownDeviceItCouldNotFind() throws Exception {
		// The unknown key comes first, yet PAIR_DB is still cloned.
		Document response = testFailoverStart("no-such-pair", PAIR_DB);
		assertEquals("1020", xpath(response, "//TargetDevice[@key='no-such-pair']/Error/@code"));
		assertEquals(1, count(response, "//TargetDevice[@key='" + PAIR_DB + "']/Snapshot"));
	}

	@Test
	public void checkTestFailoverStartFindsEachActivePairAndNamesTheUnknownKey() throws Exception {
		// Only a check: the last assertion shows it makes no clones on west.
		Document response = runOnTargetDevices("checkTestFailoverStart", PAIR_DB, PAIR_LOGS, "no-such-pair");
		assertEquals(2, count(response, "/Response/CheckTestFailoverStartResults/TargetDevices/TargetDevice/Success"));
		assertEquals("1020", xpath(response, "//TargetDevice[@key='no-such-pair']/Error/@code"));
		assertEquals(0, westVolumesWith("srm_testFailover_key").size());
	}

	@Test
	public void checkFailoverRefusesAPairThatFailoverHasPaused() throws Exception {
		String device = "/Response/CheckFailoverResults/TargetDevices/TargetDevice[@key='" + PAIR_DB + "']";
		// Before failover the pair passes the check.
		assertEquals(1, count(runOnTargetDevices("checkFailover", PAIR_DB), device + "/Success"));
		// After prepareFailover and failover the pair is paused, and checkFailover then answers
		// 1010.
		prepareFailover("1");
		run("failover", connections(WEST, EAST), presented("FailoverParameters", PAIR_DB));
		assertEquals("1010", xpath(runOnTargetDevices("checkFailover", PAIR_DB), device + "/Error/@code"));
	}

	@Test
	public void discoverDevicesListsAFailedOverVolumeOnceUnderTheFailedOverPair() throws Exception {
		// Only volume 2, the PAIR_LOGS pair, is failed over.
		prepareFailover("2");
		run("failover", connections(WEST, EAST), presented("FailoverParameters", PAIR_LOGS));
		// Rediscovery at west must list that volume once, under the failed-over pair's key, not
		// twice.
		Document response = run("discoverDevices", connections(WEST, EAST), "<DiscoverDevicesParameters><ArrayId>" + WEST_ID
				+ "</ArrayId><PeerArrayId>" + EAST_ID + "</PeerArrayId></DiscoverDevicesParameters>");
		assertEquals(1, count(response, "//TargetDevice[@id='2']"));
		assertEquals(PAIR_LOGS, xpath(response, "//TargetDevice[@id='2']/@key"));
	}

	@Test
	public void testFailoverStopRemovesTheSnapshotsClonesAndAccessGroup() throws Exception {
		// Creates both clones and the test group first.
		testFailoverStart(PAIR_DB, PAIR_LOGS);
		Document response = runOnTargetDevices("testFailoverStop", PAIR_DB, PAIR_LOGS);
		assertEquals(2, count(response, "//TargetDevice/Success"));
		assertEquals(0, westVolumesWith("srm_testFailover_key").size());
		assertEquals(0, volumeService.listSnapshots(cluster(WEST), 1).size());
		assertEquals(0, volumeService.listVolumeAccessGroups(cluster(WEST), 0, 0).size());
	}

	@Test
	public void testFailoverStopTakesItsKeysOnlyFromTheGroupThatListsThem() throws Exception {
		// Two groups on west: one tagged for another test, one listing PAIR_DB among other keys.
		createGroup(INITIATOR + "2", "other-test");
		createGroup(INITIATOR, PAIR_DB + ",other-1,other-2");
		// Stopping PAIR_DB removes only that key: the first group keeps other-test and the second
		// keeps other-1,other-2, so both groups remain and are read back in creation order.
		runOnTargetDevices("testFailoverStop", PAIR_DB);
		List<VolumeAccessGroupTO> groups = volumeService.listVolumeAccessGroups(cluster(WEST), 0, 0);
		assertEquals("other-test", groups.get(0).getAttributes().get("srm_testFailover_key"));
		assertEquals("other-1,other-2", groups.get(1).getAttributes().get("srm_testFailover_key"));
	}

	@Test
	public void prepareFailoverDemotesTheSourceAndTakesASnapshot() throws Exception {
		// x1 is not a numeric id and gets its own error 1029 while volume 1 succeeds.
		Document response = prepareFailover("1", "x1");
		assertEquals(1, count(response, "//SourceDevice[@id='1']/Success"));
		assertEquals("1029", xpath(response, "//SourceDevice[@id='x1']/Error/@code"));
		// Reads east's volume 1 directly: read-only, marked demoted and tagged with its pair key,
		// as is the snapshot taken of it.
		VolumeTO source = volumeService.listActiveVolumes(cluster(EAST), 1, 1).get(0);
		assertEquals("readOnly", source.getAccess());
		assertEquals("demoted", source.getAttributes().get("srm_prepareFailover_state"));
		assertEquals(PAIR_DB, source.getAttributes().get("srm_recovery_key"));
		assertEquals(PAIR_DB, volumeService.listSnapshots(cluster(EAST), 1).get(0).getAttributes().get("srm_recovery_key"));

		// A second prepareFailover of the same volume warns 2001 instead of acting again.
		assertEquals("2001", xpath(prepareFailover("1"), "//SourceDevice[@id='1']/Warnings/Warning/@code"));
	}

	@Test
	public void failoverPromotesTheTargetAndPresentsItToTheInitiator() throws Exception {
		prepareFailover("1");
		// An unknown key mixed in gets error 1020 without blocking PAIR_DB.
		Document response = run("failover", connections(WEST, EAST), presented("FailoverParameters", PAIR_DB, "no-such-pair"));
		String device = "//TargetDevice[@key='" + PAIR_DB + "']";
		// The response reports west's volume id 1, now read-write, with its own LUN target and the
		// name of the snapshot taken for failover.
		assertEquals("1", xpath(response, device + "/@id"));
		assertEquals("read-write", xpath(response, device + "/@state"));
		assertEquals("iqn.2010-01.com.gardavio:west-7b02.vol-db-replica.1", xpath(response, device + "/Identity/Lun/@target"));
		assertEquals("srm-failover-snap-vol-db-replica", xpath(response, device + "/RecoveryPoint/@name"));
		assertEquals("1020", xpath(response, "//TargetDevice[@key='no-such-pair']/Error/@code"));

		// Reads west directly: the replica is writable and its pair is paused manually.
		VolumeTO target = volumeService.listActiveVolumes(cluster(WEST), 1, 1).get(0);
		assertEquals("readWrite", target.getAccess());
		assertEquals("PausedManual", target.getVolumePairs()[0].getRemoteReplication().getState());
		// Looks up the group named by the volume's first group id; srm_recovery_key may list more
		// keys than PAIR_DB, hence contains instead of equality.
		VolumeAccessGroupTO group = volumeService.listVolumeAccessGroups(cluster(WEST), target.getVolumeAccessGroups().get(0), 1).get(0);
		assertArrayEquals(new String[] { INITIATOR }, group.getInitiators());
		assertTrue(group.getAttributes().get("srm_recovery_key").contains(PAIR_DB));
	}
}
