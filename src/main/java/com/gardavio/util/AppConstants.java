/*
 * Shared string constants: the command names the adapter answers to, two lists that sort volume
 * pair status strings into a handled group and a not handled group, fragments for log messages,
 * and names for stored state. Nothing here is computed; each value is fixed when the class loads,
 * so editing a string changes what any exact comparison against it will accept.
 */
package com.gardavio.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppConstants {

	// Commands supported in VMWare SRM
	public static final String CMD_QUERY_INFO = "queryInfo";
	/**
	 * Each command name is camel case, and Java string equality is case-sensitive, so "queryinfo"
	 * would not equal "queryInfo".
	 */
	public static final String CMD_QUERY_STRINGS = "queryStrings";
	public static final String CMD_QUERY_ERROR_DEFINITIONS = "queryErrorDefinitions";
	public static final String CMD_QUERY_CAPABILITIES = "queryCapabilities";
	public static final String CMD_QUERY_CONNECTION_PARAMETERS = "queryConnectionParameters";
	public static final String CMD_DISCOVER_ARRAYS = "discoverArrays";
	public static final String CMD_DISCOVER_DEVICES = "discoverDevices";
	public static final String CMD_QUERY_DEVICE_DETAILS = "queryDeviceDetails";
	public static final String CMD_CHECK_TEST_FAILOVER_START = "checkTestFailoverStart";
	public static final String CMD_CHECK_FAILOVER = "checkFailover";
	public static final String CMD_TEST_FAILOVER_START = "testFailoverStart";
	public static final String CMD_TEST_FAILOVER_STOP = "testFailoverStop";
	public static final String CMD_FAILOVER = "failover";
	public static final String CMD_PREPARE_FAILOVER = "prepareFailover";
	public static final String CMD_SYNC_ONCE = "syncOnce";
	public static final String CMD_QUERY_SYNC_STATUS = "querySyncStatus";
	public static final String CMD_REVERSE_REPLICATION = "reverseReplication";
	public static final String CMD_PREPARE_REVERSE_REPLICATION = "prepareReverseReplication";
	public static final String CMD_RESTORE_REPLICATION = "restoreReplication";
	public static final String CMD_PREPARE_RESTORE_REPLICATION = "prepareRestoreReplication";

	// discoverArray command response customproperty
	public static final String ADAPTER_NAME_STRINGID = "AdapterName";
	public static final String ADAPTER_VENDOR_STRINGID = "AdapterVendor";

	/**
	 * Statuses are whole strings with their Paused or Stopped prefix, so "PausedManual" and
	 * "PausedManualRemote" are separate entries. A status in neither this list nor the handled
	 * list belongs to neither group.
	 */
	public static final List<String> VOLUME_PAIRING_WARNINGS_NOT_HANDLED = new ArrayList<String>(
			Arrays.asList("PausedMisconfigured", "PausedVolumeSizeMismatch", "PausedClusterFull", "PausedManualRemote",
					"PausedManual", "StoppedMisconfigured"));

	/**
	 * None of these eight entries appears in the six above, so a status can fall in one group at
	 * most.
	 */
	public static final List<String> VOLUME_PAIRING_WARNINGS_HANDLED = new ArrayList<String>(
			Arrays.asList("PausedDisconnected", "ResumingConnected", "ResumingRRSync", "ResumingLocalSync",
					"ResumingDataTransfer", "PausedSlowLink", "PausedQoS", "PausedXCopy"));

	/**
	 * INSIDE_LITERAL ends with a space and FINISHED_LITERAL starts with one, so each joins
	 * straight onto a name: "Inside " + "x" gives "Inside x", and "x" + " finished" gives "x
	 * finished".
	 */
	public static final String INSIDE_LITERAL = "Inside ";
	public static final String FINISHED_LITERAL = " finished";
	public static final String ERROR_CONNECTION_DATABASE_LITERAL = "Error closing connection ";
	public static final String SRM_TESTFAILOVER_STATE = "srm_testFailover_state";

	/**
	 * The key names end in _key and the two state names end in _state, and every value here
	 * differs, so nothing stored under one name can clash with another.
	 */
	public static final String SRM_TESTFAILOVER_KEY = "srm_testFailover_key";
	public static final String SRM_RECOVERY_KEY = "srm_recovery_key";
	public static final String SRM_PREPAREFAILOVER_STATE = "srm_prepareFailover_state";
	public static final String SRM_RESTORE_KEY = "srm_restore_key";
	public static final String SRM_REPROTECT_KEY = "srm_reprotect_key";

}
