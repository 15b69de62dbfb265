/*
 * Creates a payment order by posting the PayInfo fields as a JSON body under the server's field
 * names. It adds the app ID and, when a user is current, that user's open token as a bearer
 * Authorization header.
 */
package com.syverel.manysdk.request;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

class RequestPay extends RequestBase {

	final static String URL_CREATE_ORDER = "/pays/createPayOrder";

	/**
	 * payInfo must not be null. All eight fields are put in the map even when their values are
	 * null.
	 */
	public void createOrder(PayInfo payInfo,final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}

		paramsMap.put("order_type",payInfo.payType);
		paramsMap.put("pay_channel",payInfo.payChannel);
		// The field names differ from the server's: productPrice is sent as amount, customInfo as
		// ext and extendInfo as private_ext.
		paramsMap.put("amount",payInfo.productPrice);
		paramsMap.put("product_id",payInfo.productID);
		paramsMap.put("server_id",payInfo.serverID);

		paramsMap.put("ext",payInfo.customInfo);
		paramsMap.put("private_ext",payInfo.extendInfo);
		paramsMap.put("callback_url",payInfo.callbackURL);

		generateData(paramsMap);
	    generateHeader(null);

	    _requestListener = requestListener;

		ContextUtils.runOnMainLooper(new Runnable() {
			@Override
			public void run() {
				post("https://user.account-service.example/v1" + URL_CREATE_ORDER);
			}
		});
	}

	@Override
	protected void generateHeader(Map<String, String> headerMap) {
        _requestHeaders.clear();
        String appID = DataManager.getInstance().getAppID();
        if (appID!=null){
            _requestHeaders.put("appid", appID);
        }
        // With no current user the order is sent without an Authorization header.
        if (DataManager.getInstance().userInfo!=null) {
            _requestHeaders.put("Authorization", "Bearer "+ DataManager.getInstance().userInfo.openToken);
        }
    }
}
