package com.gardavio.util;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.thetransactioncompany.jsonrpc2.client.ConnectionConfigurator;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2Session;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionOptions;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

/**
 * JSONRPC utility class 
 * </p> This class creates - 
 * 		1. A ObjectMapper() object which is used to map JSON fields to object fields.
 * 		2. The JSONRPC2SESSION
 *
 */
public final class JsonRpcUtil {

	private static final Logger LOG = Logger.getLogger(JsonRpcUtil.class);

	public static final ObjectMapper MAPPER;

	static {

		MAPPER = new ObjectMapper();
		MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		// abstract serializer and de-serializer for Java class type with
		// arbitrary type id resolution.
		SimpleModule dateDeserializeModule = new SimpleModule("CustomJsonDateDeserialize", new Version(1, 0, 0, null))
				.addDeserializer(Date.class, new CustomJsonDateDeserialize());

		// add Module to the JSON to Object mapping
		MAPPER.registerModule(dateDeserializeModule);
	}

	/**
	 * To create a connection with the JSONRPC server. Since we are using HTTP
	 * as a protocol for transferring JSONRPC Object, we create session with the
	 * data like - Request header, connection timeout etc
	 * 
	 * @param url
	 * @param username
	 * @param password
	 * @return
	 * @throws MalformedURLException
	 */
	public static JSONRPC2Session createJsonRpcSession(final String url, final String username, final String password)
			throws MalformedURLException {

		String methodName = "createJsonRpcSession->";
		LOG.info("Inside " + methodName);

		/*
		 * configurator is an interface to transfer an url to HttpURLConnection
		 * object. Whenever this interface is used, an url and its parameters
		 * are send as an parameter. You can then modify the HTTP Header.
		 */
		ConnectionConfigurator connectionConfigurator = new ConnectionConfigurator() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see
			 * com.thetransactioncompany.jsonrpc2.client.ConnectionConfigurator#
			 * configure(java.net.HttpURLConnection)
			 */
			@Override
			public void configure(HttpURLConnection connection) {

				// Sets the method for the URL request, one of:
				// GET POST HEAD OPTIONS PUT DELETE TRACE are legal

				try {
					connection.setRequestMethod("POST");
					connection.setConnectTimeout(10 * 1000); // 10 seconds
					connection.setReadTimeout(10 * 1000); // 10 seconds

					// set authorization
					connection.addRequestProperty("Authorization",
							JsonRpcUtil.createAuthorization(username, password));

				} catch (ProtocolException ex) {
					LOG.error("createJsonRpcSession ERROR : ", ex);
				}

			}
		};

		JSONRPC2SessionOptions opts = new JSONRPC2SessionOptions();

		/*
		 * 'https://' calls check the cluster's certificate and host name against the
		 * JVM's trust store (javax.net.ssl.trustStore)
		 * @see
		 * com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionOptions#trustAllCerts
		 * (boolean)
		 */
		opts.trustAllCerts(false);
		opts.setRequestContentType("application/json-rpc");

		/**
		 * Accept responses regardless of the JSON-RPC version they declare
		 */
		opts.ignoreVersion(true);

		JSONRPC2Session jsonRPC2Session = new JSONRPC2Session(new URL(url));

		// set ConnectionConfigurator to JsonRPC2Session object.This is used to
		// set the connection configuration to the request
		jsonRPC2Session.setConnectionConfigurator(connectionConfigurator);

		// set JSONRPC2SessionOptions to JsonRPC2Session object.This is used to
		// set some more options such as content type
		jsonRPC2Session.setOptions(opts);

		LOG.info(methodName + " finished");

		return jsonRPC2Session;
	}

	
	/**
	 * used to generate basic authorization header value
	 * 
	 * @param username
	 * @param password
	 * @return
	 */
	private static String createAuthorization(final String username,
			final String password) {

		String methodName = "createAuthorization->";
		LOG.info(methodName + "Called");

		byte[] data = Base64.encodeBase64(String.format("%s:%s", username, password)
				.getBytes(Charset.forName("UTF-8")));

		String authHeader = String.format("Basic %s", new String(data, Charset.forName("UTF-8")));

		LOG.info(methodName + "Finished");

		return authHeader;
	}

}
