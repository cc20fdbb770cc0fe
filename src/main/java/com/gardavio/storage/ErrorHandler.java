package com.gardavio.storage;

import com.gardavio.xml.response.Error;
import com.gardavio.xml.response.Response;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Builds a response carrying a given error code.
 */

public class ErrorHandler {
	/**
	 * Shared by all instances.
	 */
	static Logger logger = Logger.getLogger(ErrorHandler.class.getName());

	/**
	 * Create a response holding a single error with the given code.
	 * @param errId
	 * @return Response
	 */
	public Response throwError(String errId) {

		String methodName = "throwError()->";

		logger.info("Inside " + methodName);

		logger.info("Error Code: " + errId);

		Response response = new Response();

		Error error = new Error();
		ArrayList<Error> listErrors = new ArrayList<Error>();

		error.setCode(errId);
		listErrors.add(error);
		response.setListError(listErrors);

		logger.info(methodName + " finished");

		return response;

	}
}
