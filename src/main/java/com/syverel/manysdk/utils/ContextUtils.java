/*
 * Helpers that post work to the main thread, show short toasts and keep one progress dialog in a
 * static field. Because that field is static, showProgressDialog and cancelProgressDialog act on
 * the same dialog even when they are called from different places.
 */
package com.syverel.manysdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 主线程、提示与进度框
 */
public class ContextUtils {
    // Only one progress dialog is shown at a time; showing a new one closes the old one.
    private static ProgressDialog _progressDialog;

    public static void runOnMainLooper(Runnable runnable) {
        // Makes a new Handler on each call; the runnable runs later on the main thread, even when
        // this is called from that thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showProgressDialog(Context context, String message) {
        cancelProgressDialog(context);
        _progressDialog = ProgressDialog.show(context, null, message);
    }

    public static void cancelProgressDialog(Context context) {
        if (_progressDialog != null) {
            _progressDialog.dismiss();
            _progressDialog = null;
        }
    }
}
