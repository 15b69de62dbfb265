/*
 * A signed-in user: third-party open ID and token with an expiry in seconds, profile fields, a
 * channel and a device ID. loadMap fills it from a server map with snake_case keys. toJsonString
 * writes only a camelCase subset.
 */
package com.syverel.manysdk.model;

import android.os.Build;
import android.util.ArrayMap;

import com.syverel.manysdk.utils.JsonUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    //第三方信息参数
    public String openID; //开放系统ID（第三方ID）
    public String openToken; //开放系统Token
    /**
     * Compared with the current epoch time in seconds by isExpire.
     */
    public int timestamp;  //超时时间(单位秒)

    //游戏用信息参数
    public String userName; //用户名
    public String passWord; //用户密码
    public String nickName; //用户昵称
    public String realName; //用户真实名称
    public String headURL; //用户头像链接
    public String sexType;
    public String phone; //用户手机号
    public String email; //用户邮箱地址
    public String idCard; //用户身份证号

    //SDK用户信息参数
    public int channel;
    public String deviceID;

    public boolean isExpire() {
        // Converts milliseconds to seconds before comparing. For example, timestamp 1000 with a
        // clock at 1,001,000 ms gives 1001 > 1000, so it is expired. An unset timestamp of 0
        // always counts as expired.
        return System.currentTimeMillis() / 1000 > timestamp;
    }

    public boolean isGuest() {
        // True whenever deviceID is non-empty, whatever channel says.
        return !Utils.isNullOrEmpty(deviceID);
    }

    public boolean isThird() {
        return channel != 0;
    }

    public String getDisplayName() {
        // With channel 0 it tries phone, then email, then the literal "Guest". Any other channel
        // returns nickName, which may be null.
        if (channel == 0) {
            return !Utils.isNullOrEmpty(phone) ? phone : (!Utils.isNullOrEmpty(email) ? email : "Guest");
        } else {
            return nickName;
        }
    }

    /**
     * Overwrites every listed field in place and returns this for chaining. The (int) casts unbox
     * the values, so a missing "expires" or "channel" throws NullPointerException, and a
     * non-Integer value throws ClassCastException.
     */
    public UserInfo loadMap(Map<String, Object> map){
        openID = (String)map.get("open_id");
        openToken = (String)map.get("access_token");
        timestamp = (int)map.get("expires");

        userName = (String)map.get("username");
        passWord = (String)map.get("password");
        nickName = (String)map.get("nickname");
        realName = (String)map.get("realname");
        headURL = (String)map.get("header");
        sexType = (String)map.get("sex");
        phone = (String)map.get("phone_num");
        email = (String)map.get("email");
        idCard = (String)map.get("id_card");

        channel = (int)map.get("channel");
        deviceID = (String)map.get("device_id");

        return this;
    }

    @Override
    public String toString() {
        return "openID:" + openID + "openToken:" + openToken + "nickName:" + nickName + "headURL:" + headURL + "sexType:" + sexType;
    }

    public String toJsonString() {
        // ArrayMap exists only from API 19, so older devices get a HashMap. Only five fields are
        // written, under camelCase keys unlike the snake_case keys loadMap reads.
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("openID", openID);
        map.put("openToken", openToken);
        map.put("nickName", nickName);
        map.put("headURL", headURL);
        map.put("sexType", sexType);
        return JsonUtils.mapToJsonString(map);
    }

    public static String Object2Json(UserInfo userInfo){
        return userInfo.toJsonString();
    }

    public static UserInfo Json2Object(String jsonString){
        // Parses the text and hands the map to loadMap, so the same key names and cast rules
        // apply.
        Map<String, Object> map = JsonUtils.jsonStringToMap(jsonString);
        return new UserInfo().loadMap(map);
    }
}
