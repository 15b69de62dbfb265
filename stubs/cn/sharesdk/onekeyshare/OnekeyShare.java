/*
 * The share screen is never shown: show picks the set platform, else the first one, and calls the
 * callback at once, where ShareSDK's OnekeyShare opens its share interface for the player.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's share screen (a share service, not rebuilt): show stands for the player
 * sharing the content, to the platform set, else to the first one offered, and completes through
 * the callback.
 */
public class OnekeyShare {
    private final HashMap<String, Object> _content = new HashMap<String, Object>();
    private PlatformActionListener _callback;
    private String _platform;

    public void setSilent(boolean silent) {
        _content.put("silent", silent);
    }

    public void disableSSOWhenAuthorize() {
        _content.put("sso", false);
    }

    public void setTitle(String title) {
        _content.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        _content.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        _content.put("text", text);
    }

    public void setImagePath(String imagePath) {
        _content.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        _content.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        _content.put("url", url);
    }

    public void setPlatform(String platform) {
        _platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        _callback = callback;
    }

    public void show(Context context) {
        Platform[] platforms = ShareSDK.getPlatformList();
        Platform platform = _platform != null ? ShareSDK.getPlatform(_platform)
                : (platforms.length > 0 ? platforms[0] : null);
        if (_callback == null) {
            return;
        }
        if (platform == null) {
            _callback.onError(null, Platform.ACTION_SHARE, new IllegalStateException("no platform " + _platform));
        } else {
            _callback.onComplete(platform, Platform.ACTION_SHARE, _content);
        }
    }
}
