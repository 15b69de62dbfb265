/*
 * Declares ad capability: a support query and a play request answered through a listener.
 */
package com.syverel.manysdk.channel;

import com.syverel.manysdk.listener.AdsListener;

/**
 * 广告接口
 */
interface IAds {
    boolean isSupportAds();

    void playAds(String platform, String showType, AdsListener listener);
}
