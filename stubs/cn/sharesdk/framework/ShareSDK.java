package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for ShareSDK (a sign-in and share service, not rebuilt): after initSDK it offers the
 * platforms the game uses, QQ, Wechat and SinaWeibo.
 */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new LinkedHashMap<String, Platform>();

    public static void initSDK(Context context) {
        if (PLATFORMS.isEmpty()) {
            for (String name : new String[]{"QQ", "Wechat", "SinaWeibo"}) {
                PLATFORMS.put(name, new Platform(name));
            }
        }
    }

    public static Platform[] getPlatformList() {
        return PLATFORMS.values().toArray(new Platform[0]);
    }

    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }
}
