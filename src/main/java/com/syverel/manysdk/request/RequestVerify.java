/*
 * Requests a verification code for a username. It builds a one-entry parameter map, passes it to
 * RequestBase's generateData and to generateHeader with null, stores the listener, then schedules
 * the POST on the main looper rather than sending it from the calling thread.
 */
package com.syverel.manysdk.request;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.utils.ContextUtils;

import java.util.HashMap;
import java.util.Map;

class RequestVerify extends RequestBase {
    final static String URL_PHONE = "/users/getVerificationCode";
    final static String URL_EMAIL = "/users/getVerificationCode";

    public void sendVerify(String username, RequestListener requestListener) {
        Map<String, Object> mapParams;

        // ArrayMap is only available from API 19 on; fall back to HashMap below that
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mapParams = new ArrayMap<String, Object>();
        } else {
            mapParams = new HashMap<>();
        }

        mapParams.put("username", username);
        generateData(mapParams);
        generateHeader(null);
        // The listener goes into the inherited instance field before the post is scheduled, so a
        // second sendVerify on the same object before the post runs replaces it.
        _requestListener = requestListener;

        ContextUtils.runOnMainLooper(new Runnable() {
            @Override
            public void run() {
                post("https://user.service.example/v1/users/getVerificationCode");
            }
        });
    }
}
