/*
 * Wraps android.util.Log behind one static switch: each method logs only while isDebug is true.
 * The one-argument overloads use the fixed tag LogUtil instead of a caller tag.
 */
package com.syvitor.sdk.util;

import android.util.Log;

public class LogUtil {
    private LogUtil() {
        // Throwing here also stops instantiation through reflection, so the class stays
        // static-only.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Defaults to false, so nothing is logged until SetIsDebug(true) is called.
     */
    public static boolean isDebug;
    public static final String TAG = "LogUtil";

    public static void SetIsDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }
}
