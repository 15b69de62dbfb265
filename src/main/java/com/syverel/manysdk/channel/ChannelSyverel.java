/*
 * Default channel that keeps the base login-state and guest logic but shows its own login and
 * payment screens through UIManager and asks for confirmation before exit. Payment skips the
 * server order step of the base prePay and hands the PayInfo straight to the pay screen.
 * onCreate(Activity) must run first, since both the exit dialog and UIManager use that Activity.
 */
package com.syverel.manysdk.channel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.ExitListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.request.RequestAPI;
import com.syverel.manysdk.ui.UIManager;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.LogUtils;

class ChannelSyverel extends ChannelBase {

    @Override
    public int getChannelID() {
        // Also 0, the same value ChannelAPI returns with no channel registered.
        return 0;
    }

    @Override
    public String getChannelKey() {
        return "syverel";
    }

    /**
     * Not declared in IChannel, so callers need a reference of this class to reach it.
     */
    public String getSdkVersion() {
        return "1.0.1";
    }

    @Override
    public void exit(final ExitListener listener) {
        super.exit(listener);
        // The dialog is built on the main looper against _activity, which is null unless
        // onCreate(Activity) ran earlier.
        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new AlertDialog.Builder(_activity)
                        .setTitle("温馨提示")
                        .setMessage("确认要退出爸爸去哪儿全明星吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener()//添加确认按钮
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming finishes the stored Activity; cancelling only closes
                                // the dialog.
                                _activity.finish();
                                Log.i("eee", "退出 success111");
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()//添加取消
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                dialog.show();
            }
        });
    }

    @Override
    public void guest(final LoginListener listener) {
        this._loginListener = listener;
        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                RequestAPI.getInstance().loginGuest(DataManager.getInstance().getDeviceID(), listener);
            }
        });
    }

    @Override
    public void login(LoginListener listener) {
        super.login(listener);
        // super only stores the listener; the login screen receives the same listener.
        UIManager.getInstance().showUserUi(listener);
    }

    @Override
    public void logout(LogoutListener listener) {
        super.logout(listener);
        DataManager.getInstance().clean();
    }

    @Override
    public void prePay(final PayInfo payInfo, final PayListener payListener) {
        LogUtils.d("prePay");
        // Null checks run before the login check, so a null payInfo or listener only logs and
        // nothing is called back.
        if (payInfo == null) {
            LogUtils.d("prePay:payInfo == null");
        } else if (payListener == null) {
            LogUtils.d("prePay:payListener == null");
        } else {
            this._payInfo = payInfo;
            this._payListener = payListener;
            // Reads the user object directly, the same test isLogin uses, and fails through the
            // stored listener.
            if (DataManager.getInstance().userInfo == null) {
                LogUtils.e("未登录状态不能进行支付");
                _payListener.onPayFailure(ErrorInfo.getPayFailedError());
                return;
            }
            // Unlike the base prePay, no order is created here and pay is never called.
            UIManager.getInstance().showPayUi(payInfo, payListener);
        }
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        UIManager.getInstance().onCreate(activity);
    }
}
