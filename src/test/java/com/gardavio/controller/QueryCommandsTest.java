/*
 * Runs the query commands that answer from the adapter's own definitions, plus one connection
 * check, through the shared harness. The constructor never calls useStandIn, so the harness starts
 * and resets no clusters for these tests and any request that reached a cluster would have none to
 * talk to.
 */
package com.gardavio.controller;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The commands that need no cluster, and the connection check that fails before any cluster is
 * contacted.
 */
public class QueryCommandsTest extends SraTestSupport {

	@Test
	public void queryInfoDescribesTheAdapterAndCompletes() throws Exception {
		Document response = run("queryInfo");
		assertEquals("gardavio-6f47acc", xpath(response, "/Response/AdapterInfo/Uuid"));
		assertEquals("AdapterName", xpath(response, "/Response/AdapterInfo/Name/@stringId"));
		// progress takes the last number between tags in the status file, which must reach 100
		// once the command ends.
		assertEquals("100", progress());
	}

	@Test
	public void queryCapabilitiesListsEveryCommandAndTheQueryStringsLocale() throws Exception {
		Document response = run("queryCapabilities");
		// The count of commands the adapter lists; adding or removing a command means changing it.
		assertEquals(20, count(response, "/Response/AdapterCapabilities/Commands/Command"));
		assertEquals("en", xpath(response, "//Command[@name='queryStrings']/Locales/Locale/@id"));
		assertEquals("number+target", xpath(response, "//Features/DeviceIdentification"));
	}

	@Test
	public void queryConnectionParametersGivesEachConnectionItsOwnHints() throws Exception {
		Document response = run("queryConnectionParameters");
		assertEquals(4, count(response, "/Response/AdapterConnectionParameters/Connection"));
		// The second local connection has hint string ids of its own, not those of the first.
		assertEquals("localCls2PaswordHint", xpath(response, "//Connection[@id='localCls2ID']/Password/Hint/@stringId"));
		assertEquals("localCls2UsernameHint", xpath(response, "//Connection[@id='localCls2ID']/Username/Hint/@stringId"));
	}

	@Test
	public void queryErrorDefinitionsListsErrorsAndWarnings() throws Exception {
		Document response = run("queryErrorDefinitions");
		assertEquals("Description1006", xpath(response, "//ErrorDefinition[@code='1006']/Description/@stringId"));
		assertEquals(4, count(response, "/Response/WarningDefinitions/WarningDefinition"));
	}

	@Test
	public void queryStringsGivesTheTextOfEveryStringId() throws Exception {
		Document response = run("queryStrings", "<QueryStringsParameters><Locale>en</Locale></QueryStringsParameters>");
		assertEquals("en", xpath(response, "/Response/Strings/@locale"));
		// The text belongs to Description1006, the string id the error definition for 1006 uses.
		assertEquals("Username or password cannot be empty", xpath(response, "//String[@id='Description1006']"));
		assertEquals(1, count(response, "//String[@id='localCls2PaswordHint']"));
	}

	@Test
	public void anEmptyPasswordIsRefusedBeforeAnyClusterIsContacted() throws Exception {
		// Only the local password is empty; the peer still has credentials, and error 1006 comes
		// back although this class starts no clusters.
		Document response = run("discoverArrays", connections(EAST, WEST, "admin", ""));
		assertEquals("1006", xpath(response, "/Response/Error/@code"));
	}
}
