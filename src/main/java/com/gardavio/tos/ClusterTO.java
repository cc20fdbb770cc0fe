/*
 * Holds the properties of one cluster as plain fields behind getters and setters, with a toString
 * that prints all fourteen of them. Setters store maps and lists by reference, so a caller who
 * changes a collection after setting it also changes this object. Only hostname is transient: Java
 * serialization writes the other thirteen fields, and a deserialized copy has hostname null.
 */
package com.gardavio.tos;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ClusterTO implements Serializable {
    
    /**
     * Primitive, so an unset id reads as 0 rather than null; the node IDs and the active flag
     * likewise default to 0 and false.
     */
    private int id;
    private Map<String, String> attributes;
    private String encryptionAtRestState;
    private List<String> ensemble;
    private String mvip;
    private long mvipNodeID;
    private String name;
    /**
     * Stored as a String, not a number, so it must be parsed before any arithmetic on it.
     */
    private String repCount;
    private String svip;
    private long svipNodeID;
    private String uniqueID;
    private boolean active;
    private String messsage;
    /**
     * Set locally after the object is built; it never travels through Java serialization, though
     * toString still prints it.
     */
    private transient String hostname;
    
    public String getHostname() {
        return hostname;
    }
    
    public void setHostname(final String hostname) {
        this.hostname = hostname;
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(final int id) {
        this.id = id;
    }
    
    public Map<String, String> getAttributes() {
        return attributes;
    }
    
    public void setAttributes(final Map<String, String> attributes) {
        this.attributes = attributes;
    }
    
    public String getEncryptionAtRestState() {
        return encryptionAtRestState;
    }
    
    public void setEncryptionAtRestState(final String encryptionAtRestState) {
        this.encryptionAtRestState = encryptionAtRestState;
    }
    
    public List<String> getEnsemble() {
        return ensemble;
    }
    
    public void setEnsemble(final List<String> ensemble) {
        this.ensemble = ensemble;
    }
    
    public String getMvip() {
        return mvip;
    }
    
    public void setMvip(final String mvip) {
        this.mvip = mvip;
    }
    
    public long getMvipNodeID() {
        return mvipNodeID;
    }
    
    public void setMvipNodeID(final long mvipNodeID) {
        this.mvipNodeID = mvipNodeID;
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public String getRepCount() {
        return repCount;
    }
    
    public void setRepCount(final String repCount) {
        this.repCount = repCount;
    }
    
    public String getSvip() {
        return svip;
    }
    
    public void setSvip(final String svip) {
        this.svip = svip;
    }
    
    public long getSvipNodeID() {
        return svipNodeID;
    }
    
    public void setSvipNodeID(final long svipNodeID) {
        this.svipNodeID = svipNodeID;
    }
    
    public String getUniqueID() {
        return uniqueID;
    }
    
    public void setUniqueID(final String uniqueID) {
        this.uniqueID = uniqueID;
    }
    
    public boolean isActive() {
        return active;
    }
    
    public void setActive(final boolean active) {
        this.active = active;
    }
    
    public String getMesssage() {
        return messsage;
    }
    
    public void setMesssage(final String messsage) {
        this.messsage = messsage;
    }
    
    @Override
    public String toString() {
        // Collections print through their own toString, so the ensemble list and attribute map
        // appear with their contents, and null fields print as "null".
        return "ClusterTO{" +
                "id=" + id +
                ", attributes=" + attributes +
                ", encryptionAtRestState=" + encryptionAtRestState +
                ", ensemble=" + ensemble +
                ", mvip=" + mvip +
                ", mvipNodeID=" + mvipNodeID +
                ", name=" + name +
                ", repCount=" + repCount +
                ", svip=" + svip +
                ", svipNodeID=" + svipNodeID +
                ", uniqueID=" + uniqueID +
                ", active=" + active +
                ", messsage=" + messsage +
                ", hostname=" + hostname +
                '}';
    }
    
}
