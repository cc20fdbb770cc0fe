package com.gardavio.tos;

import java.io.Serializable;

/**
 * The remote replication of a volume pair; its state is compared with the states in
 * AppConstants, and queryDeviceDetails reports it with the mode.
 */
public class RemoteReplicationTO implements Serializable {

    private String state;
    private String mode;

    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(final String mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "RemoteReplicationTO{" +
                "state=" + state +
                ", mode=" + mode +
                '}';
    }
}
