/*
 * Lazily builds one process-wide factory that hands out cluster sessions; getSessionForDiscovery
 * makes a fresh session on each call and connects it before returning, so discovery callers never
 * share a session object.
 */
package com.gardavio.rest;

import com.gardavio.exception.GardavioSRAException;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * This class is responsible for returning a valid ClusterSession instance
 * 
 */
public class ClusterSessionFactoryImpl implements IClusterSessionFactory {

    private static final Logger LOG = Logger.getLogger(ClusterSessionFactoryImpl.class.getName());

    private static final byte[] INSTANCE_LOCK = new byte[0];

    private volatile static ClusterSessionFactoryImpl instance;

    private final ConcurrentHashMap<Integer, IClusterSession> sessionMap = new ConcurrentHashMap<Integer, IClusterSession>(10);

    private ClusterSessionFactoryImpl() {
    }

    public static ClusterSessionFactoryImpl getInstance() {
        if (null == instance) {
            synchronized (INSTANCE_LOCK) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance; volatile on the field makes the
                // finished object visible to other threads.
                if (instance == null) {
                    instance = new ClusterSessionFactoryImpl();
                    LOG.info("Instance created");
                }
            }
        }
        return instance;
    }

    @Override
    public IClusterSession getSessionForDiscovery(String mvip, String username, String password) throws GardavioSRAException {
        String methodName = "getSessionForDiscovery ->";
        LOG.info("Inside " + methodName);
        // A new instance on every call; if createSession throws, the exception propagates and no
        // session is returned.
        IClusterSession session = new ClusterSessionImpl();
        session.createSession(mvip, username, password);
        LOG.info(methodName + " finished");
        return session;
    }
}
