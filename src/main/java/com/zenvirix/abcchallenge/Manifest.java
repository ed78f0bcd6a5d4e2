/*
 * Holds the app's C2D_MESSAGE permission name as a constant.
 */
package com.zenvirix.abcchallenge;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zenvirix.abcchallenge.permission.C2D_MESSAGE";
    }
}
