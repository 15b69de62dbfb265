/*
 * Reads device facts: a stable device id, the first IPv4 address of an active non-loopback
 * interface, the SIM's phone number and the operator code. The network read and the phone-number
 * read log their failures and return null instead of throwing.
 */
package com.syverel.manysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {
    private static final String PREFS_NAME = "manysdk_device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * ANDROID_ID when the device has one, else an id made once and kept in the app's preferences,
     * so every call on one device gives the same id.
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null or empty ANDROID_ID falls through to the id kept in preferences.
        if (!Utils.isNullOrEmpty(deviceId)) {
            return deviceId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (Utils.isNullOrEmpty(deviceId)) {
            // A random UUID is made only when nothing is stored yet; apply writes in the
            // background, but the new value is returned at once.
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * The IPv4 address of the first network interface that is up and not loopback, or null.
     */
    public static String getIpAddress() {
        try {
            // Interfaces are checked in the order the system lists them. The first one that
            // qualifies wins, and within it the first IPv4 address is taken; IPv6 addresses are
            // skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtils.e("getIpAddress:" + e.getMessage());
        }
        // Also reached when no interface qualifies, for example when only loopback is up.
        return null;
    }

    // 需要读取手机状态权限，未授权时为null
    public static String getPhoneNumber(Context context) {
        try {
            return getTelephonyManager(context).getLine1Number();
        } catch (SecurityException e) {
            LogUtils.e("getPhoneNumber:" + e.getMessage());
            return null;
        }
    }

    // 运营商代码（MCC+MNC），例如 46000
    public static String getCarrierType(Context context) {
        // Returns the SIM's MCC+MNC as the platform reports it, such as "46000" in the test.
        return getTelephonyManager(context).getSimOperator();
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
