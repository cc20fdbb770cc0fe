package com.gardavio.util;

/**
 * Defines the known warnings with their id, description and fix hint.
 */
public enum WarningDefinitionsInfo {
    /**
     * Ids are numeric strings starting at 2001. A single-space hint means no fix advice is given,
     * while getFixHint still returns non-null text.
     */
    NO_OP("2001","Operation skipped as it may have already been performed/completed"," "),
    FAILED_TO_CREATE_ISCSI_TRAGETS("2002", "Failed to present promoted device to ESX host", " "),
    NO_VOLUMES_FOR_REPLICATION_CODE("2003", "No volumes are configured for replication.", " "),
    VOLUME_NOT_ADDED_TO_VAG("2004", "Volume could not be presented to ESXi."," Volume could not be added to Volume Access Group."),

    /**
     * This semicolon ends the constant list. New warnings go above it, each with its own id.
     */
    ;
    private String id;
    private String description;
    private String fixHint;
    /**
     * Constructs a WarningDefinitionsInfo instance.
     *
     * @param id          the warning id
     * @param desc        the description
     * @param hint        the fixHint
     */
    WarningDefinitionsInfo( String id, String desc, String hint )
    {
        // Arguments are stored as given, with no trimming or null check.
        this.id                = id;
        this.description       = desc;
        this.fixHint           = hint;
    }
    /**
     * Returns the id of this instance.
     *
     * @return                an id
     */
    public String getId() {
        return this.id;
    }
    /**
     * Returns the description of this instance.
     *
     * @return                a description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the fix hint of this instance.
     *
     * @return                a fix hint
     */
    public String getFixHint() {
        return this.fixHint;
    }

}
