/*
 * Declares sharing: whether it is available and a share request answered through a listener.
 */
package com.syverel.manysdk.channel;

import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ShareInfo;

/**
 * 分享接口
 **/
interface IShare {
    boolean isSupportShare();

    void share(ShareInfo info, ShareListener listener);
}
