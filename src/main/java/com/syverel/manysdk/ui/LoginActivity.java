/*
 * Login screen that opens on a chooser layout and, when account login is picked, swaps in a
 * username and password layout within the same activity. Guest, account and third-party logins all
 * pass one internal listener to RequestAPI or ThirdAPI. That listener closes the progress dialog;
 * on success it forwards the user to the listener held by UIManager and finishes, and on failure
 * it only shows a toast. The account layout's back button finishes and reports a cancel error to
 * that outer listener. Register and change password start their own activities on top of this one.
 */
package com.syverel.manysdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.request.RequestAPI;
import com.syverel.manysdk.third.ThirdAPI;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.ResUtils;
import com.syverel.manysdk.utils.Utils;

/**
 *
 * 描述：登录界面。主界面选择登录方式，账号登录切换到账号密码布局
 *
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set only by initLoginView, so both stay null while the chooser layout is shown; the
     * listeners that read them are attached only after they are set.
     */
    private TextView _userNameTextView;
    private TextView _passWordTextView;

    /**
     * Every login path reports here: the result goes on to the listener that UIManager.showUserUi
     * stored. Success closes the screen; a failure shows the error's message and keeps it open.
     */
    private LoginListener _internalLoginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            // Closed on success and on failure alike; cancelProgressDialog does nothing when no
            // dialog is open, as on the third-party paths, which never show one.
            ContextUtils.cancelProgressDialog(LoginActivity.this);
            ContextUtils.showToast(LoginActivity.this, getString(
                    ResUtils.getString(LoginActivity.this, "login_success_tips")));
            // The outer listener may be absent; the screen still closes after a successful login.
            if (UIManager.getInstance().getLoginListener() != null) {
                UIManager.getInstance().getLoginListener().onLoginSuccess(userInfo);
            }
            finish();
        }

        @Override
        public void onLoginFailure(ErrorInfo errorInfo) {
            ContextUtils.cancelProgressDialog(LoginActivity.this);
            // The screen stays open so the user can try again, and the outer listener is not told
            // about this failure.
            ContextUtils.showToast(LoginActivity.this, errorInfo.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView();
    }

    // 登录方式选择布局
    private void initMainView() {
        // setContentView replaces the whole content, so every id found after this call belongs to
        // the chooser layout.
        setContentView(ResUtils.getLayout(this, "k_activity_login_main"));

        // 账号登录
        findViewById(ResUtils.getId(this, "btn_main_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the content inside this activity instead of starting a new one; no code
                // path shows the chooser layout again.
                initLoginView();
            }
        });

        // 游客登录
        findViewById(ResUtils.getId(this, "btn_main_quick")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request, so the internal listener has an open
                // dialog to close.
                showLoggingIn();
                // A guest is identified only by the device id kept in DataManager.
                RequestAPI.getInstance().loginGuest(DataManager.getInstance().getDeviceID(), _internalLoginListener);
            }
        });

        // 第三方登录
        findViewById(ResUtils.getId(this, "btn_main_qq")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike guest and account login, no progress dialog is shown before a third-party
                // login.
                ThirdAPI.getInstance().loginQQ(_internalLoginListener);
            }
        });
        findViewById(ResUtils.getId(this, "btn_main_weixin")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdAPI.getInstance().loginWX(_internalLoginListener);
            }
        });
        findViewById(ResUtils.getId(this, "btn_main_weibo")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThirdAPI.getInstance().loginWB(_internalLoginListener);
            }
        });
    }

    // 账号密码登录布局
    private void initLoginView() {
        setContentView(ResUtils.getLayout(this, "k_activity_login_login"));

        _userNameTextView = (TextView) findViewById(ResUtils.getId(this, "edt_login_username"));
        _passWordTextView = (TextView) findViewById(ResUtils.getId(this, "edt_login_password"));

        // 返回按钮：关闭界面并通知登录取消
        findViewById(ResUtils.getId(this, "btn_login_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes first, then the outer listener receives the cancel error
                // from ErrorInfo.getLoginCancelError.
                finish();
                if (UIManager.getInstance().getLoginListener() != null) {
                    UIManager.getInstance().getLoginListener().onLoginFailure(ErrorInfo.getLoginCancelError());
                }
            }
        });

        // 密码明文显示切换
        CheckBox checkBox = (CheckBox) findViewById(ResUtils.getId(this, "cb_accord_pwd"));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again with the
                // password transformation.
                if (isChecked) {
                    _passWordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    _passWordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // 登录
        findViewById(ResUtils.getId(this, "btn_login_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = _userNameTextView.getText().toString();
                String password = _passWordTextView.getText().toString();
                // Username is checked before password, so with both fields empty only the username
                // tip is shown, and no request is sent until both fields have text.
                if (Utils.isNullOrEmpty(userName)) {
                    ContextUtils.showToast(LoginActivity.this, getString(
                            ResUtils.getString(LoginActivity.this, "username_null_tips")));
                } else if (Utils.isNullOrEmpty(password)) {
                    ContextUtils.showToast(LoginActivity.this, getString(
                            ResUtils.getString(LoginActivity.this, "password_null_tips")));
                } else {
                    showLoggingIn();
                    RequestAPI.getInstance().loginUser(userName, password, _internalLoginListener);
                }
            }
        });

        // 注册
        findViewById(ResUtils.getId(this, "btn_login_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened on top of this activity, which stays beneath it in the back stack.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        // 修改密码
        findViewById(ResUtils.getId(this, "btn_login_change_password")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ChangeActivity.class));
            }
        });
    }

    private void showLoggingIn() {
        // Uses the string resource found by name; any dialog already open is closed first by
        // showProgressDialog.
        ContextUtils.showProgressDialog(this, getString(ResUtils.getString(this, "logining_tips")));
    }
}
