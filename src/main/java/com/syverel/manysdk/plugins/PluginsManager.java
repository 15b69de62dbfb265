/*
 * Lazily creates one shared instance on the first getInstance call and exposes hooks for the
 * application and activity lifecycle, login, logout, exit, activity results and new intents. Every
 * hook here has an empty body, so calling any of them has no effect.
 */
package com.syverel.manysdk.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * 管理扩展数据
 */

public class PluginsManager {

    private static PluginsManager _Instance;

    public static PluginsManager getInstance(){
        if (_Instance ==null)
            _Instance = new PluginsManager();
        return _Instance;
    }

    public void onCreate(Application application){};

    public void onCreate(Activity activity){};

    public void onStart(){};

    public void onStop(){};

    public void onResume(){};

    public void onPause(){};

    public void onRestart(){};

    public void onWindowFocusChanged(boolean hasFocus){};

    public void onDestroy(){};

    public void login(){};  //登陆

    public void logout(){};

    public void exit(){};    //退出

    public void onActivityResult(int requestCode, int resultCode, Intent data){};

    public void onNewIntent(Intent intent){};


}
