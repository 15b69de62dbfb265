/*
 * Plugs the UC game SDK and the UC pay SDK into the ChannelBase contract so the shared GameAPI
 * layer can drive them. The application-level onCreate registers the pay environment. The
 * activity-level onCreate installs the SDK callbacks and initialises the game SDK, and pay and
 * exit then work on the inherited _activity. Login does not use UC at all and falls back to the
 * base guest login. Pay results go to the PayListener and are also shown as toasts posted through
 * mHandler.
 */
package com.syverel.libuc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.syverel.manysdk.channel.ChannelBase;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;
import com.syverel.manysdk.utils.ContextUtils;

import java.util.Map;

public class ChannelUC extends ChannelBase {
	private final String TAG = "ChannelUC";
	/**
	 * Fixed identifiers returned by the getters below; login and pay share one id, while the
	 * channel itself has a separate one.
	 */
	private int channelId = 11;
	private int loginChannelID = 21;
	private int payChannelID = 21;
	private String channelKey = "uc";
	private String sdkVersion = "1.0.1";
	/**
	 * The no-argument Handler posts to the looper of the thread that constructs this object;
	 * GameApp builds it in Application.onCreate on the main thread, so the pay toasts run there.
	 */
	private Handler mHandler = new Handler();

	@Override
	public int getPayChannelID() {
		return payChannelID;
	}

	public int getLoginChannelID() {
		return loginChannelID;
	}

	@Override
	public void onCreate(Application application) {
		// The base class runs first, then the UC pay SDK is registered with the application
		// context before any activity exists.
		super.onCreate(application);

		/**
		 * 注册SDK应用环境
		 */
		SDKCore.registerEnvironment(application);
	}

	@Override
	public void onCreate(Activity activity) {
		super.onCreate(activity);

		/**
		 * 设置开发者自定义支付结果监听
		 */
		UCGameSdk.defaultSdk().setCallback(
				1,
				new SDKCallbackListener() {

					@Override
					public void onSuccessful(int statuscode, Response response) {
						/**
						 * 支付初始化成功后，才可以调用支付方法。
						 */
						if (response.getType() == 100) {
							Log.d("eee", "支付初始化成功，可以调用支付接口了");
						}
						else if (response.getType() == 101) {
							// 支付回调码设为00
							response.setMessage("00");
						}
					}

					// Errors on this callback are ignored; failures of an actual payment are
					// handled by the listener passed to SDKCore.pay.
					@Override
					public void onErrorResponse(SDKError error) {
					}
				});

		/**
		 * 设置开发者自定义退出账号回调监听
		 */
		UCGameSdk.defaultSdk().setCallback(
				0,
				new UCCallbackListener<String>() {
					@Override
					public void callback(int statuscode, String data) {
						// Every status code falls to the empty default branch, so this
						// account-exit callback has no effect.
						switch (statuscode) {

						default:

							break;

						}

					}
				});

		try {

			Bundle initBundle = new Bundle();

			// Initialisation uses the inherited _activity rather than the method parameter, and
			// passes an empty Bundle; any exception is logged and swallowed, so startup continues
			// without a working UC SDK.
			UCGameSdk.defaultSdk().init(_activity, initBundle);
		} catch (Exception e) {
			Log.e(TAG, "UC SDK init failed", e);
		}

	}

	@Override
	public void login(LoginListener loginListener) {
		// No UC account login is made; the base class guest flow supplies the result to
		// loginListener.
		super.guest(loginListener);

	}

	@Override
	public void pay(final PayInfo payInfo,
			final PayListener payListener) {
		// orderInfo must be a Map holding app_name, product_name and order_amount as strings.
		// These reads run before the try block, so a failed cast reaches the caller instead of
		// payListener, and a missing key just puts a null extra into the intent.
		Map orderMap = (Map) payInfo.orderInfo;
		String app_name = (String) orderMap.get("app_name");
		String product_name = (String) orderMap.get("product_name");
		String order_amount = (String) orderMap.get("order_amount");
		Intent alixPayIntent = new Intent();
		/**
		 * CP 自己的订单号
		 */
		alixPayIntent.putExtra("cp_order_id", payInfo.orderID);

		/**
		 * 应用名称
		 */
		alixPayIntent.putExtra("app_name", app_name);

		/**
		 * 商品名称
		 */
		alixPayIntent.putExtra("product_name", product_name);

		/**
		 * 充值的金额
		 */
		alixPayIntent.putExtra("order_amount", order_amount);

		try {
			/**
			 * 启动支付流程
			 */
			SDKCore.pay(_activity, alixPayIntent, new SDKCallbackListener() {

				@Override
				public void onSuccessful(int status, Response response) {
					// Only response type 101 counts as a finished payment, and other successful
					// responses are ignored here. The listener is told first, with a null payload,
					// and the toast is posted to mHandler afterwards.
					if (response.getType() == 101) {
						response.setMessage("00");
						if (payListener != null) {
							payListener.onPaySuccess(PayResult.getPaySuccessResult(null));
						}
						ChannelUC.this.mHandler.post(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(ChannelUC.this._activity, "支付成功啦!", Toast.LENGTH_LONG).show();
							}
						});
					}
				}

				@Override
				public void onErrorResponse(SDKError error) {
					if (payListener != null) {
						payListener.onPayFailure(ErrorInfo.getPayFailedError());
					}
					// The message is copied into a final local so the posted Runnable can still
					// use it after this callback returns.
					final String msg = error.getMessage();
					ChannelUC.this.mHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ChannelUC.this._activity, "支付失败了!" + msg, Toast.LENGTH_LONG).show();
						}
					});
				}
			});
		} catch (Exception e) {
			// An exception while starting the pay flow is reported as the same generic pay failure
			// as an SDK error, but with no toast.
			if (payListener != null) {
				payListener.onPayFailure(ErrorInfo.getPayFailedError());
			}
			e.printStackTrace();
		}
	}

	@Override
	public int getChannelID() {
		return channelId;
	}

	@Override
	public String getChannelKey() {
		return channelKey;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	@Override
	public boolean isSupportShare() {
		return false;
	}

	@Override
	public void exit(ExitListener exitListener) {
		// The base exit logic runs first; the UC exit dialog then opens on the main looper because
		// it shows UI.
		super.exit(exitListener);
		ContextUtils.runOnMainLooper(new Runnable() {

			@Override
			public void run() {
				UCGameSdk.defaultSdk().exit(_activity,
						new UCCallbackListener<String>() {
							@Override
							public void callback(int statuscode, String data) {
								// 状态码10时结束当前界面
								if (10 == statuscode) {
									_activity.finish();
								}
							}
						});
			}
		});
	}

}
