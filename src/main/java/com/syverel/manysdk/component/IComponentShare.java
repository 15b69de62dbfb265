/*
 * A share component that sends one ShareInfo either to a single named platform or, through
 * shareOneKey, to an array of platforms. The result goes to a ShareListener.
 */
package com.syverel.manysdk.component;

import com.syverel.manysdk.listener.ShareListener;
import com.syverel.manysdk.model.ShareInfo;

public interface IComponentShare extends IComponent {
    void share(String platform, ShareInfo shareInfo, ShareListener listener);

    void shareOneKey(String[] platform, ShareInfo shareInfo, ShareListener listener);
}
