/*
 * Thin static wrapper over android.util.Log. Each method passes its tag and message straight to
 * the Log call of the same level.
 */
package com.teltarix.zhihu.jpush;

import android.util.Log;

/**
 * The push receiver's log.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
