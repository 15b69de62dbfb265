/*
 * Sends one analytics event as a JSON POST carrying the event's id, label, count and optional
 * detail map. Its header override adds only the app ID, so event requests never carry an
 * Authorization header, even while a user is logged in.
 */
package com.syverel.manysdk.request;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.EventInfo;
import com.syverel.manysdk.utils.ContextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class RequestEvent extends RequestBase {

	final static String URL_EVENT = "/gameapps/trackEvent";

	/**
	 * eventInfo must not be null. The parameters, the header and the listener are all set before
	 * the post is queued on the main looper, where the response handler is created.
	 */
	public void trackEvent(EventInfo eventInfo,final RequestListener requestListener){
		Map<String, Object> paramsMap;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			paramsMap = new ArrayMap<String, Object>();
		}
		else
		{
			paramsMap = new HashMap<String, Object>();
		}
		paramsMap.put("event_id", eventInfo.eventID);
		paramsMap.put("event_label", eventInfo.eventLabel);
		paramsMap.put("event_count", eventInfo.eventCount);
		// As a JSON object: the client would send a Map as its toString() text.
		paramsMap.put("event_info", eventInfo.eventInfo != null ? new JSONObject(eventInfo.eventInfo) : null);

		generateData(paramsMap);
	    // The argument is ignored; the override builds the header itself.
	    generateHeader(null);

	    _requestListener = requestListener;

		ContextUtils.runOnMainLooper(new Runnable() {
			@Override
			public void run() {
				post("https://user.account-service.example/v1" + URL_EVENT);
			}
		});
	}

	@Override
	protected void generateHeader(Map<String, String> headerMap) {
        _requestHeaders.clear();
        String appID = DataManager.getInstance().getAppID();
        // Without an app ID the request goes out with no headers at all.
        if (appID!=null){
            _requestHeaders.put("appid", appID);
        }

    }
}
