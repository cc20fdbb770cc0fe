/*
 * Defines the error codes the adapter can report, each with a code string, a description and a
 * hint on how to fix it. Codes run from "1001" to "1030" in declaration order, one per entry with
 * no gaps or repeats, and are held as strings rather than numbers. Most hints are a single space
 * rather than an empty string, so a check for an empty hint will not find them.
 */
package com.gardavio.util;

public enum ErrorDefinitionsInfo {
	/**
	 * The first entry takes code "1001"; each later entry is one higher, so INVALID_REQUEST, the
	 * thirtieth, takes "1030".
	 */
	AUTHENTICATION_FAIL_CODE ("1001", "Authentication fail due to incorrect username or password", "Make sure the username or password is correct"),
	API_FAIL_CODE ("1002", "Error while executing REST Api", "Make sure the Rest API executed with proper arguments and syntax"),
	/**
	 * This hint is a single space, not empty; the same holds for most entries below that have no
	 * real advice.
	 */
	IP_HOSTNAME_INCORRECT ("1003", "Connection timeout while connecting to cluster. Check if the IP/Hostname is entered correctly", " "),
	CLUSTER_PAIRING_ERROR ("1004", "Cluster pairing is not there between local and peer clusters", " "),
	/**
	 * Some descriptions and hints begin with a space, such as this hint; the text is returned
	 * exactly as written, spaces included.
	 */
	INVALID_IP_ADDRESS ("1005","Invalid IP Address entered.", " Ensure that the IP Address is entered in correct IPv4 format."),
	CREDENTIALS_NULL_ERROR ("1006","Username or password cannot be empty", "Re-renter correct credentials."),
	IPADDRESS_NULL_ERROR ("1007","Hostname or IP Address cannot be empty", " "),
	/**
	 * The description holds a literal {VolumeName} token; this enum stores it as is and never
	 * fills it in itself.
	 */
	VOLUME_NOT_PAIRED_CORRECTLY ("1008","Volume {VolumeName} is either inactive or not paired correctly", " "),
	SYNC_ID_NOT_FOUND ("1009","Replicated device not found on storage. Device-Id not found", " "),
	TARGET_INACTIVE_STATE ("1010","Replicated Target Device on storage is in inactive state.", " "),
	USER_PERMISSION_DENIED ("1011","User has permission denied.", " "),
	GENERAL_ERROR ("1012","API Exception - Error while executing command. Please check log file for details", " "),
	SNAPSHOT_NOT_DELETED ("1013","Snapshot could not be deleted.", " "),
	CLONED_VOLUME_NOT_DELETED ("1014","Cloned Volume could not be deleted.", " "),
	PEERARRAYID_DOES_NOT_MATCH_CODE ("1015","Peer ArrayID and actual Peer Storage ArrayID does not match.", " "),
	PRIMARYARRAYID_DOES_NOT_MATCH_CODE ("1016","Primary ArrayID and actual Primary Storage ArrayID does not match.", " "),
	NO_VOLUMES_FOR_REPLICATION_CODE ("1017","No volumes are configured for replication.", " "),
	/**
	 * The constant name mixes No_ with upper case as written, so any reference must use that exact
	 * spelling.
	 */
	No_CLUSTER_PAIRS_FOR_ARRAY ("1018","No Cluster Pairing found for given storage cluster ID.", " "),
	NO_ACTIVE_VOLUME_PAIR_FOUND ("1019","No replicated volume with appropriate configuration found on storage for this cluster pair", "Please ensure there is atleast one replicating volume pair on storage "),
	TARGET_DEVICE_NOT_EXIST ("1020","Requested target device does not exist.", "Ensure that the device is present on storage."),
	SAME_IP_ERROR_CODE("1021","Local and Peer Clusters cannot be configured with same MVIP/Hostname.", " Please enter a paired MVIP/Hostname as a peer cluster."),
	NO_ADMIN_USER_PRESENT ("1022","Administrative user are not found","Perform discoverArray command with admin user"),
	ADMIN_USER_REQUIRED("1023","User do not have administrative privileges","Perform discoverArray command with admin user"),
	ALL_NA_VALUES ("1024","Atleast one Local Cluster details and one Peer Cluster details are mandatory.", " "),
	DEVICE_NOT_EXIST ("1025","Requested device does not exist.", "Ensure that the device is present on storage."),
	DEVICE_NOT_FAILOVERED("1026","Requested device was not failovered.", " "),
	VOLUME_PAIRING_INCONSISTENT_STATE("1027","Volume pair state is in incosistent state. Please correct the state", " "),
	SYNC_ID_NOT_CORRECT("1028","SyncId and ID in the request does not match", " "),
	INVALID_SOURCE_DEVICE("1029","Source Device mentioned is not valid", " "),
	/**
	 * The last entry ends the list with a semicolon; a new entry added after it would take code
	 * "1031" to keep the sequence unbroken.
	 */
	INVALID_REQUEST("1030","Request is not valid", " ");
	
	private String id;
	private String description;
	/**
	 * Holds the hint text passed as the third constructor argument, often just " ".
	 */
	private String fixHint;

	/**
	 * Parameters desc and hint fill the fields description and fixHint; the order is code,
	 * description, then hint.
	 */
	private ErrorDefinitionsInfo (String id, String desc, String hint) {
		this.id = id;
		this.description = desc;
		this.fixHint = hint;
	}

	public String getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getFixHint() {
		return fixHint;
	}
}
