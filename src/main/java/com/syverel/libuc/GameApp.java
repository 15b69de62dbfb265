/*
 * Application entry point that registers ChannelUC with GameAPI and then forwards onCreate, so the
 * channel is set before GameAPI starts it.
 */
package com.syverel.libuc;

import android.app.Application;
import android.util.Log;

import com.syverel.manysdk.api.GameAPI;

public class GameApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		GameAPI.getInstance().initChannel(new ChannelUC());

		GameAPI.getInstance().onCreate(this);

		Log.d("debug+", "GameApp.onCreate");
	}
}
