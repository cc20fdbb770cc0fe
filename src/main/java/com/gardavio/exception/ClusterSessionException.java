/*
 * Checked exception for cluster session failures; each constructor hands its message and/or cause
 * straight to Exception and adds no state.
 */
package com.gardavio.exception;

/**
 * Cluster session exception
 * 
 */
public class ClusterSessionException extends Exception {

    public ClusterSessionException(){}

    public ClusterSessionException(String errorMsg){
        super(errorMsg);
    }
    public ClusterSessionException(String errorMsg, Throwable cause){
        super(errorMsg, cause);
    }

    public ClusterSessionException(Throwable cause) {
        super(cause);
    }

}
