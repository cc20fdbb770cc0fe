/*
 * Lists every known error and warning code with its description and fix hint. Each
 * ErrorDefinitionsInfo and WarningDefinitionsInfo constant becomes one definition object, built by
 * the two private helpers into lists that are set on a single response.
 */
package com.gardavio.storage;

import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.WarningDefinitionsInfo;
import com.gardavio.xml.response.ErrorDefinitions;
import com.gardavio.xml.response.Response;
import com.gardavio.xml.response.WarningDefinitions;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class QueryErrorDefinitions {
	static Logger logger = Logger.getLogger(QueryErrorDefinitions.class.getName());
	public Response getQueryErrorDefinitions() {
		String methodName = "getQueryErrorDefinitions()->";
		logger.info("Inside " +methodName);
		
		ArrayList<ErrorDefinitions> listErrorDefinitions = new ArrayList<ErrorDefinitions>();
		ArrayList<WarningDefinitions> listWarningDefinitions = new ArrayList<WarningDefinitions>();
		Response response = new Response();
		ErrorDefinitions errorDefinitions = new ErrorDefinitions();
		WarningDefinitions warningDefinitions = new WarningDefinitions();
		
		// The objects passed in only serve as starting values; each helper replaces its argument
		// on every pass, so the lists hold one new object per enum constant.
		this.addToListErrorDefinitions(errorDefinitions,listErrorDefinitions);
		this.addToListWarningDefinitions(warningDefinitions, listWarningDefinitions);
		
		response.setListErrorDefinations(listErrorDefinitions);
		response.setListWarningDefinitions(listWarningDefinitions);
		
		logger.info(methodName +" finished");
		return response;
	}

	private void addToListWarningDefinitions(WarningDefinitions warningDefinitions, ArrayList<WarningDefinitions> listWarningDefinitions) {
		
		// values() returns constants in declaration order, so the list follows that order, and a
		// newly added constant appears here with no change to this class.
		for(WarningDefinitionsInfo warnDefinitionsInfo: WarningDefinitionsInfo.values()) {
			warningDefinitions = new WarningDefinitions();
			warningDefinitions.setCode(warnDefinitionsInfo);
			warningDefinitions.setWarnDefinitionDescription(warnDefinitionsInfo);
			warningDefinitions.setWarnDefinitionFixHint(warnDefinitionsInfo);
			
			listWarningDefinitions.add(warningDefinitions);
		}
		
	}

	private void addToListErrorDefinitions(ErrorDefinitions errorDefinitions, ArrayList<ErrorDefinitions> listErrorDefinitions) {
		// Same pattern for errors: each object takes its code, description and fix hint from the
		// same constant.
		for(ErrorDefinitionsInfo errDefinitionsInfo: ErrorDefinitionsInfo.values()){
			errorDefinitions = new ErrorDefinitions();
			errorDefinitions.setCode(errDefinitionsInfo);
			errorDefinitions.setErrDefinitionDescription(errDefinitionsInfo);
			errorDefinitions.setErrDefinitionFixHint(errDefinitionsInfo);
			
			listErrorDefinitions.add(errorDefinitions);
		}
		
	}

}
