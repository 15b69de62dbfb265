/*
 * The result handed to PayListener.onPaySuccess. The constructor is private, so
 * getPaySuccessResult is the only way to build one. It stores the payment parameters as JSON in
 * the extension field.
 */
package com.syverel.manysdk.model;

import com.syverel.manysdk.utils.JsonUtils;

import java.util.Map;

public class PayResult {
    public static final String KEY_CODE = "code";
    private String _code = "";
    public static final String KEY_MESSAGE = "message";
    private String _message = "";
    public static final String KEY_EXTENSION = "extension";
    private String _extension = "";

    private PayResult(String code, String message, String extension) {
        _code = code;
        _message = message;
        _extension = extension;
    }

    public String getCode() {
        return _code;
    }

    public String getMessage() {
        return _message;
    }

    public String getExtension() {
        return _extension;
    }
    
    @Override
    public String toString() {
        return super.toString();
    }

    public String toJsonString() {
        // Writes code and message between quotes without passing them through JSONObject.quote,
        // and leaves extension out. A success result gives {"code":"20","message":"支付成功"}.
        return "{" + "\"" + KEY_CODE + "\":\"" + _code + "\"," + "\"" + KEY_MESSAGE + "\":\"" + _message + "\"}";
    }

    /**
     * The code "20" and the message are fixed. Only the extension changes, holding paramMap
     * serialized by JsonUtils.
     */
    public static PayResult getPaySuccessResult(Map<String, Object> paramMap)
    {
        return new PayResult("20", "支付成功", JsonUtils.mapToJsonString(paramMap));
    }
}
