package com.syverel.manysdk.component;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Base of the ad and pay component stand-ins: the services they stand for are not rebuilt, so
 * they have nothing to do on the game's lifecycle.
 */
public abstract class LifecycleStandIn implements IComponent {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onBackPressed() {
    }
}
