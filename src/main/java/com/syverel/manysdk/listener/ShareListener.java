/*
 * Callback pair for a share result. Success carries no data, and failure carries an ErrorInfo.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;

public interface ShareListener {

	public void onShareSuccess();

	public void onShareFailure(ErrorInfo errorInfo);
}
