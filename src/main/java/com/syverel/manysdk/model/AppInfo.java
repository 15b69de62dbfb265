package com.syverel.manysdk.model;

/**
 * Game identity and screen orientation.
 */
public class AppInfo {
    public String appID; //游戏ID
    public String appKey; //游戏KEY
    public int orientation; //屏幕方向
}
