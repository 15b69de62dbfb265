package com.syverel.allstar.mango.wxapi;

import com.syverel.manysdk.api.ShareWxEntryActivity;

/**
 * Adds nothing to ShareWxEntryActivity; it only provides that class under this package and name.
 */
public class WXEntryActivity extends ShareWxEntryActivity {
}
