/*
 * Input checks for the SDK's forms: a null-or-empty test and whole-string regex matches for phone
 * number, password, verification code and email address. Each match check returns false for null
 * instead of throwing.
 */
package com.syverel.manysdk.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具
 */
public class Utils {
    // 中国大陆手机号：1开头的11位数字
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");
    // 密码：6-16位字母、数字或下划线
    private static final Pattern PASSWORD = Pattern.compile("^\\w{6,16}$");
    // 验证码：4-6位数字
    private static final Pattern VERIFICATION_CODE = Pattern.compile("^\\d{4,6}$");
    private static final Pattern EMAIL_ADDRESS = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE_NUMBER.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isVerificationCode(String text) {
        return text != null && VERIFICATION_CODE.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL_ADDRESS.matcher(text).matches();
    }
}
