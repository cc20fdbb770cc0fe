/*
 * Returns fixed adapter identity data: the name, version, vendor, UUID and help link are literal
 * values set on one AdapterInfo inside a new response.
 */
package com.gardavio.storage;

import com.gardavio.xml.response.AdapterInfo;
import com.gardavio.xml.response.Response;

import org.apache.log4j.Logger;

public class QueryInfo {
	Logger logger = Logger.getLogger(QueryInfo.class.getName()); 
	
	public Response getQueryInfo(){
		
		String methodName = "getQueryInfo()->";
		logger.info("Inside " +methodName);
		
		Response response = new Response();
		AdapterInfo adapterInfo= new AdapterInfo();
		
		// Nothing else supplies these values, so editing a literal here changes what every caller
		// receives.
		adapterInfo.setName("Example Storage");
		adapterInfo.setVersion("1.0.7");
		adapterInfo.setVendor("Example Storage Inc.");
		adapterInfo.setUuid("gardavio-6f47acc");
		adapterInfo.setHelpUrl("https://www.vendor.example");
		
		response.setAdapterInfo(adapterInfo);
		
		logger.info(methodName +" finished");
		return response;
	}

}
