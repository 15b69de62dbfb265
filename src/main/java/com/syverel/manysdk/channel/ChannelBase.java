/*
 * Supplies the default behaviour every channel inherits: login state is read from the shared user
 * store, guest login and logout go to the request layer, and ads, pay and share support depend on
 * which components the component manager holds. Lifecycle hooks only record the Application and
 * Activity or log. Payment has two stages: prePay checks login, stamps the pay channel fields,
 * asks the server to create an order and, once it comes back, calls pay on the main looper, which
 * subclasses override to start the real checkout.
 */
package com.syverel.manysdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentAds;
import com.syverel.manysdk.component.IComponentShare;
import com.syverel.manysdk.listener.AdsListener;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.ShareInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.request.RequestAPI;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.LogUtils;

import java.util.Map;

public class ChannelBase implements IChannel {
    /**
     * Set by the two onCreate overloads; null until those run.
     */
    protected Application _application;
    protected Activity _activity;

    protected ExitListener _exitListener = null;
    protected LoginListener _loginListener = null;
    protected LogoutListener _logoutListener = null;

    protected PayInfo _payInfo;
    protected PayListener _payListener = null;

    //渠道ID
    public int getChannelID() {
        return 0;
    }

    //渠道标识
    public String getChannelKey() {
        return null;
    }

    //支付渠道
    public int getPayChannelID() {
        return 0;
    }

    //支付类型
    public int getPayChannelType() {
        // Copied into PayInfo.payType by prePay before the order request, so an override changes
        // what the server receives; getPayChannelID likewise fills payChannel.
        return 1;
    }

    @Override
    public boolean isLogin() {
        LogUtils.d("isLogin");
        // Login state is not tracked here; a session counts as logged in exactly when the shared
        // store holds a user object.
        return (DataManager.getInstance().userInfo != null);
    }

