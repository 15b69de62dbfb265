/*
 * Two callbacks, one for each exit path described below.
 */
package com.syverel.manysdk.listener;

public interface ExitListener {

	/**
	 * 退出第三方，除开框架
	 */
	public void onThirdPartyExit();

	/**
	 * 退出框架
	 */
	public void onGameExit();
}
