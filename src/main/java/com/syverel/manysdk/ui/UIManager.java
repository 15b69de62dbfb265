/*
 * Lazily created singleton that keeps the host activity and the latest login and pay requests, so
 * the SDK screens can read them. onCreate(Activity) stores the activity; showUserUi and showPayUi
 * store their listener and info, then start LoginActivity or PayActivity on the main looper. Those
 * screens read the values back through the package-private getters. The other lifecycle entry
 * points have empty bodies.
 */
package com.syverel.manysdk.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.LogUtils;

import java.util.Map;

/**
 *
 * 描述：UI管理
 *
 */
public class UIManager {

    private static UIManager _instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static UIManager getInstance() {
        if (_instance == null) {
            _instance = new UIManager();
        }

        return _instance;
    }

    /**
     * Set only by onCreate(Activity); until then neither screen can be started and the show
     * methods only log an error.
     */
    private Activity _activity;

    private PayInfo _payInfo;
    private PayListener _payListener;

    private LoginListener _loginListener;

	/**
	 * Package-private so that only classes in this package, such as the activities here, read the
	 * stored requests.
	 */
	LoginListener getLoginListener() {
		return _loginListener;
	}

	PayInfo getPayInfo() {
		return _payInfo;
	}

	PayListener getPayListener() {
		return _payListener;
	}

    // 入口
    public void onCreate(Application application) {

    }

	// 入口
	public void onCreate(Activity activity) {
		_activity = activity;
	}

    // 入口
    public void onDestroy() {

    }

    // 入口
    public void onStart() {

    }

    // 入口
    public void onResume() {

    }

    // 入口
    public void onPause() {

    }

    // 入口
    public void onStop() {

    }

    // 入口
    public void onRestart() {

    }

    // 入口
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    /**
     * 显示用户界面
     * @param loginListener 登录回调
     */
    public void showUserUi(LoginListener loginListener) {

		// Stored before the activity check, so the listener is replaced even when the screen
		// cannot be shown.
		_loginListener = loginListener;

        if (_activity == null) {
            LogUtils.e("没有初始化");
        } else {
			// Posting through the main looper lets callers on any thread start the activity.
			ContextUtils.runOnMainLooper(new Runnable() {
				@Override
				public void run() {
					_activity.startActivity(new Intent(_activity, LoginActivity.class));
				}
			});
        }
    }

    // 进入游戏
    public void onEnterGame(final Map<String, Object> mapParams) {
    }

    // 退出游戏
    public void onExitGame(final Map<String, Object> mapParams) {
    }

    /**
     * 显示支付界面
     * @param payInfo 支付信息
     * @param payListener 支付回调
     */
    public void showPayUi(PayInfo payInfo, PayListener payListener) {
        // Stored before any check, so PayActivity reads whatever the latest call passed in.
        _payInfo = payInfo;
        _payListener = payListener;

		if (_activity == null) {
			LogUtils.e("没有初始化");
		} else {
			// A null payInfo with a listener fails at once and returns; with no listener it falls
			// through and PayActivity still opens with empty product fields.
			if (payInfo == null) {
				LogUtils.e("支付信息为空");
				if (payListener != null) {
					payListener.onPayFailure(ErrorInfo.getPayFailedError());
					return;
				}
			}

			ContextUtils.runOnMainLooper(new Runnable() {
				@Override
				public void run() {
					LogUtils.e("pay--activity");
					_activity.startActivity(new Intent(_activity, PayActivity.class));
				}
			});
		}
    }
}
