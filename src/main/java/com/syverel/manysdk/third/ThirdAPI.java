/*
 * Entry point for third-party login, binding and sharing. Each call looks up the auth or share
 * component from ComponentManager and forwards to it. Login and bind first authorize with the
 * platform name of a Third constant. They then pass the returned openID and openToken, with the
 * numeric channel, to RequestAPI.loginThird or bindThird. Every failure, whether no auth component
 * is registered or authorization fails, is reported as the generic login-failed error.
 */
package com.syverel.manysdk.third;

import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentAuth;
import com.syverel.manysdk.component.IComponentShare;
import com.syverel.manysdk.listener.AuthListener;
import com.syverel.manysdk.listener.BindListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.ShareInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.request.RequestAPI;

import java.util.Arrays;
import java.util.List;

public class ThirdAPI {
    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static ThirdAPI _instance;

    public static ThirdAPI getInstance() {
        if (_instance == null) {
            _instance = new ThirdAPI();
        }
        return _instance;
    }

    /**
     * Returns null when no auth component is registered or it returns no array; otherwise the
     * Arrays.asList view is fixed-size, so add or remove throws UnsupportedOperationException.
     */
    public List<String> getPlatforms() {
        IComponentAuth authComponent = ComponentManager.getInstance().getAuthComponent();
        if (authComponent != null) {
            String[] platforms = authComponent.getPlatforms();
            if (platforms != null) {
                return Arrays.asList(platforms);
            }
        }
        return null;
    }

    private void authorizeAndLogin(final Third channel, final LoginListener loginListener) {
        IComponentAuth authComponent = ComponentManager.getInstance().getAuthComponent();

        if (authComponent != null) {
            authComponent.authorize(channel.channelName(), new AuthListener() {
                @Override
                public void onAuthSuccess(UserInfo userInfo) {
                    // The success path goes straight on to the server request; RequestAPI reports
                    // its outcome to loginListener, which is passed on without a null check.
                    RequestAPI.getInstance().loginThird(userInfo.openID, userInfo.openToken,
                            channel.channel(), loginListener);
                }

                @Override
                public void onAuthFailure(ErrorInfo errorInfo) {
                    // The ErrorInfo from the component is dropped and replaced by the login-failed
                    // error, so a user cancel also reaches the caller as a login failure.
                    if (loginListener != null) {
                        loginListener.onLoginFailure(ErrorInfo.getLoginFailedError());
                    }
                }
            });
        }
        else {
            if (loginListener != null) {
                loginListener.onLoginFailure(ErrorInfo.getLoginFailedError());
            }
        }
    }

    private void authorizeAndBind(final Third channel, final BindListener bindListener) {
        IComponentAuth authComponent = ComponentManager.getInstance().getAuthComponent();
        if (authComponent != null) {
            authComponent.authorize(channel.channelName(), new AuthListener() {
                @Override
                public void onAuthSuccess(UserInfo userInfo) {
                    RequestAPI.getInstance().bindThird(userInfo.openID, userInfo.openToken,
                            channel.channel(), bindListener);
                }

                @Override
                public void onAuthFailure(ErrorInfo errorInfo) {
                    if (bindListener != null) {
                        // Bind failures use the login-failed error as well, both here and when no
                        // auth component is registered.
                        bindListener.onBindFailure(ErrorInfo.getLoginFailedError());
                    }
                }
            });
        }
        else {
            if (bindListener != null) {
                bindListener.onBindFailure(ErrorInfo.getLoginFailedError());
            }
        }
    }

    /**
     * The six login and bind wrappers differ only in which Third constant they pass.
     */
    public void loginQQ(final LoginListener loginListener) {
        authorizeAndLogin(Third.CHANNEL_QQ, loginListener);
    }

    public void bindQQ(final BindListener bindListener) {
        authorizeAndBind(Third.CHANNEL_QQ, bindListener);
    }

    public void loginWX(final LoginListener loginListener) {
        authorizeAndLogin(Third.CHANNEL_WX, loginListener);
    }

    public void bindWX(final BindListener bindListener) {
        authorizeAndBind(Third.CHANNEL_WX, bindListener);
    }

    public void loginWB(final LoginListener loginListener) {
        authorizeAndLogin(Third.CHANNEL_WB, loginListener);
    }

    public void bindWB(final BindListener bindListener) {
        authorizeAndBind(Third.CHANNEL_WB, bindListener);
    }

    /**
     * With no share component registered, the call returns silently and shareListener is never
     * called.
     */
    public void share(String platform, ShareInfo shareInfo, final ShareListener shareListener) {
        IComponentShare shareComponent = ComponentManager.getInstance().getShareComponent();
        if (shareComponent != null) {
            shareComponent.share(platform, shareInfo, shareListener);
        }
    }

    public void oneKeyShare(String[] platforms, ShareInfo shareInfo, final ShareListener shareListener) {
        IComponentShare shareComponent = ComponentManager.getInstance().getShareComponent();
        if (shareComponent != null) {
            shareComponent.shareOneKey(platforms, shareInfo, shareListener);
        }
    }

    /**
     * Each constant pairs the numeric channel sent to the server with the platform name passed to
     * authorize, which must match the name the auth component looks up; for example CHANNEL_WX
     * authorizes "Wechat" and then logs in or binds with channel 2.
     */
    enum Third {
        CHANNEL_QQ(1, "QQ"),
        CHANNEL_WX(2, "Wechat"),
        CHANNEL_WB(7, "SinaWeibo");

        private int _channel;
        private String _channelName;

        Third(int channel, String channelName) {
            _channel = channel;
            _channelName = channelName;
        }

        public int channel() {
            return _channel;
        }

        public String channelName() {
            return _channelName;
        }
    }
}
