/*
 * Unity counterpart of GameActivity: extends UnityPlayerActivity and forwards each lifecycle
 * callback to GameAPI. Here every callback, onDestroy and onStop included, calls super before
 * forwarding, except onBackPressed, which forwards first. The key, touch and generic-motion
 * overrides only delegate to UnityPlayerActivity.
 */
package com.syverel.manysdk.api;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Unity游戏侧生命周期继承类
 *
 */
public class UnityGameActivity extends UnityPlayerActivity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameAPI.getInstance().onCreate(this);
    }
	
	@Override
    protected void onDestroy() {
		// Unlike GameActivity, super runs first here, so UnityPlayerActivity handles destruction
		// before the channel and components receive onDestroy.
		super.onDestroy();
		GameAPI.getInstance().onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameAPI.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameAPI.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GameAPI.getInstance().onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameAPI.getInstance().onStart();
    }
	
	@Override
    protected void onStop() {
		// Also super first, the reverse of GameActivity's order for onStop.
		super.onStop();
    	GameAPI.getInstance().onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GameAPI.getInstance().onWindowFocusChanged(hasFocus);
    }
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GameAPI.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GameAPI.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Forwarded before super because the inherited back handling can finish the Activity.
        GameAPI.getInstance().onBackPressed();
        super.onBackPressed();
    }

	/**
	 * Only delegates to super, so key input handling stays with UnityPlayerActivity; the same
	 * holds for the three overrides below.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		return super.onGenericMotionEvent(event);
	}
	
	
}
