/*
 * Registration screen that swaps between a phone layout, shown first, and an email layout by
 * calling setContentView again in the same activity. The phone path asks RequestAPI for a
 * verification code, starting a 60-second countdown that disables the code button, then validates
 * phone, password, code and agreement before registering. The email path validates email, password
 * and agreement, and registers with a null code. Both paths share register(), which on success
 * shows a toast, passes the new user to the login listener stored in UIManager and closes the
 * screen. The view fields belong to whichever layout was set up last.
 */
package com.syverel.manysdk.ui;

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

import com.syverel.manysdk.listener.RegisterListener;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.request.RequestAPI;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.ResUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.Map;

/**
 *
 * 描述：注册界面
 *
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Reassigned by initPhoneView and initEmailView, so listeners that read these fields at click
     * time use the views of the layout that was bound most recently.
     */
    private TextView _userNameTextView;
    private TextView _passWordTextView;
    private TextView _verifCodeTextView;
    private Button _verifButton;
    private CheckBox _agreementCheckbox;
    private TextView _agreementText;
	/**
	 * Created only in initPhoneView, which onCreate always runs, so it is non-null by the time
	 * verif() or onDestroy use it.
	 */
	private CountDownTimer _countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPhoneView();
    }

    // 邮箱注册布局
    private void initEmailView() {

        // Switching layouts does not cancel _countDownTimer, and _verifButton and
        // _verifCodeTextView keep pointing at views from the phone layout; the agreement box is
        // rebound to this layout's own.
        setContentView(ResUtils.getLayout(this, "k_activity_register_email"));

		// Rebinding the username and password fields makes the email register button and the
		// show-password toggle read the email layout's inputs.
		_userNameTextView = (TextView)findViewById(ResUtils.getId(this, "edt_reg_email_username"));
		_passWordTextView = (TextView)findViewById(ResUtils.getId(this, "edt_reg_email_password"));
		_agreementCheckbox = (CheckBox)findViewById(ResUtils.getId(this, "cb_reg_email_agreement"));
		_agreementText = (TextView)findViewById(ResUtils.getId(this, "tv_reg_email_useragreement"));
		// setFlags replaces the paint's whole flag set with the underline flag alone, so flags
		// already set on that paint are cleared.
		_agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        _agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
            }
        });

        // 返回按钮
        findViewById(ResUtils.getId(this, "btn_reg_email_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				finish();
            }
        });

		// 密码明文显示切换
		CheckBox checkBox = (CheckBox)findViewById(ResUtils.getId(this, "cb_email_pwd"));
		// HideReturnsTransformationMethod shows the password as plain text and
		// PasswordTransformationMethod masks it again.
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)	{
					//选择状态 显示明文--设置为可见的密码
					_passWordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					//默认状态显示密码
					_passWordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		//注册
        findViewById(ResUtils.getId(this, "btn_reg_email_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				// 关闭键盘
				View view = getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				String userName = _userNameTextView.getText().toString();
				String password = _passWordTextView.getText().toString();
                // Checks go email format, password, agreement; the first failure shows its toast
                // and stops, and only when all pass is register called with a null verification
                // code.
                if(!Utils.isEmailAddress(userName)) {
                    ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "email_format_wrong_tips")));
                }else if(!Utils.isPassword(password)) {
                    ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "password_format_wrong_tips")));
                }else if(! _agreementCheckbox.isChecked()) {
                    ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "agreement_check_tips")));
                }else {
                    // 发送注册请求
					register(userName, password, null);
                }
            }
        });
    }

	//手机注册布局
	private void initPhoneView() {

        // The phone layout is the one shown when the screen opens.
        setContentView(ResUtils.getLayout(this, "k_activity_register_phone"));

        _userNameTextView = (TextView)findViewById(ResUtils.getId(this, "edt_reg_phone_username"));
        _passWordTextView = (TextView)findViewById(ResUtils.getId(this, "edt_reg_phone_password"));
		_verifCodeTextView = (TextView)findViewById(ResUtils.getId(this, "edt_reg_phone_verifcode"));
        _verifButton = (Button)findViewById(ResUtils.getId(this, "btn_reg_phone_verification"));
        _agreementCheckbox = (CheckBox)findViewById(ResUtils.getId(this, "cb_reg_phone_agreement"));
        _agreementText = (TextView)findViewById(ResUtils.getId(this, "tv_reg_phone_useragreement"));
        _agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
		_agreementText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(RegisterActivity.this, AgreementActivity.class));
			}
		});

        // 返回按钮
        findViewById(ResUtils.getId(this, "btn_reg_phone_back")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				finish();
            }
        });

		//邮箱注册按钮
		findViewById(ResUtils.getId(this, "tv_reg_email")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				initEmailView();
			}
		});

		//验证计时器
		_countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (_verifButton != null) {
					// Integer division drops the remainder, so 42500 ms left shows as 42 in front
					// of the get_validation text.
					_verifButton.setText((millisUntilFinished / 1000) + getString(ResUtils.getString(RegisterActivity.this, "get_validation")));
					_verifButton.setEnabled(false);
				}
			}

			@Override
			public void onFinish() {
				if (_verifButton != null) {
					_verifButton.setText(getString(ResUtils.getString(RegisterActivity.this, "get_verification")));
					_verifButton.setEnabled(true);
				}
			}
		};

		// 密码明文显示切换
		CheckBox checkBox = (CheckBox)findViewById(ResUtils.getId(this, "cb_phone_pwd"));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked)	{
					//选择状态 显示明文--设置为可见的密码
					_passWordTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					//默认状态显示密码
					_passWordTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});

		// 获取验证码按钮
        _verifButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				// 关闭键盘
				View view = getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				// 校验手机号码
				String phoneNum = _userNameTextView.getText().toString();
				if (!Utils.isPhoneNumber(phoneNum)) {
					ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this,"phone_format_wrong_tips")));
				} else {
					verif(phoneNum);
				}
            }
        });

		//注册按钮
        findViewById(ResUtils.getId(this, "btn_reg_phone_register")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

				// 关闭键盘
				View view = getCurrentFocus();
				if (view != null) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				String phoneNum = _userNameTextView.getText().toString();
				String password = _passWordTextView.getText().toString();
				// Checks go phone number, password, verification code, agreement; the first
				// failure shows its toast and stops.
				String verifcode = _verifCodeTextView.getText().toString();

				// 校验号码是否输入正确
				if (!Utils.isPhoneNumber(phoneNum)) {
                    ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "phone_format_wrong_tips")));
                } else if (!Utils.isPassword(password)) {
                    ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "password_format_wrong_tips")));
                } else if (!Utils.isVerificationCode(verifcode)) {
                    ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "verifcode_format_wrong_tips")));
				} else if(!_agreementCheckbox.isChecked()) {
					ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "agreement_check_tips")));
				} else {
					register(phoneNum, password, verifcode);
				}
            }
        });
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks so no callback touches the button after the screen is
		// destroyed.
		_countDownTimer.cancel();
	}

	// 发送验证码
	private void verif(String phoneNum) {

		// The dialog is shown before the request so it covers the wait; each reply path closes it.
		ContextUtils.showProgressDialog(this, getString(ResUtils.getString(this, "sending_verifcode_tips")));
		RequestAPI.getInstance().sendVerify(phoneNum, new RequestListener() {
			@Override
			public void onFailure(ErrorInfo errorInfo) {
				// Both outcomes close the progress dialog; a failure shows its message and ends
				// the countdown, so a code can be asked for again at once.
				ContextUtils.cancelProgressDialog(RegisterActivity.this);
				ContextUtils.showToast(RegisterActivity.this, errorInfo.getMessage());
				_countDownTimer.cancel();
				// CountDownTimer.cancel() does not call onFinish, so it is called directly to
				// restore the button text and enable it again.
				_countDownTimer.onFinish();
			}

			@Override
			public void onSuccess(Map<String, Object> mapResult) {
				// On success the countdown keeps running, so the button stays disabled until the
				// 60 seconds pass.
				ContextUtils.cancelProgressDialog(RegisterActivity.this);
			}
		});

		// The countdown starts as soon as the request is sent, before any reply; a failed send
		// ends it.
		_countDownTimer.start();
	}

	// 注册
	private void register(String phoneNum, String password, String verifcode) {

		// Shared by both layouts; verifcode is null when called from the email form.
		ContextUtils.showProgressDialog(this, getString(ResUtils.getString(this, "registering")));
		RequestAPI.getInstance().registerUser(phoneNum, password, verifcode, new RegisterListener() {
            @Override
            public void onRegisterFailure(ErrorInfo errorInfo) {
				// The failure path closes the dialog and shows the error's message, but keeps the
				// screen open and does not notify the login listener.
				ContextUtils.cancelProgressDialog(RegisterActivity.this);

                // 注册失败提示
                ContextUtils.showToast(RegisterActivity.this, errorInfo.getMessage());
            }

            @Override
            public void onRegisterSuccess(UserInfo userInfo) {
				ContextUtils.cancelProgressDialog(RegisterActivity.this);

                // 注册成功提示
                ContextUtils.showToast(RegisterActivity.this, getString(ResUtils.getString(RegisterActivity.this, "register_success_tips")));

				// The listener comes from UIManager.showUserUi, so a successful registration is
				// reported to the caller as a login with the new user before the screen closes.
				if (UIManager.getInstance().getLoginListener() != null) {
					UIManager.getInstance().getLoginListener().onLoginSuccess(userInfo);
				}

				finish();
            }
        });
	}
}
