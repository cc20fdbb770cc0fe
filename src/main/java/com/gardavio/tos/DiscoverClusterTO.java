/*
 * Wraps a single map from string keys to CredentialTO values; the setter stores the caller's map
 * by reference, and toString prints it whole.
 */
package com.gardavio.tos;

import java.io.Serializable;
import java.util.Map;

public class DiscoverClusterTO implements Serializable {

    private Map<String, CredentialTO> ipAddress;

    public Map<String, CredentialTO> getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(final Map<String, CredentialTO> ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        return "DiscoverClusterTO{" +
                "ipAddress=" + ipAddress +
                '}';
    }

}
