package com.gardavio.exception;

/**
 * Replication Service exception 
 * 
 */
public class ReplicationServiceException extends Exception {

    /**
     * Default constructor
     */
    public ReplicationServiceException() {
    }

    /**
     * Constructor
     * 
     * @param errorMsg the error msg
     */
    public ReplicationServiceException(String errorMsg) {
        super(errorMsg);
    }

    /**
     * Constructor 
     * 
     * @param errorMsg Error message
     * @param cause Cause of exception
     */
    public ReplicationServiceException(String errorMsg, Throwable cause) {
        // Chains the cause so its stack trace is printed beneath this exception's own.
        super(errorMsg, cause);
    }

    /**
     * Constructor
     * 
     * @param cause Cause of exception
     */
    public ReplicationServiceException(Throwable cause) {
        // Without a message, getMessage() returns the cause's toString().
        super(cause);
    }
}
