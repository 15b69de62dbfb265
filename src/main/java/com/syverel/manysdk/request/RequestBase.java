/*
 * Holds the headers, parameters, HTTP client and listener of one pending request, sends them with
 * the loopj async client, and turns each response into a single listener call. A subclass calls
 * generateData and generateHeader, sets _requestListener, and then calls get or post. The listener
 * is read only when the response arrives, so it must be set before the request is sent. A second
 * call on the same object would clear the maps and replace the listener, which is why callers
 * create a new object for each request.
 */
package com.syverel.manysdk.request;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.utils.JsonUtils;
import com.syverel.manysdk.utils.LogUtils;
import com.syverel.manysdk.utils.Utils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.ParseException;

class RequestBase {

	protected Map<String, String> _requestHeaders = null;
	
	protected Map<String, Object> _requestParams = null;

	/**
	 * Replaced by a new client on every get or post.
	 */
	protected AsyncHttpClient _asyncHttpClient = null;

	/**
	 * When this is null, responses are only logged and no callback runs.
	 */
	protected RequestListener _requestListener = null;

	RequestBase() {
		// android.util.ArrayMap exists only from API 19, so older devices fall back to HashMap;
		// both are used only through the Map interface.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			_requestHeaders = new ArrayMap<String, String>();
			_requestParams = new ArrayMap<String, Object>();
		}
		else
		{
			_requestHeaders = new HashMap<String, String>();
			_requestParams = new HashMap<String, Object>();
		}
	}

	protected void get(String url) {
		// An empty URL is logged and dropped, and the listener is never called.
		if (Utils.isNullOrEmpty(url)) {
			LogUtils.e("httpGet.url == null");
			return;
		}

		RequestParams params = new RequestParams();
		// With the JSON streamer off, the parameters go as ordinary request parameters rather than
		// a JSON body.
		params.setUseJsonStreamer(false);

		for (Map.Entry<String, Object> entry : _requestParams.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}

		_asyncHttpClient = new AsyncHttpClient();
		// 5000 ms timeout for this client's requests.
		_asyncHttpClient.setTimeout(5000);

		_asyncHttpClient.get(url, params, new TextHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString,
					Throwable throwable) {
				handlingFailure(statusCode, responseString);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				handlingSuccess(statusCode, responseString);

			}
		});
	}

	protected void post(String url) {
	    LogUtils.d("http:post:"+url);
		if (Utils.isNullOrEmpty(url)) {
			LogUtils.e("httpPost.url == null");
			return;
		}

		Header[] headerArray = null;
		// With no headers, headerArray stays null and the request is sent without extra headers.
		if (_requestHeaders.size() > 0) {
			headerArray = new Header[_requestHeaders.size()];
			int index = 0;
			for (Map.Entry<String, String> entry : _requestHeaders.entrySet()) {
			    headerArray[index++] = new RequestHeader(entry);
				LogUtils.d("http:post:head:"+entry.getKey());
			}
		}

		RequestParams params = null;
		// With no parameters, params stays null and the post has no body. Otherwise the streamer
		// sends them as a JSON object, for example {"username":"a","password":"b"}.
		if (_requestParams.size() > 0) {
			params = new RequestParams();
			params.setUseJsonStreamer(true);
			for (Map.Entry<String, Object> entry : _requestParams.entrySet()) {
				params.put(entry.getKey(), entry.getValue());
				LogUtils.d("http:post:param"+entry.getKey());
			}
		}

		_asyncHttpClient = new AsyncHttpClient();
		_asyncHttpClient.setTimeout(5000);

		// No context and no explicit content type are given; RequestParams supplies the body and
		// its type.
		_asyncHttpClient.post(null,url, headerArray, params, null,
				new TextHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						handlingFailure(statusCode, responseString);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String responseString) {
						handlingSuccess(statusCode, responseString);
					}
				});
	}

	protected void generateData(Map<String, Object> paramsMap) {
        // Cleared first, so parameters from an earlier call on this object never leak into the
        // next one; a null map leaves the request with no parameters.
        _requestParams.clear();
        if (paramsMap!=null){
        	_requestParams.putAll(paramsMap);
        }
    }
	
	protected void generateHeader(Map<String, String> headerMap) {
		// The request subclasses here override this and ignore the map argument.
		_requestHeaders.clear();
		if (headerMap!=null) {
			_requestHeaders.putAll(headerMap);
		}
    }
	
	/**
	 * Every transport failure, including non-2xx status codes, becomes the same network error; the
	 * status and body are only logged.
	 */
	protected void handlingFailure(int stateCode, String result) {
		LogUtils.d("handlingFailure:"+ stateCode + ":" + result);
		if (_requestListener != null) {
			ErrorInfo error = ErrorInfo.getNetworkError();
			_requestListener.onFailure(error);
		}
	}

	/**
	 * The body must be JSON with result "ok", compared ignoring case, and a "data" object. A
	 * missing result gives a custom error with a null code. Unparsable JSON, or an ok without a
	 * data object, gives a parse error.
	 */
	protected void handlingSuccess(int stateCode, String result) {
        LogUtils.d("handlingSuccess:"+ stateCode + ":" + result);

		if (_requestListener != null) {
			// A body that is not parsable JSON gives a null map, which takes the parse-error
			// branch below.
			Map<String, Object> rootMap = JsonUtils.jsonStringToMap(result);

			if (rootMap != null) {
				String ret = (String) rootMap.get("result");
				// 请求失败
				if (ret==null || !ret.equalsIgnoreCase("ok")){
					String msg = (String) rootMap.get("message");
					ErrorInfo error = ErrorInfo.getCustomError(ret, msg);
					_requestListener.onFailure(error);
				}
				// 请求成功
				else{
					Map<String, Object> retMap = (Map<String, Object>) rootMap.get("data");
					if (retMap != null) {
						_requestListener.onSuccess(retMap);
					} else {
						_requestListener.onFailure(ErrorInfo.getParsError());
					}
				}
			} 
			else {
				ErrorInfo error = ErrorInfo.getParsError();
				_requestListener.onFailure(error);
			}
		}
	}

	/**
	 * Adapts one map entry to the Apache Header interface that loopj expects; a null entry leaves
	 * both name and value null.
	 */
	class RequestHeader implements Header{

        String key,value;

		public RequestHeader(Map.Entry<String, String> entry) {
			if (entry!=null){
                key = entry.getKey();
                value = entry.getValue();
			}
		}

		@Override
		public String getName() {
			return key;
		}

		@Override
		public String getValue() {
			return value;
		}

		@Override
		public HeaderElement[] getElements() throws ParseException {
			// No parsed header elements are offered, only the raw name and value.
			return new HeaderElement[0];
		}
	}
}
