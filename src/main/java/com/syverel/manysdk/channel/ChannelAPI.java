/*
 * Keeps one process-wide channel object and forwards every IChannel call to it, so the game talks
 * only to this facade while the concrete channel decides how login, payment, ads, share and
 * lifecycle work. Until registerChannel runs, getters answer 0, null or false and every action is
 * silently dropped, so listeners passed in never hear back. Register the channel before the host
 * forwards its onCreate calls, because only the channel current at that moment stores the
 * Application and Activity it later needs.
 */
package com.syverel.manysdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syverel.manysdk.listener.AdsListener;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.ShareInfo;

import java.util.Map;

public class ChannelAPI implements IChannel {
    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static ChannelAPI _Instance;

    /**
     * 获取渠道
     */
    public static ChannelAPI getInstance() {
        if (_Instance == null) {
            _Instance = new ChannelAPI();
        }
        return _Instance;
    }

    private ChannelAPI() {

    }

    /**
     * Null until registerChannel runs; every method below tests it, which is why calls made before
     * registration have no effect.
     */
    private ChannelBase _currChannel;

    /**
     * Passing null installs ChannelSyverel as the default; a later call replaces the current
     * channel.
     */
    public void registerChannel(ChannelBase channel) {
        if (channel == null) {
            _currChannel = new ChannelSyverel();
        } else {
            _currChannel = channel;
        }
    }

    @Override
    public int getChannelID() {
        // 0 here means no channel is registered, but a registered channel may also report 0, so
        // the value alone does not prove registration.
        return (_currChannel != null) ? _currChannel.getChannelID() : 0;
    }

    @Override
    public String getChannelKey() {
        return (_currChannel != null) ? _currChannel.getChannelKey() : null;
    }

    @Override
    public int getPayChannelID() {
        return (_currChannel != null) ? _currChannel.getPayChannelID() : 0;
    }

    @Override
    public int getPayChannelType() {
        return (_currChannel != null) ? _currChannel.getPayChannelType() : 0;
    }

    @Override
    public boolean isLogin() {
        return (_currChannel != null) ? _currChannel.isLogin() : false;
    }

    @Override
    public void guest(LoginListener listener) {
        // Without a channel the listener is never called, so a caller waiting on it gets no reply;
        // the other action methods behave the same way.
        if (_currChannel != null) {
            _currChannel.guest(listener);
        }
    }

    @Override
    public void login(LoginListener listener) {
        if (_currChannel != null) {
            _currChannel.login(listener);
        }
    }

    @Override
    public void silentLogin(LoginListener listener) {
        if (_currChannel != null) {
            _currChannel.silentLogin(listener);
        }
    }

    @Override
    public void logout(LogoutListener listener) {
        if (_currChannel != null) {
            _currChannel.logout(listener);
        }
    }

    @Override
    public void exit(ExitListener listener) {
        if (_currChannel != null) {
            _currChannel.exit(listener);
        }
    }

    @Override
    public void onEnterGame(Map<String, Object> params) {
        if (_currChannel != null) {
            _currChannel.onEnterGame(params);
        }
    }

    @Override
    public void onExitGame(Map<String, Object> params) {
        if (_currChannel != null) {
            _currChannel.onExitGame(params);
        }
    }

    @Override
    public void onCreate(Application application) {
        // Forwarded only to the channel current now; a channel registered later never receives
        // this call, so its _application stays null.
        if (_currChannel != null) {
            _currChannel.onCreate(application);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Same ordering rule as above: the default channel needs this Activity to build its exit
        // dialog and its UI.
        if (_currChannel != null) {
            _currChannel.onCreate(activity);
        }
    }

    @Override
    public void onDestroy() {
        if (_currChannel != null) {
            _currChannel.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (_currChannel != null) {
            _currChannel.onPause();
        }
    }

    @Override
    public void onRestart() {
        if (_currChannel != null) {
            _currChannel.onRestart();
        }
    }

    @Override
    public void onResume() {
        if (_currChannel != null) {
            _currChannel.onResume();
        }
    }

    @Override
    public void onStart() {
        if (_currChannel != null) {
            _currChannel.onStart();
        }
    }

    @Override
    public void onStop() {
        if (_currChannel != null) {
            _currChannel.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (_currChannel != null) {
            _currChannel.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (_currChannel != null) {
            _currChannel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (_currChannel != null) {
            _currChannel.onNewIntent(intent);
        }
    }

    @Override
    public boolean isSupportAds() {
        return (_currChannel != null) ? _currChannel.isSupportAds() : false;
    }

    @Override
    public void playAds(String platform, String showType, AdsListener listener) {
        if (_currChannel != null) {
            _currChannel.playAds(platform, showType, listener);
        }
    }

    @Override
    public boolean isSupportPay() {
        return (_currChannel != null) ? _currChannel.isSupportPay() : false;
    }

    /**
     * Routes to prePay rather than the channel's pay, so the login check and order creation run
     * first; in ChannelBase, prePay then calls pay itself once the server returns an order.
     */
    @Override
    public void pay(PayInfo info, PayListener listener) {
        if (_currChannel != null) {
            _currChannel.prePay(info, listener);
        }
    }

    @Override
    public boolean isSupportShare() {
        return (_currChannel != null) ? _currChannel.isSupportShare() : false;
    }

    @Override
    public void share(ShareInfo info, ShareListener listener) {
        if (_currChannel != null) {
            _currChannel.share(info, listener);
        }
    }
}
