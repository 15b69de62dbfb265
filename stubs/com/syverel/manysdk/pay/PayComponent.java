package com.syverel.manysdk.pay;

import com.syverel.manysdk.component.ComponentManager;
import com.syverel.manysdk.component.IComponentPay;
import com.syverel.manysdk.component.LifecycleStandIn;
import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.PayResult;

/**
 * Stand-in for the pay component (the pay provider is a billing service, not rebuilt): every
 * payment answers unpaid, unless a test's own call to setPaid(true) has made it answer paid.
 * Registered like ShareComponent, when ComponentManager loads it from the manifest's meta-data.
 */
public class PayComponent extends LifecycleStandIn implements IComponentPay {
    static {
        ComponentManager.getInstance().registerComponent(new PayComponent());
    }

    private static boolean _paid = false;

    /** For tests only: makes the next payments answer paid (true) or unpaid (false). */
    public static void setPaid(boolean paid) {
        _paid = paid;
    }

    @Override
    public String[] getPayList() {
        return new String[]{"AliPay", "Weixin"};
    }

    @Override
    public void pay(PayInfo payInfo, PayListener listener) {
        if (_paid) {
            listener.onPaySuccess(PayResult.getPaySuccessResult(null));
        } else {
            listener.onPayFailure(ErrorInfo.getPayFailedError("unpaid: pay channel " + payInfo.payChannel));
        }
    }
}
