package com.gardavio.tos;

import java.io.Serializable;

/**
 * The username and password of one cluster connection, keyed by its MVIP in the callers' maps.
 */
public class CredentialTO implements Serializable {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out of the logs.
        return "CredentialTO{" +
                "username=" + username +
                '}';
    }
}
