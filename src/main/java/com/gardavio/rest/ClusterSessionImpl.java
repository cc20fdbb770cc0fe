/*
 * Wraps a JSON-RPC 2.0 client session to a cluster's management address. createSession must run
 * first: it builds the endpoint URL from the address and stores the session, which each
 * executeApiMethod overload then uses to send one request and return the raw response. The three
 * overloads differ only in where parameters come from: none, a map, or a converter's map for the
 * method. Every session-layer failure is logged and turned into a GardavioSRAException that
 * carries an error-definition id for authentication, bad host or timeout, or a general error.
 */
package com.gardavio.rest;

import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.ITOConverter;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.JsonRpcUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Request;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2Session;
import com.thetransactioncompany.jsonrpc2.client.JSONRPC2SessionException;

import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is a Wrapper class for Gardavio REST call
 *
 */
public class ClusterSessionImpl implements IClusterSession {

    private static final Logger logger = Logger.getLogger(ClusterSessionImpl.class.getName());
    /**
     * Static counter shared by every session; each request takes the current value and then
     * advances it, so ids run 1, 2, 3 across all sessions in the process.
     */
    private static long requestId = 1L;
    private JSONRPC2Session jsonRPC2Session;
    private final String API_URL_PATTERN = "https://{0}/json-rpc/6.0";

    /**
     * Creates a new instance of <code>IClusterSession</code>, usually called
     * along with <code>IClusterSessionFactory</code>
     */
    public ClusterSessionImpl() {
    }

    @Override
    public void createSession(String mvip, String username, String password)
            throws GardavioSRAException {
        logger.info("Inside createSession ->");

        try {
            String url = MessageFormat.format(API_URL_PATTERN, mvip);
            // Until this line succeeds jsonRPC2Session stays null, and the executeApiMethod
            // overloads would fail with a NullPointerException.
            jsonRPC2Session = JsonRpcUtil.createJsonRpcSession(url, username, password);
        } catch (MalformedURLException ex) {
            // A malformed URL, usually from a bad address, becomes the host-incorrect error id;
            // the original exception is not attached as the cause.
            logger.error("Error while creating connection" + ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getDescription());
            throw new GardavioSRAException(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId());
        }
        logger.info("CreateSession finished");
    }

    @Override
    public JSONRPC2Response executeApiMethod(String method) throws GardavioSRAException {
        String methodName = "executeApiMethod->";
        logger.info("Inside executeApiMethod-> No Parameter");

        try {
            // The id is taken before sending, so a failed send still uses up an id.
            JSONRPC2Request jsonRPC2Request = new JSONRPC2Request(method, requestId++);
            // A JSON-RPC error reply comes back as a response object rather than an exception, so
            // only transport and session failures reach the catch.
            JSONRPC2Response response = jsonRPC2Session.send(jsonRPC2Request);

            logger.info(methodName + "\n" + "request: " + jsonRPC2Request.toJSONString() + "\n" + "response: " + response.toJSONString());
            logger.info(methodName + " No Parameter finished");
            return response;
        } catch (JSONRPC2SessionException ex) {
            logger.error("Cause : " + ex.getCause());
            logger.error("Message : " + ex.getMessage());
            logger.error(methodName + " No Parameter finished");
            // The checks run in order: an HTTP 401 in the message wins first, then an unknown-host
            // cause or a connect timeout, and anything else falls to the general error. Matching
            // relies on substrings of the exception's message text.
            if (ex.getMessage().contains("HTTP response code: 401")) {
                logger.error(ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getId() + " : " + ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getId());
            } else if (String.valueOf(ex.getCause()).contains("UnknownHostException") || ex.getMessage().contains("Network exception: connect timed out")) {
                logger.error(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId() + " : " + ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId());
            } else {
                logger.error(ErrorDefinitionsInfo.GENERAL_ERROR.getId() + " : " + ErrorDefinitionsInfo.GENERAL_ERROR.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }

    @Override
    public JSONRPC2Response executeApiMethod(String method, Map<String, Object> params) throws GardavioSRAException {
        String methodName = "executeApiMethod->";
        logger.info("Inside executeApiMethod-> Map Parameter");

        // Here the request is built outside the try, so the id is used up before the send is
        // attempted. The map is sent as named parameters.
        JSONRPC2Request jsonRPC2Request = new JSONRPC2Request(method, params, requestId++);

        try {
            JSONRPC2Response response = jsonRPC2Session.send(jsonRPC2Request);
            logger.info(methodName + "\n" + "request: " + jsonRPC2Request.toJSONString() + "\n" + "response: " + response.toJSONString());
            logger.info(methodName + " Map Parameter finished");
            return response;
        } catch (JSONRPC2SessionException ex) {
            logger.error("Cause : " + ex.getCause());
            logger.error("Message : " + ex.getMessage());
            logger.error(methodName + " Map Parameter finished");
            // Same ordered mapping as the overload without parameters.
            if (ex.getMessage().contains("HTTP response code: 401")) {
                logger.error(ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getId() + " : " + ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getId());
            } else if (String.valueOf(ex.getCause()).contains("UnknownHostException") || ex.getMessage().contains("Network exception: connect timed out")) {
                logger.error(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId() + " : " + ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId());
            } else {
                logger.error(ErrorDefinitionsInfo.GENERAL_ERROR.getId() + " : " + ErrorDefinitionsInfo.GENERAL_ERROR.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }

    @Override
    public JSONRPC2Response executeApiMethod(String method, ITOConverter to) throws GardavioSRAException {
        String methodName = "executeApiMethod->";
        logger.info("Inside executeApiMethod-> Object Parameter");
        
        try {
            // The converter builds the parameter map for this method name. Arguments are evaluated
            // left to right, so the id is incremented only after convertToMap returns, and an
            // exception from convertToMap leaves the counter unchanged.
            JSONRPC2Request jsonRPC2Request = new JSONRPC2Request(method, to.convertToMap(method), requestId++);
            JSONRPC2Response response = jsonRPC2Session.send(jsonRPC2Request);
            
            logger.info(methodName + "\n" + "request: " + jsonRPC2Request.toJSONString() + "\n" + "response: " + response.toJSONString());
            logger.info(methodName + " Object Parameter finished");
            return response;
        } catch (JSONRPC2SessionException ex) {
            logger.error("Cause : " + ex.getCause());
            logger.error("Message : " + ex.getMessage());
            logger.error(methodName + " Object Parameter finished");
            // Same ordered mapping of 401, then host or timeout, then the general error, as in the
            // other overloads.
            if (ex.getMessage().contains("HTTP response code: 401")) {
                logger.error(ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getId() + " : " + ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.AUTHENTICATION_FAIL_CODE.getId());
            } else if (String.valueOf(ex.getCause()).contains("UnknownHostException") || ex.getMessage().contains("Network exception: connect timed out")) {
                logger.error(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId() + " : " + ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.IP_HOSTNAME_INCORRECT.getId());
            } else {
                logger.error(ErrorDefinitionsInfo.GENERAL_ERROR.getId() + " : " + ErrorDefinitionsInfo.GENERAL_ERROR.getDescription());
                throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
            }
        }
    }
    
}