    @Override
    public void guest(final LoginListener listener) {
        this._loginListener = listener;
        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                // The parameter, not the field, so each guest call answers its own listener.
                RequestAPI.getInstance().loginGuest(DataManager.getInstance().getDeviceID(), listener);
            }
        });
    }

    @Override
    public void login(LoginListener listener) {
        // Only records the listener; subclasses add the actual login flow, so this base version
        // alone never answers the listener.
        this._loginListener = listener;
    }

    @Override
    public void silentLogin(LoginListener listener) {
        // Picks guest or full login from the in-memory user first, then from the first stored
        // record returned by query, and falls back to guest when neither exists. Example: no user
        // in memory and query returning one guest record leads to guest(listener).
        this._loginListener = listener;
        UserInfo userInfo = DataManager.getInstance().userInfo;
        if (userInfo != null) {
            // guest and login are overridable, so a subclass's versions run from here.
            if (userInfo.isGuest()) {
                guest(listener);
            } else {
                login(listener);
            }
        } else {
            UserInfo[] userInfos = DataManager.getInstance().query();
            if (userInfos != null && userInfos.length > 0) {
                if (userInfos[0].isGuest()) {
                    guest(listener);
                } else {
                    login(listener);
                }
            } else {
                guest(listener);
            }
        }
    }

    /**
     * Tells the server, whose answer goes to the listener, and drops the local session at once.
     */
    @Override
    public void logout(LogoutListener listener) {
        this._logoutListener = listener;
        RequestAPI.getInstance().logout(listener);
        DataManager.getInstance().clean();
    }

    @Override
    public void exit(ExitListener listener) {
        LogUtils.d("exit");
        this._exitListener = listener;
    }

    @Override
    public void onEnterGame(Map<String, Object> params) {

    }

    @Override
    public void onExitGame(Map<String, Object> params) {

    }

    @Override
    public void onCreate(Application application) {
        this._application = application;
    }

    @Override
    public void onCreate(Activity activity) {
        this._activity = activity;
    }

    @Override
    public void onDestroy() {
        LogUtils.d("onDestroy");
    }

    @Override
    public void onPause() {
        LogUtils.d("onPause");
    }

    @Override
    public void onRestart() {
        LogUtils.d("onRestart");
    }

    @Override
    public void onResume() {
        LogUtils.d("onStart");
    }

    @Override
    public void onStart() {
        LogUtils.d("onStart");
    }

    @Override
    public void onStop() {
        LogUtils.d("onStop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtils.d("onWindowFocusChanged");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("onActivityResult");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.d("onNewIntent");
    }

    @Override
    public boolean isSupportAds() {
        // Support is simply whether an ads component is registered; playAds below makes the same
        // check.
        return (ComponentManager.getInstance().getAdsComponent() != null);
    }

    @Override
    public void playAds(String platform, String showType, AdsListener listener) {
        IComponentAds adsComponent = ComponentManager.getInstance().getAdsComponent();
        if (adsComponent != null) {
            adsComponent.playAds(platform, showType, listener);
        } else {
            // Without an ads component the listener gets a failure at once instead of silence.
            if (listener != null) {
                listener.onPlayFailure(ErrorInfo.getAdsFailedError());
            }
        }
    }

    @Override
    public boolean isSupportPay() {
        return (ComponentManager.getInstance().getPayComponent() != null);
    }

    @Override
    public void pay(PayInfo info, PayListener listener) {
        // Called from prePay after the order exists, with orderID and orderInfo filled in; this
        // base version only logs, so a channel that takes payment must override it.
        LogUtils.d("pay");
    }

    @Override
    public boolean isSupportShare() {
        return (ComponentManager.getInstance().getShareComponent() != null);
    }

    @Override
    public void share(ShareInfo info, ShareListener listener) {
        IComponentShare shareComponent = ComponentManager.getInstance().getShareComponent();
        if (shareComponent != null) {
            shareComponent.shareOneKey(null, info, listener);
        } else {
            // Same fallback as ads: a missing share component yields an immediate failure
            // callback.
            if (listener != null) {
                listener.onShareFailure(ErrorInfo.getShareFailedError());
            }
        }
    }

    public void prePay(final PayInfo payInfo, final PayListener payListener) {
        // The login check comes first, so a logged-out caller gets a failure callback even when
        // payInfo is null.
        if (!isLogin()) {
            LogUtils.e("未登录状态不能进行支付");
            payListener.onPayFailure(ErrorInfo.getPayFailedError());
            return;
        }
        if (payInfo == null) {
            // A null payInfo only logs; the listener gets no callback and no order is requested.
            LogUtils.d("prePay:payInfo == null");
        } else {
            if (payListener == null) {
                LogUtils.d("prePay:payListener == null");
            }
            this._payInfo = payInfo;
            this._payListener = payListener;
            // Stamped onto the caller's PayInfo before the request, so the order carries this
            // channel's pay channel and type.
            _payInfo.payChannel = getPayChannelID();
            _payInfo.payType = getPayChannelType();
            // The callbacks read the arguments, not the fields, so an overlapping prePay still
            // sends this order's result to its own listener.
            RequestAPI.getInstance().createOrder(payInfo, new RequestListener() {
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    payListener.onPayFailure(ErrorInfo.getPayFailedError());
                }

                @Override
                public void onSuccess(Map<String, Object> result) {
                    if (result != null) {
                        // Each key is copied only when present, so a missing order_id leaves any
                        // earlier orderID on the PayInfo unchanged.
                        if (result.containsKey("order_id")) {
                            payInfo.orderID = (String) result.get("order_id");
                        }
                        if (result.containsKey("order_info")) {
                            payInfo.orderInfo = result.get("order_info");
                        }
                        // Hands pay to the main looper so the subclass checkout starts on the main
                        // thread whatever thread delivered this callback.
                        ContextUtils.runOnMainLooper(new Runnable() {
                            @Override
                            public void run() {
                                pay(payInfo, payListener);
                            }
                        });
                    } else {
                        // A success carrying no result map is treated as a payment failure.
                        payListener.onPayFailure(ErrorInfo.getPayFailedError());
                    }
                }
            });
        }
    }

    /**
     * Not part of IChannel, so it is reached only through a ChannelBase reference; the request
     * layer answers the listener.
     */
    public void loginThird(String userID, String token, int channel, LoginListener listener) {
        LogUtils.d("loginThird");
        RequestAPI.getInstance().loginThird(userID, token, channel, listener);
    }

}
