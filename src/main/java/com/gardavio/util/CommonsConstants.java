/*
 * Holds the exact method names of a cluster management API as strings, plus two short labels for
 * the local and peer sides. Each value is fixed text, and its casing must stay exactly as written,
 * since "GetDefaultQoS" and "GetDefaultQOS" are different strings.
 */
package com.gardavio.util;

/**
 * Storing all String constants used across this application
 *
 */
public final class CommonsConstants {

	// GardaVio-specific Constants
	public static final String GET_CLUSTER_INFO = "GetClusterInfo";
	/**
	 * Method names are PascalCase with no spaces; acronyms keep their own casing, as in QoS and
	 * ID.
	 */
	public static final String LIST_CLUSTER_FAULTS = "ListClusterFaults";
	public static final String CLEAR_CLUSTER_FAULTS = "ClearClusterFaults";
	public static final String LIST_EVENTS = "ListEvents";
	public static final String LIST_ACTIVE_NODES = "ListActiveNodes";
	public static final String GET_CLUSTER_CAPACITY = "GetClusterCapacity";
	public static final String LIST_CLUSTER_PAIRS = "ListClusterPairs";
	/**
	 * The constant name says VOLUME_PAIRS but its value is "ListActivePairedVolumes"; the value is
	 * what callers get, so keep it when renaming the constant.
	 */
	public static final String LIST_ACTIVE_VOLUME_PAIRS = "ListActivePairedVolumes";
	public static final String MODIFY_VOLUME_PAIR = "ModifyVolumePair";
	public static final String LIST_VOLUME_ACCESS_GROUPS = "ListVolumeAccessGroups";
	public static final String CREATE_VOLUME_ACCESS_GROUP = "CreateVolumeAccessGroup";
	public static final String MODIFY_VOLUME_ACCESS_GROUP = "ModifyVolumeAccessGroup";
	public static final String DELETE_VOLUME_ACCESS_GROUP = "DeleteVolumeAccessGroup";
	public static final String ADD_INITIATORS_TO_VOLUME_ACCESS_GROUP = "AddInitiatorsToVolumeAccessGroup";
	public static final String REMOVE_INITIATORS_FROM_VOLUME_ACCESS_GROUP = "RemoveInitiatorsFromVolumeAccessGroup";
	public static final String ADD_VOLUMES_TO_VOLUME_ACCESS_GROUP = "AddVolumesToVolumeAccessGroup";
	public static final String REMOVE_VOLUMES_FROM_VOLUME_ACCESS_GROUP = "RemoveVolumesFromVolumeAccessGroup";
	public static final String CREATE_VOLUME = "CreateVolume";
	public static final String DELETE_VOLUME = "DeleteVolume";
	public static final String LIST_ACTIVE_VOLUMES = "ListActiveVolumes";
	public static final String MODIFY_VOLUME = "ModifyVolume";
	public static final String CLONE_VOLUME = "CloneVolume";
	public static final String LIST_CLONE_JOBS = "ListCloneJobs";
	public static final String GET_DEFAULT_QOS = "GetDefaultQoS";
	public static final String LIST_VOLUME_STATS_BY_VOLUME = "ListVolumeStatsByVolume";
	public static final String LIST_DELETED_VOLUMES = "ListDeletedVolumes";
	/**
	 * Unlike the names around it, this one does not name a cluster, volume, snapshot or account
	 * object.
	 */
	public static final String GET_ASYNC_RESULT = "GetAsyncResult";
	public static final String CREATE_SNAPSHOT = "CreateSnapshot";
	public static final String LIST_SNAPSHOTS = "ListSnapshots";
	public static final String GET_VOLUME_STATS = "GetVolumeStats";
	public static final String DELETE_SNAPSHOT = "DeleteSnapshot";
	public static final String ADD_ACCOUNT = "AddAccount";
	/**
	 * An account can be looked up either by ID or by name; these are two separate method names,
	 * not one method with an option.
	 */
	public static final String GET_ACCOUNT_BY_ID = "GetAccountByID";
	public static final String GET_ACCOUNT_BY_NAME = "GetAccountByName";
	public static final String LIST_ACCOUNTS = "ListAccounts";
	public static final String MODIFY_ACCOUNT = "ModifyAccount";
	public static final String REMOVE_ACCOUNT = "RemoveAccount";
	/**
	 * ListDrives and ListClusterAdmins keep the same List prefix pattern as the other listing
	 * methods above.
	 */
	public static final String LIST_DRIVES = "ListDrives";
	public static final String LIST_CLUSTER_ADMINS = "ListClusterAdmins";
	/**
	 * These last two values, "Local" and "Peer", name the two sides of a cluster pair rather than
	 * an action, unlike every other value in this class.
	 */
	public static final String LOCAL_CLUSTERS = "Local";
	public static final String PEER_CLUSTERS = "Peer";

}
