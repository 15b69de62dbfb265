/*
 * A pay component that lists its payment options and runs one PayInfo payment, reporting to a
 * PayListener.
 */
package com.syverel.manysdk.component;

import com.syverel.manysdk.listener.PayListener;
import com.syverel.manysdk.model.PayInfo;

public interface IComponentPay extends IComponent {
    String[] getPayList();

    void pay(PayInfo payInfo, PayListener listener);
}
