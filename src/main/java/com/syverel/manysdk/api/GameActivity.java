/*
 * Gives a non-Unity game a base Activity that forwards each Android lifecycle callback to GameAPI.
 * Most callbacks run super first and then forward. onDestroy, onStop and onBackPressed forward
 * first and then call super.
 */
package com.syverel.manysdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GameActivity extends Activity {
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        GameAPI.getInstance().onCreate(this);
    }
	
	@Override
    protected void onDestroy() {
    	// Forwarded before super, so the channel and components get onDestroy before the Activity
    	// runs its own destruction.
    	GameAPI.getInstance().onDestroy();

        super.onDestroy();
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
    	// Forwarded before super, the mirror of onStart, which forwards after super.
    	GameAPI.getInstance().onStop();
    	
        super.onStop();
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
        // Forwarded first because the default super.onBackPressed finishes the Activity, and the
        // components must see the key before that.
        GameAPI.getInstance().onBackPressed();

        super.onBackPressed();
    }
}
