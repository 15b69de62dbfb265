/*
 * Callback pair for a bind result: the UserInfo on success, or an ErrorInfo describing the
 * failure.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;

public interface BindListener {

	public void onBindSuccess(UserInfo userInfo);

	public void onBindFailure(ErrorInfo errorInfo);
}
