/*
 * Integer codes identifying payment types and payment channels; both payment type constants hold
 * the same value, 2.
 */
package com.syverel.manysdk.common;

/**
 * 支付常量
 */
public class ConstantsPay
{
    public static final int PAY_TYPE_MESSAGE = 2;

    public static final int PAY_TYPE_NORMAL = 2;

    public static final int PAY_CHANNEL_ALIPAY = 5;

    public static final int PAY_CHANNEL_WEIXIN = 2;
}
