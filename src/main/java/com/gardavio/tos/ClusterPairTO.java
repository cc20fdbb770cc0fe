/*
 * Carries the properties of one cluster pair, with getters, setters and a toString that prints
 * every field. Its ID and latency are Integer wrappers, so any of the six fields can be null when
 * a source leaves it unset.
 */
package com.gardavio.tos;

import java.io.Serializable;

public class ClusterPairTO implements Serializable {

    private String clusterName;
    /**
     * Reading this into an int unboxes it and throws NullPointerException when it was never set;
     * latency behaves the same way.
     */
    private Integer clusterPairID;
    private String clusterPairUUID;
    private Integer latency;
    private String mvip;
    private String status;

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(final String clusterName) {
        this.clusterName = clusterName;
    }

    public Integer getClusterPairID() {
        return clusterPairID;
    }

    public void setClusterPairID(final Integer clusterPairID) {
        this.clusterPairID = clusterPairID;
    }

    public String getClusterPairUUID() {
        return clusterPairUUID;
    }

    public void setClusterPairUUID(final String clusterPairUUID) {
        this.clusterPairUUID = clusterPairUUID;
    }

    public Integer getLatency() {
        return latency;
    }

    public void setLatency(final Integer latency) {
        this.latency = latency;
    }

    public String getMvip() {
        return mvip;
    }

    public void setMvip(final String mvip) {
        this.mvip = mvip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" instead of failing.
        return "ClusterPairTO{" +
                "clusterName=" + clusterName +
                ", clusterPairID=" + clusterPairID +
                ", clusterPairUUID=" + clusterPairUUID +
                ", latency=" + latency +
                ", mvip=" + mvip +
                ", status=" + status +
                '}';
    }
}
