/*
 * Runs the discovery and synchronization commands through the shared harness against the clusters
 * seeded from stubs/seed.json, then checks the parsed response with XPath. Each test builds its
 * parameter block from the cluster ids of the local and peer connections. Because the constructor
 * calls useStandIn, the superclass reseeds the clusters before every test, so no test sees
 * another's changes. A third cluster, north, is used only by the test of an active pair without a
 * known delay.
 */
package com.gardavio.controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * discoverArrays, discoverDevices, queryDeviceDetails, syncOnce and querySyncStatus against the
 * stand-in clusters of stubs/seed.json.
 */
public class DiscoveryTest extends SraTestSupport {

	/**
	 * Address and array id of a third seeded cluster; the id is sent as ArrayId while NORTH is the
	 * local connection, so the two must name the same cluster.
	 */
	private static final String NORTH = "127.0.0.3";
	private static final String NORTH_ID = "north-3c03";

	public DiscoveryTest() {
		useStandIn();
	}

	/**
	 * Puts ArrayId and PeerArrayId first and appends the device XML unchanged;
	 * parameters("SyncOnceParameters", "a", "b", "") gives
	 * <SyncOnceParameters><ArrayId>a</ArrayId><PeerArrayId>b</PeerArrayId></SyncOnceParameters>.
	 * Values are joined without escaping, so they must be plain text.
	 */
	private static String parameters(String block, String arrayID, String peerID, String sourceDevices) {
		return "<" + block + "><ArrayId>" + arrayID + "</ArrayId><PeerArrayId>" + peerID + "</PeerArrayId>"
				+ sourceDevices + "</" + block + ">";
	}

	@Test
	public void discoverArraysListsTheLocalArrayWithItsPeer() throws Exception {
		// East is the local cluster and west the peer, both as admin; only the local array is
		// listed, with west as its peer.
		Document response = run("discoverArrays", connections(EAST, WEST));
		assertEquals(1, count(response, "/Response/Arrays/Array"));
		assertEquals(EAST_ID, xpath(response, "/Response/Arrays/Array/@id"));
		assertEquals("cluster-east", xpath(response, "/Response/Arrays/Array/Name"));
		assertEquals(WEST_ID, xpath(response, "/Response/Arrays/Array/PeerArrays/PeerArray/@id"));
	}

	@Test
	public void discoverArraysRefusesAUserWhoIsNoAdministrator() throws Exception {
		// Only the local connection's user changes; the peer keeps the admin credentials, so the
		// error is tied to the local login.
		Document response = run("discoverArrays", connections(EAST, WEST, "monitor", "monitor-pass"));
		assertEquals("1023", xpath(response, "/Response/Error/@code"));
	}

	@Test
	public void discoverArraysRefusesAWrongPassword() throws Exception {
		Document response = run("discoverArrays", connections(EAST, WEST, "admin", "wrong"));
		assertEquals("1001", xpath(response, "/Response/Error/@code"));
	}

	@Test
	public void discoverDevicesFindsSourcesAtTheProtectedSiteAndTargetsAtTheRecoverySite() throws Exception {
		// East is local here and the empty last argument sends no device list.
		Document protectedSite = run("discoverDevices", connections(EAST, WEST),
				parameters("DiscoverDevicesParameters", EAST_ID, WEST_ID, ""));
		assertEquals(2, count(protectedSite, "//SourceDevices/SourceDevice"));
		// Source device 1 names its pair by the key of its nested TargetDevice.
		assertEquals(PAIR_DB, xpath(protectedSite, "//SourceDevice[@id='1']/TargetDevice/@key"));
		assertEquals("read-write", xpath(protectedSite, "//SourceDevice[@id='1']/@state"));
		assertEquals("iqn.2010-01.com.gardavio:east-5ca1.vol-db.1", xpath(protectedSite, "//SourceDevice[@id='1']/Identity/Lun/@target"));
		// The protected site writes no TargetDevices wrapper at all.
		assertEquals(0, count(protectedSite, "//TargetDevices"));

		// The same clusters with roles swapped, west local and east peer, so the replicas come
		// back as targets keyed by the pair UUIDs.
		Document recoverySite = run("discoverDevices", connections(WEST, EAST),
				parameters("DiscoverDevicesParameters", WEST_ID, EAST_ID, ""));
		assertEquals(2, count(recoverySite, "//TargetDevices/TargetDevice"));
		assertEquals("vol-logs-replica", xpath(recoverySite, "//TargetDevice[@key='" + PAIR_LOGS + "']/Name"));
	}

