/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.zallevex.ryfltandrsdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "BelleBexSDK";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
