package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

/**
 * Stand-in for the UC pay SDK (a billing service, not rebuilt). Every payment answers unpaid
 * through onErrorResponse, unless a test's own call to setPaid(true) has made it answer paid
 * (response type 101).
 */
public class SDKCore {
    private static final int PAY_SUCCESS = 101;
    private static Application _application;
    private static boolean _paid = false;

    public static void registerEnvironment(Application application) {
        _application = application;
    }

    /** For tests only: makes the next payments answer paid (true) or unpaid (false). */
    public static void setPaid(boolean paid) {
        _paid = paid;
    }

    public static void pay(Activity activity, Intent payIntent, SDKCallbackListener listener) throws Exception {
        if (_application == null) {
            throw new IllegalStateException("registerEnvironment was not called");
        }
        if (_paid) {
            listener.onSuccessful(0, new Response(PAY_SUCCESS));
        } else {
            listener.onErrorResponse(new SDKError("未支付：计费服务未收到订单 "
                    + payIntent.getStringExtra("cp_order_id") + " 的付款"));
        }
    }
}
