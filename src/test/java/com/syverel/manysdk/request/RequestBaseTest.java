/*
 * Checks that RequestBase.handlingSuccess turns an HTTP 200 reply saying "result":"ok" but
 * carrying no data into a failure with error code "4", not a success. It runs under Robolectric
 * and sits in RequestBase's package so it can set the listener field directly.
 */
package com.syverel.manysdk.request;

import static org.junit.Assert.assertEquals;

import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestBaseTest {

    @Test
    public void okWithoutDataIsAParseFailure() {
        final Object[] result = new Object[1];
        RequestBase request = new RequestVerify();
        // Either answer is stored in one slot, so the cast below fails if onSuccess was called
        // instead.
        request._requestListener = new RequestListener() {
            @Override
            public void onSuccess(Map<String, Object> results) {
                result[0] = results;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                result[0] = errorInfo;
            }
        };
        request.handlingSuccess(200, "{\"result\":\"ok\"}");
        assertEquals("4", ((ErrorInfo) result[0]).getError());
    }
}
