/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.mellatro.comptia_aplus;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.mellatro.comptia_aplus.permission.C2D_MESSAGE";
    }
}
