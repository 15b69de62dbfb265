/*
 * Lets Unity C# code call GameAPI through static methods and get results back as JSON text.
 * Requests go to GameAPI together with shared static listeners. Each callback wraps its result
 * with getMessage and sends it through UnityPlayer.UnitySendMessage to the method named
 * UNITY_CALLBACK_NAME on the object named UNITY_MESSAGER_NAME. Both names are static and are read
 * when a message is sent, so changing them through the setters or initUnitySdk affects every later
 * callback.
 */
package com.syverel.manysdk.api;

import com.syverel.manysdk.listener.AdsListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.EventInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;
import com.syverel.manysdk.model.ShareInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.utils.JsonUtils;
import com.syverel.manysdk.utils.LogUtils;
import com.syverel.manysdk.utils.Utils;
import com.unity3d.player.UnityPlayer;

/**
 * Unity游戏侧调用API类
 *
 */
public class UnityGameAPI {
	
	/**
	 * Name of the target object for UnitySendMessage; the default is Platform, and it can be
	 * replaced at runtime.
	 */
	private static String UNITY_MESSAGER_NAME = "Platform";
	private static String UNITY_CALLBACK_NAME = "OnManySDKCallback";

	/**
	 * funcName is the C# method to call on that object; every caller in this class passes
	 * UNITY_CALLBACK_NAME.
	 */
	private static void sendMessage(String funcName, String funcParams) {
		UnityPlayer.UnitySendMessage(UNITY_MESSAGER_NAME, funcName, funcParams);
    }

	/**
	 * 获取UUID
	 */
	public static String getUUID() {
		return GameAPI.getInstance().getUUID();
	}

	/**
	 * 获取设备ID
	 */
	public static String getDeviceID() {
		return GameAPI.getInstance().getDeviceID();
	}

	/**
	 * 获取IP地址
	 */
	public static String getIPAddress() {
		return GameAPI.getInstance().getIPAddress();
	}

	/**
	 * 获取手机号码
	 */
	public static String getPhoneNumber() {
		return GameAPI.getInstance().getPhoneNumber();
	}

	/**
	 * 获取运营商标识
	 */
	public static String getCarrierType() {
		return GameAPI.getInstance().getCarrierType();
	}

	/**
	 * 判断支付是否可用
	 * 
	 * @return
     * <ul>
     * <li>false: 不可用（当前渠道并不支持支付）</li>
     * <li>true: 可用</li>
	 * </ul>
	 */
	public static boolean isSupportPay() {
		return GameAPI.getInstance().isSupportPay();
	}

	/**
	 * 判断分享是否可用
	 * 
	 * @return
	 * <ul>
	 * <li>false: 不可用（当前渠道并不支持分享）</li>
	 * <li>true: 可用</li>
	 * </ul>
	 */
	public static boolean isSupportShare() {
		return GameAPI.getInstance().isSupportShare();
	}
	
	/**
     * 设置Unity信息传递管理器名字
     * 
     * @param name  对应C#游戏函数SendMessage时的类名（默认为Platform）
     */
	public static void setUnityMessagerName(String name) {
        // A null or empty name is ignored, so the previous name stays in effect.
        if (!Utils.isNullOrEmpty(name)) {
            UNITY_MESSAGER_NAME = name;
            LogUtils.d(name);
        }
    }
	
	/**
     * 设置Unity回调方法名字
     * 
     * @param name  对应C#游戏函数SendMessage时的回调函数名（默认为OnManySDKCallback）
     */
	public static void setUnityCallbackName(String name) {
        if (!Utils.isNullOrEmpty(name)) {
            UNITY_CALLBACK_NAME = name;
            LogUtils.d(name);
        }
    }
	
	/**
     * 初始化Unity游戏函数参数
     * 
     * @param messager  对应C#游戏函数SendMessage的类名
     * @param callback  对应C#游戏函数SendMessage时的回调函数名
     */
	public static void initUnitySdk(String messager, String callback) {
		// Each argument is checked on its own. For example, initUnitySdk("Game", "") changes only
		// the object name and keeps the current callback name.
		if (!Utils.isNullOrEmpty(messager)) {
			UNITY_MESSAGER_NAME = messager;
		}
		if (!Utils.isNullOrEmpty(callback)) {
			UNITY_CALLBACK_NAME = callback;
		}
	}
	
	/**
     * 将信息转化为标准信息返回给Unity
     * 
     * @param method  对应C#处理时区别不同回调函数的区别
     * @param data    具体信息
     */
	private static String getMessage(String method, String data) {
        // data goes in unquoted, so it must already be JSON text. Example: getMessage("pay",
        // "{\"id\":1}") gives {"method":"pay","data":{"id":1}}. Empty data goes as "".
        return String.format("{\"method\":\"%s\",\"data\":%s}", method, Utils.isNullOrEmpty(data) ? "\"\"" : data);
    }
	
