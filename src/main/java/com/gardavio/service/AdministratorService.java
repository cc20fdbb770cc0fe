/*
 * Lists the admin accounts of one cluster. It opens a session to the management address with the
 * caller's credentials, runs the ListClusterAdmins JSON-RPC method and maps the returned
 * "clusterAdmins" value into ClusterAdminTO objects with the JsonRpcUtil mapper. API errors become
 * GardavioSRAException with a permission or general error id, and JSON mapping failures become a
 * plain Exception that wraps the IOException.
 */
package com.gardavio.service;

import com.fasterxml.jackson.core.type.TypeReference;
import com.gardavio.exception.GardavioSRAException;
import com.gardavio.rest.ClusterSessionFactoryImpl;
import com.gardavio.rest.IClusterSession;
import com.gardavio.rest.IClusterSessionFactory;
import com.gardavio.tos.ClusterAdminTO;
import com.gardavio.util.ErrorDefinitionsInfo;
import com.gardavio.util.JsonRpcUtil;
import com.thetransactioncompany.jsonrpc2.JSONRPC2Response;

import java.io.IOException;
import java.util.List;

import net.minidev.json.JSONObject;

import org.apache.log4j.Logger;

/**
 * Holds cluster related operations.
 *
 */
public class AdministratorService {

    private static final Logger logger = Logger.getLogger(AdministratorService.class);
    /**
     * Obtained through ClusterSessionFactoryImpl.getInstance() when each AdministratorService is
     * created, and used for the session opened in listClusterAdmins.
     */
    private final IClusterSessionFactory clusterSessionFactory = ClusterSessionFactoryImpl.getInstance();

    /**
     * To list all cluster admins for the cluster
     *
     * @param mvip
     * @param username
     * @param password
     * @return
     * @throws Exception
     */
    public List<ClusterAdminTO> listClusterAdmins(String mvip, String username, String password) throws Exception {
        // Queries the cluster at mvip with the given credentials. A failed API call always ends in
        // GardavioSRAException, never in an empty result.
        String methodName = "listClusterAdmins ->";
        logger.info("Inside " + methodName);
        try {

            IClusterSession session = clusterSessionFactory.getSessionForDiscovery(mvip, username, password);
            JSONRPC2Response response = session.executeApiMethod("ListClusterAdmins");
            if (response.indicatesSuccess()) {
                JSONObject result = (JSONObject) response.getResult();
                // String.valueOf turns the parsed JSON value back into JSON text for the mapper;
                // if the key is absent the text is "null", and the mapper then returns null rather
                // than a list.
                String clusterAdminsJSON = String.valueOf(result.get("clusterAdmins"));

                logger.info("listClusterAdmins -> finished");
                return JsonRpcUtil.MAPPER.readValue(clusterAdminsJSON,
                        new TypeReference<List<ClusterAdminTO>>() {
                });
            } else {
                logger.error(methodName + response.getError().getMessage());
                // Only the exact message "xPermissionDenied" maps to USER_PERMISSION_DENIED; any
                // other message, including one that differs only in case, maps to GENERAL_ERROR.
                if (response.getError().getMessage().equals("xPermissionDenied")) {
                    logger.error("User does not have permission to perform this operation.");
                    logger.error("listClusterAdmins -> finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.USER_PERMISSION_DENIED.getId());
                } else {
                    logger.error("API Exception - Error while executing command. Please check log file for details");
                    logger.error("listClusterAdmins -> finished");
                    throw new GardavioSRAException(ErrorDefinitionsInfo.GENERAL_ERROR.getId());
                }
            }
        } catch (IOException ex) {
            // Mapping failures from readValue arrive here as IOException, and the caught exception
            // is kept as the cause of the rethrown Exception.
            logger.error("listClusterAdmins ERROR : ", ex);
            throw new Exception(ex);

        }
    }
}
