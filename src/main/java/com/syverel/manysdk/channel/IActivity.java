/*
 * Lists the host callbacks a channel must receive, mirroring Application and Activity lifecycle
 * events plus focus, activity result and new intent.
 */
package com.syverel.manysdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * Activity生命周期接口
 */
interface IActivity {
    //重写onCreate方法
    void onCreate(Application application);

    void onCreate(Activity activity);

    //重写OnDestroy方法
    void onDestroy();

    //重写OnPause方法
    void onPause();

    //重写onRestart方法
    void onRestart();

    //重写OnResume方法
    void onResume();

    //重写方法OnStart
    void onStart();

    //重写onStop
    void onStop();

    void onWindowFocusChanged(boolean hasFocus);

    /**
     * Parameters match Activity.onActivityResult so the host can pass them through unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
