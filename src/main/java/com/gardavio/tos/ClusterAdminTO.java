/*
 * A plain holder for one cluster admin, with getters and setters and no checks; either field may
 * be null.
 */
package com.gardavio.tos;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One cluster admin entry: the user name and its access rights, such as "administrator".
 */
public class ClusterAdminTO implements Serializable {

    private String username;
    private String[] access;

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String[] getAccess() {
        return access;
    }

    public void setAccess(final String[] access) {
        this.access = access;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the rights' contents, e.g. [administrator], where plain
        // concatenation would print the array's identity; a null array prints as null.
        return "ClusterAdminTO{" +
                "username=" + username +
                ", access=" + Arrays.toString(access) +
                '}';
    }
}
