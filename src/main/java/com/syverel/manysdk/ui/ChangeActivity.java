/*
 * Runs a phone-based password reset on one screen. The code button checks the phone number and
 * calls verifPhone, which sends a verification-code request and starts a 60-second countdown that
 * keeps the button disabled. The reset button reads the phone, new password and code and passes
 * them to changePassword. That method checks them in order and sends the change request through
 * RequestAPI only when all three pass. The countdown is created in initChangePasswordView, used by
 * verifPhone, and stopped in onDestroy.
 */
package com.syverel.manysdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.request.RequestAPI;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.LogUtils;
import com.syverel.manysdk.utils.ResUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.Map;

/**
 * 修改密码主界面
 *
 */
public class ChangeActivity extends BaseActivity {
    /** 用户手机或邮箱 输入框 */
    private TextView _userNameTextView;
    /** 密码输入框 */
    private TextView _passWordTextView;
    /** 验证码输入框 */
    private TextView _verifCodeTextView;

    /**
     * The code button, which also shows the remaining seconds while the countdown runs.
     */
    private Button _verifButton;
    private CountDownTimer _countDownTimer;

    /**
     * All views and the countdown are built here, so the fields are set before any click or
     * onDestroy can use them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initChangePasswordView();
    }

    /**
     * 初始化手机修改界面
     */
    private void initChangePasswordView() {
        // The layout id is resolved by resource name through ResUtils, like every view id below.
        setContentView(ResUtils.getLayout(this, "k_activity_login_resetpwd"));

        _userNameTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reset_phone"));
        _passWordTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reset_password"));
        _verifCodeTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reset_verification"));
        _verifButton = (Button) findViewById(ResUtils.getId(this, "btn_reset_validationnum"));

        _verifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) ChangeActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                String username = _userNameTextView.getText().toString();
                // Only the phone number is checked before sending a code; the other fields are
                // checked later, in changePassword.
                if (!Utils.isPhoneNumber(username)) {
                    ContextUtils.showToast(ChangeActivity.this, getString(
                            ResUtils.getString(ChangeActivity.this, "phone_format_wrong_tips")));
                } else {//发送验证码
                    verifPhone(username);
                }
            }
        });

        findViewById(ResUtils.getId(this, "btn_reset_backbtn")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化倒计时
        _countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 42700 ms left shows as 42 followed by the get_validation text,
                // since the division truncates.
                if (_verifButton != null) {
                    // Kept disabled on each tick so no second code request can start
                    // mid-countdown.
                    _verifButton.setText(millisUntilFinished / 1000 + getString(ResUtils.getString(ChangeActivity.this, "get_validation")));
                    _verifButton.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (_verifButton != null) {
                    // Reached on natural finish or when verifPhone calls it after a failed
                    // request, and it makes the button usable again.
                    _verifButton.setText(getString(ResUtils.getString(ChangeActivity.this, "get_verification")));
                    _verifButton.setEnabled(true);
                }
            }
        };

        CheckBox cb_accord_pwd = (CheckBox) findViewById(ResUtils.getId(this, "cb_accord_pwd"));
        cb_accord_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text; unchecked masks it.
                if (isChecked) {
                    // 如果选中，显示密码
                    _passWordTextView.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());

                } else {
                    // 否则隐藏密码
                    _passWordTextView.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
            }
        });

        // Unlike the code button, this handler does no checks itself; validation happens in
        // changePassword.
        findViewById(ResUtils.getId(this, "btn_reset_password")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) ChangeActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                String username = _userNameTextView.getText().toString();
                String password = _passWordTextView.getText().toString();
                String verifcode = _verifCodeTextView.getText().toString();

                // Raw field text is passed on as typed; changePassword decides whether a request
                // is sent.
                changePassword(username, password, verifcode);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No null check is needed, since onCreate always creates the timer before any destroy can
        // happen.
        _countDownTimer.cancel();
    }

    /**
     * 发送验证码
     *
     * @param username 用户名
     */
    private void verifPhone(String username) {
        //显示ProgressDialog
        ContextUtils.showProgressDialog(ChangeActivity.this, getString(
                ResUtils.getString(ChangeActivity.this, "sending_verifcode_tips")));

        // Both callbacks close the progress dialog. A failure shows its message and ends the
        // countdown, so a code can be asked for again at once.
        RequestAPI.getInstance().sendVerify(username, new RequestListener() {
            // Both callbacks close the dialog opened above; only failure shows a message and
            // resets the button.
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                ContextUtils.cancelProgressDialog(ChangeActivity.this);
                ContextUtils.showToast(ChangeActivity.this, errorInfo.getMessage());
                // cancel does not trigger onFinish, so it is called next to restore the label and
                // re-enable the button.
                _countDownTimer.cancel();
                _countDownTimer.onFinish();
            }

            @Override
            public void onSuccess(Map<String, Object> mapResult) {
                //取消ProgressDialog
                ContextUtils.cancelProgressDialog(ChangeActivity.this);

            }
        });
        //开始倒计时
        _countDownTimer.start();
    }

    /**
     * 修改密码
     *
     * @param username   用户名
     * @param newPassword 新密码
     * @param verifcode  验证码
     */
    private void changePassword(String username, String newPassword, String verifcode) {
        // The checks run in a fixed order and stop at the first failure with one toast; the
        // request goes out only if phone, password and code all pass.
        if (!Utils.isPhoneNumber(username)) {
            ContextUtils.showToast(this, getString(
                    ResUtils.getString(this, "phone_format_wrong_tips")));
        } else if (!Utils.isPassword(newPassword)) {
            ContextUtils.showToast(this, getString(
                    ResUtils.getString(this, "password_format_wrong_tips")));
        } else if (!Utils.isVerificationCode(verifcode)) {
            ContextUtils.showToast(this, getString(
                    ResUtils.getString(this, "verifcode_format_wrong_tips")));
        } else {
            RequestAPI.getInstance().changePassword(username, newPassword, verifcode
                    , new RequestListener() {

                        @Override
                        public void onFailure(ErrorInfo errorInfo) {
                            // On failure the error text is both shown to the user and written to
                            // the log.
                            ContextUtils.cancelProgressDialog(ChangeActivity.this);
                            ContextUtils.showToast(ChangeActivity.this, errorInfo.getMessage());
                            LogUtils.e(errorInfo.getMessage());

                        }

                        // Success only shows a toast, and the activity stays open until the user
                        // presses back.
                        @Override
                        public void onSuccess(Map<String, Object> mapResult) {
                            //取消ProgressDialog
                            ContextUtils.cancelProgressDialog(ChangeActivity.this);
                            //弹吐司
                            ContextUtils.showToast(ChangeActivity.this, getString(
                                    ResUtils.getString(ChangeActivity.this, "change_password_success_tips")));
                        }
                    });

        }
    }

}
