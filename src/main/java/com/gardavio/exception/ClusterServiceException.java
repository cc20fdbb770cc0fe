package com.gardavio.exception;

/**
 * Cluster service exception
 * 
 */
public class ClusterServiceException extends Exception {

    /**
     * Instantiates a new cluster service exception.
     */
    public ClusterServiceException() {
    }

    /**
     * Instantiates a new cluster service exception.
     *
     * @param cause the cause
     */
    public ClusterServiceException(Throwable cause) {
        // The message becomes the cause's toString(), or stays null when the cause is null.
        super(cause);
    }

    /**
     * Instantiates a new cluster service exception.
     *
     * @param errorMsg the error msg
     */
    public ClusterServiceException(String errorMsg) {
        super(errorMsg);
    }

    /**
     * Instantiates a new cluster service exception.
     *
     * @param errorMsg the error msg
     * @param cause the cause
     */
    public ClusterServiceException(String errorMsg, Throwable cause) {
        // Keeps both, so callers see this message while the stack trace still shows the underlying
        // failure.
        super(errorMsg, cause);
    }
}
