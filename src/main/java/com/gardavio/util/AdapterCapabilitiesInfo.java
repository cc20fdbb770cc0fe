package com.gardavio.util;

public class AdapterCapabilitiesInfo {

	/**
	 * false indicates that the array does not support discovery of arrays
	 * running multiple storage software
	 */
	public static final Boolean MULTI_ARRAY_DISCOVERY = false;

	/**
	 * false indicates that array does not have support for tracks
	 * I.E barriers across multiple paired volumes 
	 */
	public static final Boolean CONSISTENCY_GROUPS = false;

	/**
	 * true indicates that the array supports dynamic access 
	 * restrictions for newly created volumes 
	 */
	public static final Boolean DYNAMIC_ACCESS_RESTRICTION = true;

	/**
	 * true indicates that the adapter only specifies a single LUN per iSCSI target
	 */
	public static final Boolean ONE_LUN_PER_ISCSI_TARGET = true;

	/**
	 * false indicates that the array does not support VM consistency
	 */
	public static final Boolean VM_IMAGE_CONSISTENCY = false;

	/**
	 * format used to identify devices, one of:
	 * number+target, target+number, hostname, IP address, servicetagnumber
	 */
	public static final String DEVICE_IDENTIFICATION = "number+target";

	/**
	 * indicates that the SRA requires that any command sent to it be sent to the 
	 * source array that the call applies to
	 */
	public static final String EXECUTION_LOCATION = "source";

	public enum ReplicationSoftwaresInfo {
		GARDAVIO_REPLICATION_SOFTWARE("GardaVio Element OS", "6-P2 and 7");
		
		private String softwareName;
		private String softwareVersion;
		
		private ReplicationSoftwaresInfo (String softwareName, String softwareVersion) {
			this.softwareName = softwareName;
			this.softwareVersion = softwareVersion;
		}
		
		public String getSoftwareName () {
			return softwareName;
		}

		public String getSoftwareVersion () {
			return softwareVersion;
		}
	}

	public enum Protocols {
		ISCSI("iSCSI");
		
		private String protocol;
		
		private Protocols (String protocol) {
			this.protocol = protocol;
		}
		
		public String getProtocol () {
			return this.protocol;
		}
	}
	
	public enum Locales {
		ENGLISH("en");
		
		private String locale;
		
		private Locales (String locale) {
			this.locale = locale;
		}
		
		public String getLocale () {
			return this.locale;
		}
	}
	
	public enum CommandCustomProperty {
		REPLICATION_STATE("ReplicationState", "ReplicationState", "Replication state of device"),
		REPLICATION_MODE("ReplicationMode", "ReplicationMode", "Replication mode of device");

		private String customName;
		private String customID;
		private String customDesc;
		
		private CommandCustomProperty (String customName, String customID, String customDesc) {
			this.customName = customName;
			this.customID = customID;
			this.customDesc = customDesc;
		}
		
		public String getCustomName () {
			return this.customName;
		}
		
		public String getCustomID () {
			return this.customID;
		}
		
		public String getCustomDesc () {
			return this.customDesc;
		}
	}
}
