/*
 * Holds three custom permission name strings, each prefixed with the app's package name, inside a
 * nested permission class.
 */
package com.teltarix.zhihu;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.teltarix.zhihu.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.teltarix.zhihu.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.teltarix.zhihu.permission.MIPUSH_RECEIVE";
    }
}
