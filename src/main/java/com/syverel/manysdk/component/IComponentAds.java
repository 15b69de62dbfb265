/*
 * An ad component that plays an ad, chosen by ID and type, and reports the outcome to an
 * AdsListener.
 */
package com.syverel.manysdk.component;

import com.syverel.manysdk.listener.AdsListener;

public interface IComponentAds extends IComponent {
    void playAds(String adsID, String adsType, AdsListener listener);
}
