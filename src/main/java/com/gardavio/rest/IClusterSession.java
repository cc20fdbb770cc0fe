package com.gardavio.rest;

import com.gardavio.exception.GardavioSRAException;
import com.gardavio.service.ITOConverter;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.util.Map;

/**
 * Interface to call Gardavio REST API
 * 
 */
public interface IClusterSession {

    /**
     * Creates the session which is capable of making api calls
     */
    void createSession(String mvip, String username, String password) throws GardavioSRAException;

    /**
     * Send requests to cluster without parameters
     *
     * @param method the API method name
     * @return the response of the cluster
     * @throws GardavioSRAException if the request fails
     */
    JSONRPC2Response executeApiMethod(String method) throws GardavioSRAException;

    /**
     * Send requests to cluster with parameters
     *
     * @param method the API method name
     * @param params the request parameters
     * @return the response of the cluster
     * @throws GardavioSRAException if the request fails
     */
    JSONRPC2Response executeApiMethod(final String method,
            Map<String, Object> params) throws GardavioSRAException;

    /**
     * Send requests to cluster with parameters taken from a converter
     *
     * @param method the API method name
     * @param to supplies the request parameters
     * @return the response of the cluster
     * @throws GardavioSRAException if the request fails
     */
    JSONRPC2Response executeApiMethod(String method, ITOConverter to) throws GardavioSRAException;
}
