package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UC game SDK (a sign-in service, not rebuilt). It keeps the callbacks set on it;
 * init reports pay initialisation (response type 100) to the pay callback, and exit stands for
 * the player confirming the SDK's exit dialog (status code 10).
 */
public class UCGameSdk {
    public static final int EXIT_CONFIRMED = 10;
    private static final int PAY_INIT_SUCCESS = 100;
    private static final UCGameSdk DEFAULT_SDK = new UCGameSdk();

    private final Map<Integer, Object> _callbacks = new HashMap<Integer, Object>();

    public static UCGameSdk defaultSdk() {
        return DEFAULT_SDK;
    }

    public void setCallback(int type, Object listener) {
        _callbacks.put(type, listener);
    }

    public void init(Activity activity, Bundle params) throws Exception {
        if (activity == null) {
            throw new IllegalArgumentException("init needs an activity");
        }
        for (Object listener : _callbacks.values()) {
            if (listener instanceof SDKCallbackListener) {
                ((SDKCallbackListener) listener).onSuccessful(0, new Response(PAY_INIT_SUCCESS));
            }
        }
    }

    public void exit(Activity activity, UCCallbackListener<String> listener) {
        listener.callback(EXIT_CONFIRMED, "exit");
    }
}
