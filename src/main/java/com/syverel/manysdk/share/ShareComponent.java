/*
 * Adapts ShareSDK third-party login and the OnekeyShare screen to the SDK's auth and share
 * component interfaces. A static initializer registers one instance with ComponentManager when the
 * class is initialized. authorize clears any earlier session on the main looper and asks the
 * platform for user info. The platform callbacks become Messages that _pHandler turns into calls
 * on the last AuthListener stored. showShare builds a OnekeyShare from a ShareInfo and shows it on
 * the activity kept by onCreate(Activity), while onCreate(Application) is where ShareSDK gets
 * initialized.
 */
package com.syverel.manysdk.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentAuth;
import com.syverel.manysdk.component.IComponentShare;
import com.syverel.manysdk.listener.AuthListener;
import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.ShareInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.utils.LogUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareComponent implements IComponentAuth, IComponentShare {
    static {
        // The component becomes available only once this class has been loaded and its static
        // initializer has run.
        ComponentManager.getInstance().registerComponent(new ShareComponent());
    }

    /**
     * Message codes that _pHandler switches on; any other what value is ignored and produces no
     * callback.
     */
    private final static int MSG_AUTH_CANCEL = 1;
    private final static int MSG_AUTH_ERROR = 2;
    private final static int MSG_AUTH_COMPLETE = 3;

    private ArrayList<String> _thirdNames;
    /**
     * Holds the listener of the latest authorize call, so a second call before the first one
     * finishes sends both results to the newer listener.
     */
    private AuthListener _authListener;
    /**
     * Set by onCreate(Activity) and handed to OnekeyShare.show in showShare.
     */
    private Activity _activity;

    /**
     * Bound to the looper of the thread that constructs this instance, so AuthListener callbacks
     * run there even when ShareSDK reports its results from another thread.
     */
    private Handler _pHandler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTH_CANCEL:
                    if (_authListener != null) {
                        _authListener.onAuthFailure(ErrorInfo.getAdsCancelError());
                    }
                    break;
                case MSG_AUTH_ERROR:
                    if (_authListener != null) {
                        _authListener.onAuthFailure(ErrorInfo.getLoginFailedError());
                    }
                    break;
                case MSG_AUTH_COMPLETE:
                    // For a completed login, obj is the PlatformDb put there in onComplete; if it
                    // is null, no callback is made at all.
                    PlatformDb platDB = (PlatformDb) msg.obj;
                    if (platDB != null) {
                        //通过DB获取各种数据
                        String uid = platDB.getUserId();
                        String token = platDB.getToken();
                        if (_authListener != null) {
                            UserInfo userInfo = new UserInfo();
                            userInfo.openID = uid;
                            userInfo.openToken = token;

                            _authListener.onAuthSuccess(userInfo);
                        }
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run as well; the Handler is not
            // subclassed, so that default does nothing.
            return false;
        }
    });

    @Override
    public String[] getPlatforms() {
        ArrayList<String> thirdNames = new ArrayList<>();
        // Lists the name of each platform ShareSDK returns; with none, the result is an empty
        // array, not null.
        Platform[] ps = ShareSDK.getPlatformList();
        for (Platform p : ps) {
            thirdNames.add(p.getName());
        }
        return thirdNames.toArray(new String[]{});
    }

    @Override
    public void authorize(String platform, AuthListener authListener) {
        // Stored before any asynchronous work, so the listener receives whichever result message
        // arrives next.
        this._authListener = authListener;

        final String channelName = platform;
        // Posted to the main looper, so authorize returns at once and the platform login starts on
        // the main thread.
        new Handler(Looper.getMainLooper())
                .post(new Runnable() {
                    @Override
                    public void run() {
                        Platform plat = ShareSDK.getPlatform(channelName);
                        // A name that matches no platform ends here, and the listener is never
                        // called.
                        if (plat != null) {
                            // A session that is still valid is removed first, so every attempt
                            // authorizes anew and answers the listener.
                            if (plat.isAuthValid()) { // 已经认证授权了
                                plat.removeAccount(true);
                            }
                                //只有false才能弹出授权登录页面
                                plat.SSOSetting(false);
                                plat.setPlatformActionListener(new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                                        // Only ACTION_USER_INFOR results are forwarded, which is
                                        // the action showUser below starts; callbacks for other
                                        // actions are dropped.
                                        if (action == Platform.ACTION_USER_INFOR) { //成功
                                            Message msg = new Message();
                                            msg.what = MSG_AUTH_COMPLETE;
                                            msg.arg1 = action;
                                            msg.obj = plat.getDb();
                                            _pHandler.sendMessage(msg);
                                        }
                                    }

                                    @Override
                                    public void onError(Platform plat, int action, Throwable t) {
                                        if (action == Platform.ACTION_USER_INFOR) {
                                            //失败
                                            Message msg = new Message();
                                            msg.what = MSG_AUTH_ERROR;
                                            msg.arg1 = action;
                                            // The Throwable rides along in obj, but the handler
                                            // ignores it and reports the fixed login-failed error.
                                            msg.obj = t;
                                            _pHandler.sendMessage(msg);
                                        }
                                        // The stack trace is printed for every error, including
                                        // actions that are not forwarded.
                                        t.printStackTrace();
                                    }

                                    @Override
                                    public void onCancel(Platform plat, int action) {
                                        if (action == Platform.ACTION_USER_INFOR) {
                                            //取消
                                            Message msg = new Message();
                                            msg.what = MSG_AUTH_CANCEL;
                                            msg.arg1 = action;
                                            // The handler does not read obj for a cancel; it
                                            // reports the error from ErrorInfo.getAdsCancelError.
                                            msg.obj = plat;
                                            _pHandler.sendMessage(msg);
                                        }
                                    }
                                });
                                // Starts the login flow by requesting user info; its result comes
                                // back through the listener set just above.
                                plat.showUser(null);//启动第三方登录
                        }
                    }
                });
    }

    @Override
    public void share(String platform, ShareInfo shareInfo, ShareListener shareListener) {
        // The same path as shareOneKey, to that one platform only.
        showShare(platform, shareInfo, shareListener);
    }

    @Override
    public void shareOneKey(String[] platforms, ShareInfo shareInfo, final ShareListener shareListener) {
        // The platforms argument is not used: the share screen offers every platform.
        showShare(null, shareInfo, shareListener);
    }

    private void showShare(String platform, ShareInfo shareInfo, final ShareListener shareListener) {
        // Only non-empty fields of shareInfo are passed on, so null or "" values leave the
        // OnekeyShare defaults in place.
        OnekeyShare oks = new OnekeyShare();
        // With a null platform, OnekeyShare offers every platform; with a name, it shares to that
        // platform only.
        if (platform != null) {
            oks.setPlatform(platform);
        }

        // 静默分享
        oks.setSilent(true);
        // 授权时不使用SSO
        oks.disableSSOWhenAuthorize();

        if (!Utils.isNullOrEmpty(shareInfo.title)) {
            // title标题
            oks.setTitle(shareInfo.title);
        }

        if (!Utils.isNullOrEmpty(shareInfo.titleURL)) {
            // 标题的链接
            oks.setTitleUrl(shareInfo.titleURL);
        }

        if (!Utils.isNullOrEmpty(shareInfo.text)) {
            // 分享文本
            oks.setText(shareInfo.text);
        }

        if (!Utils.isNullOrEmpty(shareInfo.imagePath)) {
            // 本地路径imagePath
            oks.setImagePath(shareInfo.imagePath);
        }

        if (!Utils.isNullOrEmpty(shareInfo.imageURL)) {
            // imageUrl是图片的网络路径
            oks.setImageUrl(shareInfo.imageURL);
        }

        if (!Utils.isNullOrEmpty(shareInfo.url)) {
            // 分享链接
            oks.setUrl(shareInfo.url);
        }

        // 分享结果回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // shareListener is called without a null check, so callers must pass one; each
                // outcome leads to exactly one call on it.
                shareListener.onShareSuccess();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shareListener.onShareFailure(ErrorInfo.getShareFailedError());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                shareListener.onShareFailure(ErrorInfo.getShareCancelError());
            }
        });
        // 启动分享GUI
        oks.show(_activity);

        // Logged after show returns, with the whole ShareInfo serialized by ShareInfo.Object2Json.
        LogUtils.d("OneKey share:" + ShareInfo.Object2Json(shareInfo));
    }

    @Override
    public void onCreate(Application application) {
        // Initializes ShareSDK with the application.
        ShareSDK.initSDK(application);
    }

    @Override
    public void onCreate(Activity activity) {
        // Only the latest activity is kept, and nothing here clears the reference.
        _activity = activity;
    }

    /**
     * This hook and the lifecycle hooks below exist for the component interfaces and do nothing
     * here.
     */
    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onBackPressed() {

    }
}
