/*
 * Callback pair for a generic request: a key-to-value result map on success, or an ErrorInfo.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;

import java.util.Map;

public interface RequestListener {

	public void onSuccess(Map<String, Object> results);

	public void onFailure(ErrorInfo errorInfo);
}
