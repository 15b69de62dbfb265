/*
 * Declares payment: whether it is available and a request answered through a listener.
 */
package com.syverel.manysdk.channel;

import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.PayInfo;

/**
 *    支付接口
 */
interface IPay {
    boolean isSupportPay();

    void pay(PayInfo info, PayListener listener);
}
