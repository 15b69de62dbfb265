/*
 * Describes one purchase for IComponentPay.pay. Object2Json and Json2Object move the eight string
 * product and server fields to and from JSON. The int channel, type and status fields, orderID and
 * orderInfo are not part of that JSON. Only toString shows every field.
 */
package com.syverel.manysdk.model;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.utils.JsonUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class PayInfo {
    public String productID; //商品ID
    public String productBody; //商品说明
    public String productName; //商品名称
    public String productPrice; //商品价格
    public String callbackURL; //回调地址
    public String serverID; //服务器ID
    public String customInfo; //自定义信息，字符串
    public String extendInfo; //第三方扩展信息，字符串
    public int payChannel; //支付渠道
    public int payType; //支付方式
    public int payStatus; //支付状态
    public String orderID; //订单ID
    public Object orderInfo; //订单信息
    
    /**
     * android.util.ArrayMap exists only from API 19 (KITKAT), so older devices get a HashMap.
     * Either way the result goes to the same JsonUtils call.
     */
    public static String Object2Json(PayInfo payInfo){
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // Null or empty fields are left out entirely. For example, productID "p1" with everything
        // else unset gives a map holding only productID.
        if (!Utils.isNullOrEmpty(payInfo.productID)) map.put("productID", payInfo.productID);
        if (!Utils.isNullOrEmpty(payInfo.productBody)) map.put("productBody", payInfo.productBody);
        if (!Utils.isNullOrEmpty(payInfo.productName)) map.put("productName", payInfo.productName);
        if (!Utils.isNullOrEmpty(payInfo.productPrice)) map.put("productPrice", payInfo.productPrice);
        if (!Utils.isNullOrEmpty(payInfo.callbackURL)) map.put("callbackURL", payInfo.callbackURL);
        if (!Utils.isNullOrEmpty(payInfo.serverID)) map.put("serverID", payInfo.serverID);
        if (!Utils.isNullOrEmpty(payInfo.customInfo)) map.put("customInfo", payInfo.customInfo);
        if (!Utils.isNullOrEmpty(payInfo.extendInfo)) map.put("extendInfo", payInfo.extendInfo);
        return JsonUtils.mapToJsonString(map);
    }

    /**
     * Reads only the eight keys Object2Json writes. A key that is absent leaves its field null, so
     * an empty string dropped on output comes back as null. Each value must be a string or the
     * cast throws.
     */
    public static PayInfo Json2Object(String jsonString) {
        Map<String, Object> map = JsonUtils.jsonStringToMap(jsonString);
        PayInfo payInfo = new PayInfo();
        if (map.containsKey("productID")) payInfo.productID = (String)map.get("productID");
        if (map.containsKey("productBody")) payInfo.productBody = (String)map.get("productBody");
        if (map.containsKey("productName")) payInfo.productName = (String)map.get("productName");
        if (map.containsKey("productPrice")) payInfo.productPrice = (String)map.get("productPrice");
        if (map.containsKey("callbackURL")) payInfo.callbackURL = (String)map.get("callbackURL");
        if (map.containsKey("serverID")) payInfo.serverID = (String)map.get("serverID");
        if (map.containsKey("customInfo")) payInfo.customInfo = (String)map.get("customInfo");
        if (map.containsKey("extendInfo")) payInfo.extendInfo = (String)map.get("extendInfo");
        return payInfo;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "productID='" + productID + '\'' +
                ", productName='" + productName + '\'' +
                ", productBody='" + productBody + '\'' +
                ", productPrice='" + productPrice + '\'' +
                ", callbackURL='" + callbackURL + '\'' +
                ", serverID='" + serverID + '\'' +
                ", customInfo='" + customInfo + '\'' +
                ", extendInfo='" + extendInfo + '\'' +
                ", payChannel=" + payChannel +
                ", payType=" + payType +
                ", payStatus=" + payStatus +
                ", orderID='" + orderID + '\'' +
                ", orderInfo=" + orderInfo +
                '}';
    }
}
