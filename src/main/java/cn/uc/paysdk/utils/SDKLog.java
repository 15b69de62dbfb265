/*
 * Static logging front end that forwards to Logger under the fixed module name "sdk_shell". Only
 * the error calls pass the current game id, and only the e overload with a code passes that code
 * on.
 */
package cn.uc.paysdk.utils;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.Logger;

public class SDKLog {

	private static final String MODULE = "sdk_shell";

	public static void d(String tag, int code, String msg) {
		Logger.d(tag, MODULE, msg);
	}

	public static void d(String tag, String msg) {
		Logger.d(tag, MODULE, msg);
	}

	public static void e(String tag, int code, String msg) {
		Logger.e(tag, MODULE, code, msg, CommonVars.GAME_ID);
	}

	public static void e(String tag, String msg) {
		Logger.e(tag, MODULE, msg, CommonVars.GAME_ID);
    }

	public static void w(String tag, int code, String msg) {
		Logger.w(tag, MODULE, msg);
	}

	public static void w(String tag, String msg) {
		Logger.w(tag, MODULE, msg);
	}
}
