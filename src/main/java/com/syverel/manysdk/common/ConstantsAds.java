/*
 * String constants for the ad module: a metadata key for an ad network ID, two network names and
 * two ad display types.
 */
package com.syverel.manysdk.common;

/**
 * 广告模块常量
 */
public final class ConstantsAds
{
    public static final String ADS_YUMI_ID_KEY = "MANYSDK_ADS_YUMI_ID";

    public static final String ADS_YUMI_NAME = "yumi";

    public static final String ADS_CHANCE_NAME = "chance";

    public static final String ADS_SHOW_TYPE_CHAPING = "chaping";

    public static final String ADS_SHOW_TYPE_VIDEO = "video";

}
