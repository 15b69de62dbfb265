/*
 * Lists the lifecycle callbacks every component must accept. ComponentManager passes the
 * Application and Activity onCreate calls and the back press on to registered components.
 */
package com.syverel.manysdk.component;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface IComponent {
    void onCreate(Application application);
    void onCreate(Activity activity);
    void onDestroy();
    void onPause();
    void onResume();
    void onRestart();
    void onStart();
    void onStop();
    void onWindowFocusChanged(boolean hasFocus);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
    void onBackPressed();
}
