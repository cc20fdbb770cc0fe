/*
 * Fixed identity strings for the adapter, read by the controller's startup log and by the array
 * model reported in capabilities.
 */
package com.gardavio.config;

public class StorageAdapterInfo {
	public static final String ADAPTER_NAME = "GardaVio";
    public static final String ADAPTER_VERSION_NUMBER = "1.0"; 
    public static final String ADAPTER_BUILD_NUMBER = "7";       
    public static final String ADAPTER_VENDOR = "GardaVio Inc."; 
    public static final String ADAPTER_UUID = "gardavio-6f47acc";   
    public static final String ADAPTER_HELP_URL = "https://www.sra-vendor.example";
    
    /**
     * Reported as one array model name, so several models share a single entry.
     */
    public static final String SUPPORTED_ARRAY_MODEL_NAME = "SF3010 and SF6010 and SF9010";
    public static final String SUPPORTED_ARRAY_MODEL_VENDOR = "GardaVio";
    
    public static final String  ADAPTER_RELEASE_DATE = "20 Feb 2015";
}
