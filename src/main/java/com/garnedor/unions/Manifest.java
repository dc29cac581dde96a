/*
 * Holds the app's custom permission name for receiving messages as a constant.
 */
package com.garnedor.unions;

/**
 * AndroidManifest权限
 */

public final class Manifest {
    public static final class permission {
        public final static String RECEIVE_MSG = "com.garnedor.unions.permission.RECEIVE_MSG";
    }
}