	/**
	 * Success and failure both use the method tag login, so the C# side tells them apart by the
	 * data, which is either the user JSON or the error JSON.
	 */
	private static LoginListener _loginListener = new LoginListener() {

		@Override
		public void onLoginSuccess(UserInfo userInfo) {
			String msg = getMessage("login", userInfo.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}

		@Override
		public void onLoginFailure(ErrorInfo errorInfo) {
			String msg = getMessage("login", errorInfo.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}
		
	};
	
	private static LogoutListener _logoutListener = new LogoutListener() {

		@Override
		public void onLogoutSuccess() {
			// Success has no payload, so Unity receives {"method":"logout","data":""}.
			String msg = getMessage("logout", "");
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}

		@Override
		public void onLogoutFailure(ErrorInfo errorInfo) {
			String msg = getMessage("logout", errorInfo.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}
		
	};
	
	private static PayListener _payListener = new PayListener() {

		@Override
		public void onPaySuccess(PayResult payResult) {
			String msg = getMessage("pay", payResult.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}

		@Override
		public void onPayFailure(ErrorInfo errorInfo) {
			String msg = getMessage("pay", errorInfo.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}
		
	};
	
	private static ShareListener _shareListener = new ShareListener() {

		@Override
		public void onShareSuccess() {
			String msg = getMessage("share", "");
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}

		@Override
		public void onShareFailure(ErrorInfo errorInfo) {
			String msg = getMessage("share", errorInfo.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}
		
	};

	/**
	 * 唤起登录界面
	 *
	 */
	public static void login() {
		GameAPI.getInstance().login(_loginListener);
	}

	/**
	 * 注销该次登录
	 *
	 */
	public static void logout() {
		GameAPI.getInstance().logout(_logoutListener);
	}

	/**
	 * 退出游戏, 拉取退出框
	 *
	 */
	public static void exit() {
		// No listener is passed, so this bridge sends Unity no exit callback.
		GameAPI.getInstance().exit(null);
	}

	/**
	 * 唤起支付界面
	 * 
	 * @param payString  支付信息JSON
	 */
	public static void pay(String payString) {
		// payString is turned into a PayInfo by PayInfo.Json2Object before GameAPI sees it.
		GameAPI.getInstance().pay(PayInfo.Json2Object(payString), _payListener);
	}

	/**
	 * 拉取分享界面
	 * 
	 * @param shareString  分享信息JSON
	 */
	public static void share(String shareString) {
		GameAPI.getInstance().share(ShareInfo.Json2Object(shareString), _shareListener);
	}

	/**
	 * 不唤起登录界面， 尝试最后一次登录信息
	 *
	 */
	public static void lastLogin() {
		// Reuses the login listener, so silent-login results reach Unity tagged login, just like
		// an interactive login.
		GameAPI.getInstance().silentLogin(_loginListener);
	}

	private static AdsListener _adsListener = new AdsListener() {

		@Override
		public void onPlaySuccess(UserInfo userInfo) {
			// The UserInfo given here is dropped; Unity only learns that the ad played.
			String msg = getMessage("ads", "");
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}

		@Override
		public void onPlayFailure(ErrorInfo errorInfo) {
			String msg = getMessage("ads", errorInfo.toJsonString());
			sendMessage(UNITY_CALLBACK_NAME, msg);
		}

	};

	/**
	 * 拉取广告
	 *
	 */
	public static void playAds(String playQueue, String showType) {
		// playQueue 广告源列表信息， 格式为${平台代码|广告代码}
		// showType 存在激励广告等多种广告形式
		String[] queue = playQueue.split("\\|");
		// The pipe is escaped in split because split takes a regex. "p1|a1" yields ["p1","a1"],
		// and only "p1" reaches GameAPI as the platform. "|" yields an empty array because
		// trailing empty strings are dropped, so the length check skips the call. A null playQueue
		// throws at split, before this check runs.
		if (queue != null && queue.length > 0){
			GameAPI.getInstance().playAds(queue[0], showType,_adsListener);
		}
	}

	/**
	 * 做统计逻辑
	 *
	 */
	public static void statistic(int eventID, String eventLabel, int eventCount, String eventDetail) {
		// eventDetail is JSON text that JsonUtils turns into a map; the other three arguments are
		// copied as given.
		EventInfo eventInfo = new EventInfo();
		eventInfo.eventID = eventID;
		eventInfo.eventLabel = eventLabel;
		eventInfo.eventCount = eventCount;
		eventInfo.eventInfo = JsonUtils.jsonStringToMap(eventDetail);
		GameAPI.getInstance().statistic(eventInfo);
	}
}
