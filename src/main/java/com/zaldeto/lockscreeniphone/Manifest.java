/*
 * Declares this package's C2D_MESSAGE permission name as a string constant.
 */
package com.zaldeto.lockscreeniphone;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.zaldeto.lockscreeniphone.permission.C2D_MESSAGE";
    }
}
