/*
 * Callback pair for an authorization result: a UserInfo on success, an ErrorInfo on failure.
 */
package com.syverel.manysdk.listener;

import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.UserInfo;

public interface AuthListener {
    void onAuthSuccess(UserInfo userInfo);

    void onAuthFailure(ErrorInfo errorInfo);
}
