/*
 * Holds permission name strings as compile-time constants, nested under a permission class so code
 * refers to them by field name.
 */
package com.android.solvovan.health.user;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.android.solvovan.health.user.permission.C2D_MESSAGE";
        public static final String MESSAGE ="com.android.solvovan.health.user.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="com.android.solvovan.health.user.permission.MIPUSH_RECEIVE";
    }

}
