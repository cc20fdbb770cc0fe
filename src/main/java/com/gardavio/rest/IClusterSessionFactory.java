package com.gardavio.rest;

import com.gardavio.exception.GardavioSRAException;

/**
 * 
 * Interface represents a factory that maintains <code>IClusterSession</code>
 * instance.
 * 
 */
public interface IClusterSessionFactory {
    
    /**
     * This won't cache sessions. use this only during discovery process.
     * @param mvip the cluster management address
     * @param username the user name
     * @param password the password
     * @return a new session
     * @throws GardavioSRAException if the session cannot be created
     */
    IClusterSession getSessionForDiscovery(String mvip, String username, String password) throws GardavioSRAException;
    
}
