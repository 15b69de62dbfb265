/*
 * An auth component that lists the platforms it supports and authorizes on one of them through an
 * AuthListener.
 */
package com.syverel.manysdk.component;

import com.syverel.manysdk.listener.AuthListener;

public interface IComponentAuth extends IComponent {
    String[] getPlatforms();
    void authorize(String platform, AuthListener listener);
}
