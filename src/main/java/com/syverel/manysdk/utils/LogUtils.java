/*
 * Writes SDK log lines under one tag. Debug lines depend on a build flag, while error lines are
 * always written.
 */
package com.syverel.manysdk.utils;

import android.util.Log;

import com.syverel.manysdk.common.ConstantsKey;

/**
 * SDK日志
 */
public class LogUtils {
    private static final String TAG = "ManySDK";

    // 调试日志只在 ConstantsKey.DEBUG_MY 打开时输出
    public static void d(String msg) {
        if (ConstantsKey.DEBUG_MY) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
