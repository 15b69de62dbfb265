package com.syverel.manysdk.ui;

import android.app.Activity;

/**
 *
 * 描述：SDK界面基类
 *
 */
public class BaseActivity extends Activity {
}
