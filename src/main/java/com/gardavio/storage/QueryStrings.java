/*
 * Builds a response that pairs string identifiers with display text, drawn in turn from the error
 * definitions, the warning definitions and the connection parameters enumerations. getQueryStrings
 * creates the response objects and an empty list, addToListStringIds fills that list, and the
 * filled list is attached together with the locale. The locale is only recorded in the response;
 * the text comes from the enumerations unchanged, so every locale gets the same entries.
 */
package com.gardavio.storage;

import com.gardavio.util.ConnectionParametersInfo;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.response.QueryStringID;
import com.gardavio.xml.response.QueryStringsResponse;
import com.gardavio.xml.response.Response;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class QueryStrings {
	
	Logger logger  = Logger.getLogger(QueryStrings.class.getName());
	
	/**
	 * Each call builds its own list and response, so nothing carries over from one call to the
	 * next.
	 */
	public Response getQueryStrings(String locale) {
		String methodName = "getQueryStrings()->";
		logger.info("Inside " + methodName);
		Response response = new Response();
		QueryStringsResponse queryStringsResponse = new QueryStringsResponse();
		QueryStringID strId = new QueryStringID();
		
		ArrayList<QueryStringID> listStringIds = new ArrayList<QueryStringID>();
		
		
		addToListStringIds(strId, listStringIds);
		
		queryStringsResponse.setLocale(locale);
		queryStringsResponse.setListStringIds(listStringIds);
		response.setQueryStringsResponse(queryStringsResponse);
		logger.info(methodName + " finished");
		return response;
	}

	private void addToListStringIds(QueryStringID strId,
			ArrayList<QueryStringID> listStringIds) {
		
		/* loop through error definitions info
		 * for each error definition create a QueryStringID
		 * add it to listStringIds
		*/
		ErrorDefinitionsInfo[] errorDefinitionsInfoArray = ErrorDefinitionsInfo.values();
		// The counter goes 1 then 2 within every pass and is reset to 0 at its end, so each error
		// definition adds exactly two entries in this order: Description<id> with its description,
		// then FixHint<id> with its fix hint.
		int i = 0;
		for (ErrorDefinitionsInfo errDefinitionsInfo : errorDefinitionsInfoArray){			
			i++;
			if (i== 1) {
				// A fresh QueryStringID is made for every entry so list items stay distinct; the
				// object passed in as strId is replaced before it is ever added.
				strId = new QueryStringID();
				strId.setId("Description" + errDefinitionsInfo.getId());
				strId.setValue(errDefinitionsInfo.getDescription());
				listStringIds.add(strId);
				i++;				
			}
			if (i==2) {
				strId = new QueryStringID();
				strId.setId("FixHint" + errDefinitionsInfo.getId());
				strId.setValue(errDefinitionsInfo.getFixHint());
				listStringIds.add(strId);				
			}
			
			i=0;
		}
		
		// loop through warning definitions info 
		// for each warning create a QueryStringID
		// add it to listStringIds

		WarningDefinitionsInfo[] warningDefinitionsInfoArray = WarningDefinitionsInfo.values();
		// Same two-entry pattern for warnings, keyed WarningDesc<id> and WarningHint<id>, appended
		// after all error entries.
		i = 0;
		for (WarningDefinitionsInfo warnDefinitionsInfo : warningDefinitionsInfoArray){			
			i++;
			if (i== 1) {
				strId = new QueryStringID();
				strId.setId("WarningDesc" + warnDefinitionsInfo.getId());
				strId.setValue(warnDefinitionsInfo.getDescription());
				listStringIds.add(strId);
				i++;
			}
			if (i==2) {
				strId = new QueryStringID();
				strId.setId("WarningHint" + warnDefinitionsInfo.getId());
				strId.setValue(warnDefinitionsInfo.getFixHint());
				listStringIds.add(strId);
								
			}
			
			i=0;
		}
		
		// loop through connection parameters info
		//for each connection parameter create a QueryStringId
		//add it to listStringIds
		
		ConnectionParametersInfo[] connectionParametersInfoArray = ConnectionParametersInfo.values();
		for (ConnectionParametersInfo connectionParam : connectionParametersInfoArray){
			// Constants whose enum constant name contains "_ID" add nothing; the rest are keyed by
			// their own string ID rather than a prefix.
			if(!connectionParam.name().contains("_ID")){
				strId = new QueryStringID();
				strId.setId(connectionParam.getStringID());
				strId.setValue(connectionParam.getText());
				listStringIds.add(strId);
			}
		}
	}


}
