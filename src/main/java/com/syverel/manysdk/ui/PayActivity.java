/*
 * Shows the payment screen for an order handed over through UIManager, lets the user choose a
 * channel, and passes the order to the pay component, relaying the outcome to the caller's
 * PayListener. onCreate first checks for a logged-in user and otherwise opens LoginActivity and
 * finishes; finish() only schedules the close, so the view and data are still set up afterwards.
 * The radio group updates _payChannel, and the pay button checks that the matching app is
 * installed before pay() writes the channel into PayInfo. Every pay result goes through
 * _internalPayListener, which closes the progress dialog and the screen before forwarding.
 */
package com.syverel.manysdk.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.syverel.manysdk.common.ConstantsPay;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentPay;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;
import com.syverel.manysdk.model.UserInfo;
import com.syverel.manysdk.utils.ContextUtils;
import com.syverel.manysdk.utils.LogUtils;
import com.syverel.manysdk.utils.ResUtils;

import java.util.List;

/**
 *
 * 描述：支付界面
 *
 */
public class PayActivity extends BaseActivity {

	/**
	 * Pairs a channel code with a pay type, both from ConstantsPay; pay() copies both into
	 * PayInfo. Both current entries use PAY_TYPE_NORMAL.
	 */
	enum PayChannel {
		AliPay(ConstantsPay.PAY_CHANNEL_ALIPAY, ConstantsPay.PAY_TYPE_NORMAL),
		Weixin(ConstantsPay.PAY_CHANNEL_WEIXIN, ConstantsPay.PAY_TYPE_NORMAL);

		private int _channel;
		private int _type;
		private PayChannel(int channel, int type) {
			_channel = channel;
			_type = type;
		}

		public int channel() {
			return _channel;
		}

		public int type() {
			return _type;
		}
	}

    private TextView _productNameTextView;
    private TextView _productPriceTextView;
    private TextView _needPayMoneyTextView;

    /**
     * Set to AliPay in initData and changed only through select() when the radio group reports an
     * AliPay or Weixin button.
     */
    private PayChannel _payChannel;

    private PayInfo _payInfo;
	private PayListener _payListener;
	/**
	 * Given to the pay component, and also called directly when no component exists, so both paths
	 * close the dialog opened in pay() and finish the screen before the caller's listener, if any,
	 * gets the result.
	 */
	private PayListener _internalPayListener = new PayListener() {
		@Override
		public void onPayFailure(ErrorInfo errorInfo) {
			ContextUtils.cancelProgressDialog(PayActivity.this);
			finish();

			if (_payListener != null) {
				_payListener.onPayFailure(errorInfo);
			}
		}

		@Override
		public void onPaySuccess(PayResult payResult) {
			ContextUtils.cancelProgressDialog(PayActivity.this);
			finish();

            if (_payListener != null) {
                _payListener.onPaySuccess(payResult);
            }
        }
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isLogin();

        initMainView();
        initData();
    }

	//判断是否登录
	private void isLogin() {
		// A null userInfo in DataManager is taken to mean no user has logged in yet.
		UserInfo userInfo = DataManager.getInstance().userInfo;
		if (userInfo == null) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}

    private void initMainView() {
        setContentView(ResUtils.getLayout(this, "k_activity_pay_main"));

		_productNameTextView = (TextView)findViewById(ResUtils.getId(this, "tv_pay_main_itemname"));
		_productPriceTextView = (TextView)findViewById(ResUtils.getId(this, "tv_pay_main_price"));
        _needPayMoneyTextView = (TextView)findViewById(ResUtils.getId(this, "tv_pay_main_needmoney"));

		// 支付渠道选择
		RadioGroup radioGroup = (RadioGroup)findViewById(ResUtils.getId(this, "rg_pay_main_channel"));
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Button ids are looked up by resource name on each change; a checked id matching
				// neither leaves the current channel unchanged.
				if (ResUtils.getId(PayActivity.this, "rb_pay_main_alipay") == checkedId) {
					select(PayChannel.AliPay);
				} else if (ResUtils.getId(PayActivity.this, "rb_pay_main_weixin") == checkedId) {
					select(PayChannel.Weixin);
				}
			}
		});

		// 支付按钮
		findViewById(ResUtils.getId(this, "btn_pay_main_pay")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});

		//返回按钮
        findViewById(ResUtils.getId(this, "btn_pay_main_back")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaving with the back button counts as a cancelled payment and is reported as a
				// failure with the cancel error.
				finish();
				if (_payListener != null){
					_payListener.onPayFailure(ErrorInfo.getPayCancelError());
				}
			}
		});
    }

	// 初始化数据
	private void initData() {
		// AliPay is the channel used until the radio group reports another choice.
		_payChannel = PayChannel.AliPay;

		// UIManager.showPayUi stores these before starting this screen; with a null PayInfo the
		// text views keep their layout defaults.
		_payInfo = UIManager.getInstance().getPayInfo();
		_payListener = UIManager.getInstance().getPayListener();

		if (_payInfo != null) {
			_productNameTextView.setText(_payInfo.productName);
			_productPriceTextView.setText(_payInfo.productPrice);
			// The need-to-pay field shows the same price as the product price field; no adjustment
			// is applied.
			_needPayMoneyTextView.setText(_payInfo.productPrice);
		}
	}

	/*
     * 判断手机是否安装微信
     */
	public static boolean isWeixinAvilible(Context context) {
		// Scans every installed package for an exact package name match; a null list gives false.
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}

	/*
	 * 判断手机是否安装支付宝
     */
	public static boolean isAliPayAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if(pn.equals("com.eg.android.AlipayGphone")) {
					return true;
				}
			}
		}
		return false;
	}

	// 选择支付方式
	private void select(PayChannel channel) {
		_payChannel = channel;
	}

	// 支付
	private void pay() {
        // 检查环境是否满足
        if (_payChannel == PayChannel.Weixin && !isWeixinAvilible(this)) {
            // Checks run in order: the chosen channel's app installed, then pay info present. A
            // missing app shows a toast and closes the screen without calling the listener.
            Toast.makeText(this, "手机没有安装微信", Toast.LENGTH_LONG).show();
            finish();
        } else if (_payChannel == PayChannel.AliPay && !isAliPayAvilible(this)) {
            Toast.makeText(this, "手机没有安装支付宝", Toast.LENGTH_LONG).show();
            finish();
        } else if (_payInfo == null) {
            // Without pay info nothing is sent and the screen stays open, with no dialog shown.
            LogUtils.e("没有支付信息");
        } else {
			// A missing listener is only logged; the payment still goes ahead and its result is
			// simply not forwarded.
			if (_payListener == null) {
				LogUtils.e("没有支付回调");
			}

			// 显示进度条
			ContextUtils.showProgressDialog(this, "支付中");

			// 渠道
			_payInfo.payChannel = _payChannel.channel();
			// Writes the channel and type into the PayInfo object UIManager holds, since
			// getPayInfo returns that same reference.
			_payInfo.payType = _payChannel.type();

			// If no pay component is registered, the internal listener reports a failure so the
			// dialog and screen still close.
			IComponentPay payComponent = ComponentManager.getInstance().getPayComponent();
			if (payComponent != null) {
				payComponent.pay(_payInfo, _internalPayListener);
			} else {
				LogUtils.e("missing pay component!");

				if (_internalPayListener != null) {
					_internalPayListener.onPayFailure(ErrorInfo.getPayFailedError("missing pay component!"));
				}
			}
		}
	}
}
