/*
 * Command line strings, lowercase and separated by spaces, for showing and changing
 * high-availability settings, RAID volumes and iSCSI targets. Several are prefixes of others, such
 * as "system show ha" of "system show ha config", so a prefix match cannot tell them apart.
 */
package com.gardavio.util;

public class SRACommands {
	
	public static final String SYSTEM_SHOW_HA = "system show ha";
	public static final String SYSTEM_SHOW_NAME = "system show name";
	public static final String SYSTEM_SHOW_HA_CONFIG = "system show ha config";
	public static final String SYSTEM_SHOW_HA_VOLUMES = "system show ha volumes";
	public static final String RAID_SHOW_VOLUME = "raid show volume";
	public static final String ISCSI_SHOW_TARGET = "iscsi show target";
	public static final String ISCSI_DELETE_TARGET = "iscsi delete target";
	public static final String SYSTEM_SET_HA_VOLUME_ATTRIBUTE = "system set ha volume_attribute";
	/**
	 * Each option comes in a peer and a local form that differ only in the last word; the
	 * underscore and the spelling "prefered" are part of the value.
	 */
	public static final String PREFERED_MASTER_PEER = "prefered_master peer";
	public static final String PREFERED_MASTER_LOCAL = "prefered_master local";
	/**
	 * "system show ha volume" is a prefix of "system show ha volumes", and "raid show volume" is a
	 * prefix of "raid show volumes".
	 */
	public static final String SYSTEM_SHOW_HA_VOLUME = "system show ha volume";
	public static final String RAID_SHOW_VOLUMES = "raid show volumes";
	public static final String ISCSI_CREATE_TARGET = "iscsi create target";
	public static final String SYSTEM_SET_HA_VOLUME_DELETE = "system set ha volume_delete";
	public static final String SYSTEM_SET_HA_VOLUME_CREATE = "system set ha volume_create";
	/**
	 * As with prefered_master, the sync_source option takes either peer or local as its second
	 * word.
	 */
	public static final String SYNC_SOURCE_PEER = "sync_source peer";
	public static final String SYNC_SOURCE_LOCAL = "sync_source local";
	
}
