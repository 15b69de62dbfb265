/*
 * Runs an account-binding flow in one activity by swapping whole layouts with setContentView. It
 * starts on a main screen whose single button opens a phone-binding form, and that form can switch
 * to an email-binding form. Each form checks its own inputs before calling bind, which sends the
 * request through RequestAPI and closes the activity on success. The phone form can also ask for a
 * verification code through verif, which starts a 60-second countdown that locks the code button.
 * The view fields are shared by whichever form is showing and are reassigned each time a layout is
 * loaded.
 */
package com.syverel.manysdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import com.syverel.manysdk.listener.BindListener;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.request.RequestAPI;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.ResUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.Map;

public class BindActivity extends BaseActivity {

    /** 用户手机或邮箱 输入框 */
    private TextView _userNameTextView;
    /** 密码输入框 */
    private TextView _passWordTextView;
    /** 验证码输入框 */
    private TextView _verifCodeTextView;
    /** 用户协议链接 */
    private TextView _agreementText;
    /**
     * Created in initPhoneView and null until then; used by the tick and finish callbacks, by
     * verif to start or reset it, and by onDestroy to stop it.
     */
    private CountDownTimer _countDownTimer;
    /** 获取验证码 */
    private Button _verifButton;
    /** 协议 */
    private CheckBox _agreementCheckbox;

