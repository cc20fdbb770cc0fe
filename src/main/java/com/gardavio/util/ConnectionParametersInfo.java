/*
 * Lists the connection parameters offered for setting up local and peer clusters, each entry
 * holding up to three strings: a parameter key, a display string key and its English text. Entries
 * come in groups: an _ID entry sets only the key, while its _TITLE and _HINT entries set only the
 * display key and text. Username and password fields have only title and hint entries. Every hint
 * tells the user to enter 'na' when a field does not apply.
 */
package com.gardavio.util;

public enum ConnectionParametersInfo {
	/**
	 * Here stringID and text are null, so getStringID() and getText() return null for every _ID
	 * entry; for _TITLE and _HINT entries it is getId() that returns null.
	 */
	LOCAL_CLUSTER1_ID ("localCls1ID", null, null),
	LOCAL_CLUSTER1_TITLE(null, "localCls1Title", "Local Cluster1"),
	LOCAL_CLUSTER1_HINT(null, "localCls1Hint", "Note: Atleast one cluster should be configured for Replication. All Usernames and Passwords specified must have Cluster-Admin privileges."),
	
	/**
	 * The four MVIP groups differ only in the trailing digit of their values; ADDRESS_SPA_ID has
	 * no digit in its constant name, yet its key is "clusterMVIP1" and its display keys end in 1.
	 */
	ADDRESS_SPA_ID("clusterMVIP1", null, null),
	ADDRESS_SPA_TITLE(null, "clsmvipTitle1", "MVIP"),
	ADDRESS_SPA_HINT(null, "clsmvipHint1", "Enter MVIP/Hostname of Cluster or 'na' if not applicable."),
	
	ADDRESS_SPA_ID2("clusterMVIP2", null, null),
	ADDRESS_SPA_TITLE2(null, "clsmvipTitle2", "MVIP"),
	ADDRESS_SPA_HINT2(null, "clsmvipHint2", "Enter MVIP/Hostname of Cluster or 'na' if not applicable."),
	
	ADDRESS_SPA_ID3("clusterMVIP3", null, null),
	ADDRESS_SPA_TITLE3(null, "clsmvipTitle3", "MVIP"),
	ADDRESS_SPA_HINT3(null, "clsmvipHint3", "Enter MVIP/Hostname of Cluster or 'na' if not applicable."),
	
	ADDRESS_SPA_ID4("clusterMVIP4", null, null),
	ADDRESS_SPA_TITLE4(null, "clsmvipTitle4", "MVIP"),
	ADDRESS_SPA_HINT4(null, "clsmvipHint4", "Enter MVIP/Hostname of Cluster or 'na' if not applicable."),
	
	/**
	 * Local cluster 1 and 2 and peer cluster 1 and 2 each have their own ID, TITLE and HINT trio,
	 * with the same hint text shared by all four.
	 */
	LOCAL_CLUSTER2_ID("localCls2ID", null, null),
	LOCAL_CLUSTER2_TITLE(null, "localCls2Title", "Local Cluster2"),
	LOCAL_CLUSTER2_HINT(null, "localCls2Hint", "Note: Atleast one cluster should be configured for Replication. All Usernames and Passwords specified must have Cluster-Admin privileges."),
	
	PEER_CLUSTER1_ID("peerCls1ID", null, null),
	PEER_CLUSTER1_TITLE(null, "peerCls1Title", "Peer Cluster1"),
	PEER_CLUSTER1_HINT(null, "peerCls1Hint", "Note: Atleast one cluster should be configured for Replication. All Usernames and Passwords specified must have Cluster-Admin privileges."),
	
	PEER_CLUSTER2_ID("peerCls2ID", null, null),
	PEER_CLUSTER2_TITLE(null, "peerCls2Title", "Peer Cluster2"),
	PEER_CLUSTER2_HINT(null, "peerCls2Hint", "Note: Atleast one cluster should be configured for Replication. All Usernames and Passwords specified must have Cluster-Admin privileges."),
	
	/**
	 * No _ID entry exists for usernames or passwords, so these prompts carry only display keys and
	 * text.
	 */
	LOCAL_CLUSTER1_USERNAME_TITLE(null, "localCls1UsernameTitle", "Username"),
	LOCAL_CLUSTER1_USERNAME_HINT(null, "localCls1UsernameHint", "Enter username for Local Cluster or 'na' if not applicable."),
	
	LOCAL_CLUSTER1_PASSWORD_TITLE(null, "localCls1PasswordTitle", "Password"),
	/**
	 * Display keys are looked up as written, so the spelling "localCls1PaswordHint" must be kept
	 * exactly for the key to match.
	 */
	LOCAL_CLUSTER1_PASSWORD_HINT(null, "localCls1PaswordHint", "Enter password for Local Cluster or 'na' if not applicable."),
	
	LOCAL_CLUSTER2_USERNAME_TITLE(null, "localCls2UsernameTitle", "Username"),
	LOCAL_CLUSTER2_USERNAME_HINT(null, "localCls2UsernameHint", "Enter username for Local Cluster or 'na' if not applicable."),
	
	LOCAL_CLUSTER2_PASSWORD_TITLE(null, "localCls2PasswordTitle", "Password"),
	LOCAL_CLUSTER2_PASSWORD_HINT(null, "localCls2PaswordHint", "Enter password for Local Cluster or 'na' if not applicable."),
	
	PEER_CLUSTER1_USERNAME_TITLE(null, "peerCls1UsernameTitle", "Username"),
	PEER_CLUSTER1_USERNAME_HINT(null, "peerCls1UsernameHint", "Enter username for Peer Cluster or 'na' if not applicable."),
	
	PEER_CLUSTER1_PASSWORD_TITLE(null, "peerCls1PasswordTitle", "Password"),
	PEER_CLUSTER1_PASSWORD_HINT(null, "peerCls1PaswordHint", "Enter password for Peer Cluster or 'na' if not applicable."),
	
	PEER_CLUSTER2_USERNAME_TITLE(null, "peerCls2UsernameTitle", "Username"),
	PEER_CLUSTER2_USERNAME_HINT(null, "peerCls2UsernameHint", "Enter username for Peer Cluster or 'na' if not applicable."),
	
	PEER_CLUSTER2_PASSWORD_TITLE(null, "peerCls2PasswordTitle", "Password"),
	PEER_CLUSTER2_PASSWORD_HINT(null, "peerCls2PaswordHint", "Enter password for Peer Cluster or 'na' if not applicable.");
	
	
	/**
	 * Key that selects this entry's display text; null for every _ID entry.
	 */
	private String stringID;
	/**
	 * Parameter key; null for every _TITLE and _HINT entry.
	 */
	private String id;
	private String text;
	
	/**
	 * Fields are declared stringID, id, text, but the constructor takes id first, then stringID,
	 * then text; a new entry such as X("key", null, null) puts its key in id.
	 */
	private ConnectionParametersInfo (String id, String stringID, String text) {
		this.id = id;
		this.stringID = stringID;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public String getStringID() {
		return stringID;
	}

	public String getText() {
		return text;
	}
}
