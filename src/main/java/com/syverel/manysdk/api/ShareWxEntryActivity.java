package com.syverel.manysdk.api;

import android.app.Activity;
import android.os.Bundle;

import com.syverel.manysdk.utils.LogUtils;

/**
 * WeChat's callback activity: WeChat starts it with the result of an authorization or a share.
 * The share component has already been told the result through its own listener, so this screen
 * only takes the intent and closes.
 */
public class ShareWxEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is only logged, and only when debug logging is on; no layout is set, so the
        // screen closes without drawing anything.
        LogUtils.d("WXEntry:" + getIntent());
        finish();
    }
}
