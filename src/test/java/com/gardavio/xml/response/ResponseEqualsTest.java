/*
 * Checks that Identity and PeerArrays equals return false against a String and against a fresh
 * instance of the same type.
 */
package com.gardavio.xml.response;

import static org.junit.Assert.assertFalse;

import java.util.ArrayList;

import org.junit.Test;

/**
 * equals of the response elements that SRM's lists are built from.
 */
public class ResponseEqualsTest {

	@Test
	public void equalsIsFalseForAnotherTypeOrAnUnsetField() {
		Identity identity = new Identity();
		Identity withLuns = new Identity();
		// Even an empty list makes the two Identity objects unequal here.
		withLuns.setLun(new ArrayList<Lun>());
		assertFalse(identity.equals(withLuns));
		assertFalse(withLuns.equals("lun"));

		PeerArrays peer = new PeerArrays();
		PeerArrays west = new PeerArrays();
		west.setId("west-7b02");
		assertFalse(peer.equals(west));
		assertFalse(west.equals("west-7b02"));
	}
}
