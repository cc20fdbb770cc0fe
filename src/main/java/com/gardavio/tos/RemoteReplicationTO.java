package com.gardavio.tos;

import java.io.Serializable;

/**
 * The remote replication of a volume pair; its state is compared with the states in
 * AppConstants.
 */
public class RemoteReplicationTO implements Serializable {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "RemoteReplicationTO{" +
                "state=" + state +
                '}';
    }
}
