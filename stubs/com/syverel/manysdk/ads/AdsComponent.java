package com.syverel.manysdk.ads;

import com.syverel.manysdk.common.ConstantsAds;
import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentAds;
import com.syverel.manysdk.component.LifecycleStandIn;
import com.syverel.manysdk.listener.AdsListener;
import com.syverel.manysdk.model.ErrorInfo;

/**
 * Stand-in for the ad component (the ad network is not rebuilt): an ad of a known network and show
 * type counts as played to the end at once; any other is a failed play. Registered like
 * ShareComponent, when ComponentManager loads it from the manifest's meta-data.
 */
public class AdsComponent extends LifecycleStandIn implements IComponentAds {
    static {
        ComponentManager.getInstance().registerComponent(new AdsComponent());
    }

    @Override
    public void playAds(String adsID, String adsType, AdsListener listener) {
        boolean knownNetwork = ConstantsAds.ADS_YUMI_NAME.equals(adsID) || ConstantsAds.ADS_CHANCE_NAME.equals(adsID);
        boolean knownType = ConstantsAds.ADS_SHOW_TYPE_CHAPING.equals(adsType) || ConstantsAds.ADS_SHOW_TYPE_VIDEO.equals(adsType);
        if (listener == null) {
            return;
        }
        if (knownNetwork && knownType) {
            listener.onPlaySuccess(DataManager.getInstance().userInfo);
        } else {
            listener.onPlayFailure(ErrorInfo.getAdsFailedError("no ad for " + adsID + "/" + adsType));
        }
    }
}
