/*
 * Callback pair for an ad play result: a UserInfo on success, an ErrorInfo on failure.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;

public interface AdsListener {
    void onPlaySuccess(UserInfo userInfo);

    void onPlayFailure(ErrorInfo errorInfo);
}
