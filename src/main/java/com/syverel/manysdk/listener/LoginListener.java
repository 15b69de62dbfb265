package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;

/**
 * Result of a login, with the user or the error.
 */
public interface LoginListener {

	/**
	 * 登录成功时回调
	 * @param userInfo 用户信息
	 */
	void onLoginSuccess(UserInfo userInfo);

	/**
	 * 登录失败时回调
	 * @param errorInfo 错误信息
	 */
	void onLoginFailure(ErrorInfo errorInfo);
}
