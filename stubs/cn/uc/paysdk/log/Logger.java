package cn.uc.paysdk.log;

import android.util.Log;

/**
 * Stand-in for the UC pay SDK's logger: writes each line to Android's log, tagged with the module.
 */
public class Logger {
    public static void d(String tag, String module, String msg) {
        Log.d(tag, "[" + module + "] " + msg);
    }

    public static void w(String tag, String module, String msg) {
        Log.w(tag, "[" + module + "] " + msg);
    }

    public static void e(String tag, String module, String msg, String gameId) {
        Log.e(tag, "[" + module + "][game " + gameId + "] " + msg);
    }

    public static void e(String tag, String module, int code, String msg, String gameId) {
        Log.e(tag, "[" + module + "][game " + gameId + "][" + code + "] " + msg);
    }
}
