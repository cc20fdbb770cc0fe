/*
 * Describes one volume pair: the cluster pair ID, the remote volume's ID and name, the pair's UUID
 * and a nested RemoteReplicationTO. Getters and setters cover every field, and toString includes
 * the nested object through its own toString.
 */
package com.gardavio.tos;

import java.io.Serializable;

public class VolumePairTO implements Serializable {
    /**
     * Primitive ints, so clusterPairID and remoteVolumeID default to 0 and never read as null.
     */
    private int clusterPairID;
    private int remoteVolumeID;
    private String remoteVolumeName;
    private String volumePairUUID;
    /**
     * Package-private rather than private, so other classes in com.gardavio.tos can read or set
     * it without the accessors.
     */
    RemoteReplicationTO remoteReplication;

    public RemoteReplicationTO getRemoteReplication() {
        return remoteReplication;
    }

    /**
     * Java serialization writes this nested object as well, so when it is non-null it must itself
     * be serializable, or writing the pair fails with NotSerializableException.
     */
    public void setRemoteReplication(RemoteReplicationTO remoteReplication) {
        this.remoteReplication = remoteReplication;
    }

    public int getClusterPairID() {
        return clusterPairID;
    }

    public void setClusterPairID(int clusterPairID) {
        this.clusterPairID = clusterPairID;
    }

    public int getRemoteVolumeID() {
        return remoteVolumeID;
    }

    public void setRemoteVolumeID(int remoteVolumeID) {
        this.remoteVolumeID = remoteVolumeID;
    }

    public String getRemoteVolumeName() {
        return remoteVolumeName;
    }

    public void setRemoteVolumeName(String remoteVolumeName) {
        this.remoteVolumeName = remoteVolumeName;
    }

    public String getVolumePairUUID() {
        return volumePairUUID;
    }

    public void setVolumePairUUID(final String volumePairUUID) {
        this.volumePairUUID = volumePairUUID;
    }

    @Override
    public String toString() {
        return "VolumePairTO{" +
                "clusterPairID=" + clusterPairID +
                ", remoteVolumeID=" + remoteVolumeID +
                ", remoteVolumeName=" + remoteVolumeName +
                ", volumePairUUID=" + volumePairUUID +
                ", remoteReplication=" + remoteReplication +
                '}';
    }
}
