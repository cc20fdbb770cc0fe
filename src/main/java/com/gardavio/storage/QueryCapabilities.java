/*
 * Builds a capabilities response by copying the replication software, array models, commands and
 * storage features from a newly made AdapterCapabilitiesList into one AdapterCapabilites object.
 */
package com.gardavio.storage;

import com.gardavio.config.AdapterCapabilitiesList;
import com.gardavio.xml.response.AdapterCapabilites;
import com.gardavio.xml.response.Response;

import org.apache.log4j.Logger;

public class QueryCapabilities {
	Logger logger = Logger.getLogger(QueryCapabilities.class.getName()); 
	
	public Response getQueryCapabilities() {
		String methodName = "getQueryCapabilities()->";
		logger.info("Inside " +methodName);
		Response response = new Response();
		AdapterCapabilites adapterCap = new AdapterCapabilites();
		// A new list holder is made on each call, and all four values come from this one instance.
		AdapterCapabilitiesList adapterCapData = new AdapterCapabilitiesList();
		
		adapterCap.setReplicationSoftware(adapterCapData.getListOfReplicationSoftware());
		adapterCap.setArrayModel(adapterCapData.getListOfArrayModels());
		adapterCap.setCommands(adapterCapData.getListOfCommands());
		adapterCap.setFeatures(adapterCapData.getStorageFeatures());
		
		response.setAdapterCapabilities(adapterCap);
		
		logger.info(methodName +" finished");
		return response;
		
	}

}
