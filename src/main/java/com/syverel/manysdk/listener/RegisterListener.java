/*
 * Callback pair for a registration result: the new UserInfo on success, an ErrorInfo on failure.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;

public interface RegisterListener {
	public void onRegisterSuccess(UserInfo userInfo);

	public void onRegisterFailure(ErrorInfo errorInfo);
}
