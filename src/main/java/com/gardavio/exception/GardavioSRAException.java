package com.gardavio.exception;

/**
 * Gardavio SRA exception 
 * 
 */
public class GardavioSRAException extends Exception {

    //instance has this specific error code and can be used to print specific error message
    private String errCode;

    /**
     * Default cons
     */
    public GardavioSRAException() {
    }

    /**
     * Cons
     *
     * @param errCode the error code
     */
    public GardavioSRAException(String errCode) {
        super(errCode);
        // The code is also the message, so getMessage() matches getId() until setId is called.
        this.errCode = errCode;
    }
    
    /**
     * Gets the id.
     *
     * @return the id
     */
    public String getId() {
        return errCode;
    }
    
    /**
     * Sets the id.
     *
     * @param id the new id
     */
    public void setId(String id) {
        // Changes only the id; getMessage() keeps the value given to the constructor.
        this.errCode = id;
    }
}
