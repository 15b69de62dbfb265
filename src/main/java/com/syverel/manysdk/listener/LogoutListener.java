/*
 * Callback pair for a logout result. Success carries no data, and failure carries an ErrorInfo.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;

public interface LogoutListener {

	public void onLogoutSuccess();

	public void onLogoutFailure(ErrorInfo errorInfo);
}
