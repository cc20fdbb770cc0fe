/*
 * Five label strings for iSCSI target details; "TargetName" has no space, unlike the other
 * multiword labels.
 */
package com.gardavio.util;

public class IscsiShowTargetConstants {
	
	public static final String TARGET_ALIAS = "Target Alias";
	public static final String TARGET_NAME = "TargetName";
	public static final String VOLUME_NAME = "Logical Volume";
	public static final String IP_ADDRESS = "IP Address";
	public static final String PORT = "Port";
}