	@Test
	public void discoverDevicesRefusesAnArrayIdThatIsNotTheLocalCluster() throws Exception {
		// West's id is sent as ArrayId while east is the local connection, so the id does not
		// match the local cluster.
		Document response = run("discoverDevices", connections(EAST, WEST),
				parameters("DiscoverDevicesParameters", WEST_ID, WEST_ID, ""));
		assertEquals("1016", xpath(response, "/Response/Error/@code"));
	}

	@Test
	public void queryDeviceDetailsReportsThePairsReplicationStateAndMode() throws Exception {
		// With an empty extra, list builds <Devices><Device id="1"></Device>...; ids 1, 42 and x1
		// each get their own result: properties for 1, error 1025 for 42 and error 1029 for the
		// non-numeric x1, so one bad id does not fail the request.
		Document response = run("queryDeviceDetails", connections(EAST, WEST), "<QueryDeviceDetailsParameters><ArrayId>" + EAST_ID
				+ "</ArrayId>" + list("Devices", "Device", "id", "", "1", "42", "x1") + "</QueryDeviceDetailsParameters>");
		String properties = "/Response/DeviceDetails/Device[@id='1']/CustomProperties/CustomProperty";
		assertEquals("Active", xpath(response, properties + "[@name='ReplicationState']"));
		assertEquals("Async", xpath(response, properties + "[@name='ReplicationMode']"));
		assertEquals("1025", xpath(response, "//Device[@id='42']/Error/@code"));
		assertEquals("1029", xpath(response, "//Device[@id='x1']/Error/@code"));
	}

	@Test
	public void syncOnceReportsEachDeviceFromItsReplicationLag() throws Exception {
		// Device 42 is mixed in so that one failing device gets its own Error while devices 1 and
		// 2 still report synchronization.
		Document response = run("syncOnce", connections(EAST, WEST), parameters("SyncOnceParameters", EAST_ID, WEST_ID,
				"<SourceDevices><SourceDevice id=\"1\"/><SourceDevice id=\"2\"/><SourceDevice id=\"42\"/></SourceDevices>"));
		// The sync id returned for device 1 is sync-1, the same value querySyncStatus later takes
		// back as SyncId.
		assertEquals("sync-1", xpath(response, "//SourceDevice[@id='1']/Synchronization/@id"));
		assertEquals("complete", xpath(response, "//SourceDevice[@id='1']/Synchronization/Status"));
		// Device 1 is already complete; device 2 stays inProgress with a remaining-time estimate
		// of 65.
		assertEquals("inProgress", xpath(response, "//SourceDevice[@id='2']/Synchronization/Status"));
		assertEquals("65", xpath(response, "//SourceDevice[@id='2']/Synchronization/RemainingTimeEstimate"));
		assertEquals("1009", xpath(response, "//SourceDevice[@id='42']/Error/@code"));
	}

	@Test
	public void syncOnceAndQuerySyncStatusReportAnActivePairWithNoKnownDelayAsInProgress() throws Exception {
		// SyncId is included so the one block is valid for querySyncStatus; syncOnce receives it
		// too.
		String device = "<SourceDevices><SourceDevice id=\"1\"><SyncId>sync-1</SyncId></SourceDevice></SourceDevices>";
		// North is the local cluster here, with west as its peer.
		Document synced = run("syncOnce", connections(NORTH, WEST), parameters("SyncOnceParameters", NORTH_ID, WEST_ID, device));
		assertEquals("inProgress", xpath(synced, "//SourceDevice[@id='1']/Synchronization/Status"));
		Document status = run("querySyncStatus", connections(NORTH, WEST), parameters("QuerySyncStatusParameters", NORTH_ID, WEST_ID, device));
		assertEquals("inProgress", xpath(status, "//SourceDevice[@id='1']/Synchronization/Status"));
	}

	@Test
	public void querySyncStatusChecksTheSyncIdAgainstItsDevice() throws Exception {
		// Device 2 sends its own sync id while device 1 sends sync-2, which belongs to device 2,
		// so only device 1 is refused with 1028.
		Document response = run("querySyncStatus", connections(EAST, WEST), parameters("QuerySyncStatusParameters", EAST_ID, WEST_ID,
				"<SourceDevices><SourceDevice id=\"2\"><SyncId>sync-2</SyncId></SourceDevice>"
						+ "<SourceDevice id=\"1\"><SyncId>sync-2</SyncId></SourceDevice></SourceDevices>"));
		assertEquals("inProgress", xpath(response, "//SourceDevice[@id='2']/Synchronization/Status"));
		assertEquals("1028", xpath(response, "//SourceDevice[@id='1']/Error/@code"));
	}
}