    /**
     * Only the main layout is loaded here, so every view field stays null until the user moves on
     * to a form.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initMainView();
    }

    private void initMainView() {
        // The layout id comes from a resource-name string through ResUtils, and the button id
        // below is found the same way.
        setContentView(ResUtils.getLayout(this, "k_activity_binding_main"));

        findViewById(ResUtils.getId(this, "btn_bind_main_reg_bind")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main layout is replaced, so its button and listener are gone from then on;
                // there is no path back to it without finishing.
                initPhoneView();
            }
        });
    }

    private void initPhoneView() {
        // setContentView makes fresh views, so the fields must be looked up again right after it;
        // references to earlier views would point at views no longer on screen.
        setContentView(ResUtils.getLayout(this, "k_activity_binding_phone"));

        _userNameTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reg_phone_username"));
        _passWordTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reg_phone_password"));
        _verifCodeTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reg_phone_verifcode"));
        _verifButton = (Button) findViewById(ResUtils.getId(this, "btn_reg_phone_verification"));
        _agreementCheckbox = (CheckBox) findViewById(ResUtils.getId(this, "cb_reg_phone_agreement"));
        _agreementText = (TextView) findViewById(ResUtils.getId(this, "tv_reg_phone_useragreement"));
        //下划线
        _agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        _agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement screen opens on top of this one, so this activity and the text
                // typed into its form stay in place for when the user returns.
                startActivity(new Intent(BindActivity.this, AgreementActivity.class));
            }
        });

        findViewById(ResUtils.getId(this, "btn_reg_phone_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back ends the whole activity rather than returning to the main layout.
                finish();
            }
        });

        findViewById(ResUtils.getId(this, "tv_reg_email")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to email rebinds the username, password and agreement fields. The
                // phone-only verification fields keep their old references.
                initEmailView();
            }
        });

        //初始化倒计时
        _countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (_verifButton != null) {
                    // Integer division truncates, so for example 59400 ms left shows as 59
                    // followed by the get_validation text.
                    _verifButton.setText(millisUntilFinished / 1000 + getString(ResUtils.getString(BindActivity.this, "get_validation")));
                    // Disabled on every tick so a second code cannot be asked for while the
                    // countdown runs.
                    _verifButton.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if (_verifButton != null) {
                    // Puts back the normal label and re-enables the button, both on natural finish
                    // and when verif calls this by hand after a failed request.
                    _verifButton.setText(getString(ResUtils.getString(BindActivity.this, "get_verification")));
                    _verifButton.setEnabled(true);
                }
            }
        };

        // 显示密码
        CheckBox cb_phone_pwd = (CheckBox) findViewById(ResUtils.getId(this, "cb_phone_pwd"));
        cb_phone_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    // 如果选中，显示密码
                    _passWordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 否则隐藏密码
                    _passWordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        _verifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                View focusView = getCurrentFocus();
                // With no focused view there is no keyboard window to hide, and this step is
                // skipped.
                if (focusView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) BindActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                String username = _userNameTextView.getText().toString();
                // Only the phone number is needed to send a code; password and agreement are
                // checked later, when binding.
                if (!Utils.isPhoneNumber(username)) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "phone_format_wrong_tips")));
                } else {//发送验证码
                    verif(username);
                }
            }
        });

        findViewById(ResUtils.getId(this, "btn_reg_phone_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) BindActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                String username = _userNameTextView.getText().toString();
                String password = _passWordTextView.getText().toString();
                String verifcode = _verifCodeTextView.getText().toString();

                // The checks run in a fixed order and stop at the first failure, so only one
                // message is shown per tap and bind is reached only when all four pass.
                if (!Utils.isPhoneNumber(username)) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "phone_format_wrong_tips")));
                } else if (!Utils.isPassword(password)) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "password_format_wrong_tips")));
                } else if (!Utils.isVerificationCode(verifcode)) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "verifcode_format_wrong_tips")));
                } else if (!_agreementCheckbox.isChecked()) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "agreement_check_tips")));
                } else {//手机号绑定
                    // The phone path sends the typed code along with the phone number and
                    // password.
                    bind(username, password, verifcode);
                }
            }
        });
    }

    /**
     * The email form has no code field and no code button, so no countdown is set up here.
     */
    private void initEmailView() {
        setContentView(ResUtils.getLayout(this, "k_activity_binding_email"));

        _userNameTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reg_email_username"));
        _passWordTextView = (TextView) findViewById(ResUtils.getId(this, "edt_reg_email_password"));
        // After this the agreement checkbox field points at the email form's checkbox, which the
        // register check below reads.
        _agreementCheckbox = (CheckBox) findViewById(ResUtils.getId(this, "cb_reg_email_agreement"));
        _agreementText = (TextView) findViewById(ResUtils.getId(this, "tv_reg_email_useragreement"));
        //下划线
        _agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        _agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BindActivity.this, AgreementActivity.class));
            }
        });

        findViewById(ResUtils.getId(this, "btn_reg_email_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CheckBox cb_email_pwd = (CheckBox) findViewById(ResUtils.getId(this, "cb_email_pwd"));
        cb_email_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 如果选中，显示密码
                    _passWordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    // 否则隐藏密码
                    _passWordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        findViewById(ResUtils.getId(this, "btn_reg_email_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入法
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) BindActivity.this.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                String username = _userNameTextView.getText().toString();
                String password = _passWordTextView.getText().toString();

                // Same fail-fast order as the phone form, but with an email format check and no
                // code check.
                if (!Utils.isEmailAddress(username)) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "email_format_wrong_tips")));
                } else if (!Utils.isPassword(password)) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "password_format_wrong_tips")));
                } else if (!_agreementCheckbox.isChecked()) {
                    ContextUtils.showToast(BindActivity.this, getString(
                            ResUtils.getString(BindActivity.this, "agreement_check_tips")));
                } else {
                    // The email form has no code to send, so null is passed in its place.
                    bind(username, password, null);
                }
            }
        });
    }

    /**
     * The activity is torn down here, and stopping the countdown keeps its ticks from running on
     * afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown exists once the phone form has been shown.
        if (_countDownTimer != null) {
            _countDownTimer.cancel();
        }
    }

    /**
     * Shows a progress dialog, sends the code request, and then starts the countdown right after
     * the call, without waiting for a reply. A failure that arrives later stops and resets the
     * countdown that is already running.
     */
    private void verif(String username) {
        //显示ProgressDialog
        ContextUtils.showProgressDialog(this, getString(
                ResUtils.getString(this, "sending_verifcode_tips")));

        // Both callbacks close the dialog. A failure shows its message and ends the countdown, so
        // a code can be asked for again at once.
        RequestAPI.getInstance().sendVerify(username, new RequestListener() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // The dialog is closed before the toast, so the error message is not hidden behind
                // it.
                ContextUtils.cancelProgressDialog(BindActivity.this);
                ContextUtils.showToast(BindActivity.this, errorInfo.getMessage());
                // cancel stops further ticks but does not call onFinish itself, so the next line
                // calls it to bring back the label and enable the button.
                _countDownTimer.cancel();
                _countDownTimer.onFinish();
            }

            @Override
            public void onSuccess(Map<String, Object> mapResult) {
                //取消ProgressDialog
                ContextUtils.cancelProgressDialog(BindActivity.this);
            }
        });
        //开始倒计时
        _countDownTimer.start();
    }

    /**
     * Both callbacks close the progress dialog shown here; only success ends the activity.
     */
    private void bind(String username, String password, String verifcode) {
        //显示ProgressDialog
        ContextUtils.showProgressDialog(this, getString(
                ResUtils.getString(this, "binding")));

        RequestAPI.getInstance().bind(username, password, verifcode, new BindListener() {
            @Override
            public void onBindFailure(ErrorInfo errorInfo) {
                ContextUtils.cancelProgressDialog(BindActivity.this);
                // A failure with no error info closes the dialog and shows no message.
                if (errorInfo != null) {
                    ContextUtils.showToast(BindActivity.this, errorInfo.getMessage());
                }
            }

            @Override
            public void onBindSuccess(UserInfo userInfo) {
                ContextUtils.cancelProgressDialog(BindActivity.this);
                ContextUtils.showToast(BindActivity.this, getString(
                        ResUtils.getString(BindActivity.this, "bind_success_tips")));
                // After a successful bind the activity closes, returning to whatever screen
                // started it.
                finish();
            }
        });
    }
}
