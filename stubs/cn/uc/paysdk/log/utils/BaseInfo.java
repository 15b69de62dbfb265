package cn.uc.paysdk.log.utils;

import cn.uc.paysdk.log.LogContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the UC pay SDK's base log info: the app and device fields every upload carries.
 */
public class BaseInfo {
    public JSONObject formatBaseInfo(LogContext.SystemProxy systemProxy) {
        JSONObject base = new JSONObject();
        try {
            base.put("pkg", systemProxy.getPackageName());
            base.put("ver", systemProxy.getVersionName());
            base.put("model", systemProxy.getModel());
            base.put("sdk", systemProxy.getSdkInt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base;
    }
}
