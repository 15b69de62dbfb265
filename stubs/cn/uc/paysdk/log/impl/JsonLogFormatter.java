package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the UC pay SDK's JSON log formatter: an upload is the base params, the formatter's
 * type and the formatted entries ("logs"), which each subclass formats.
 */
public abstract class JsonLogFormatter {
    private final int _type;

    public JsonLogFormatter(int type) {
        _type = type;
    }

    protected abstract JSONObject formatBaseParams(LogContext.SystemProxy systemProxy);

    protected abstract JSONArray formatMyParams(List<LogEvent> events);

    protected abstract JSONArray formatMyJsonParams(List<JSONObject> jsonParams);

    /** The upload JSON for log events. */
    public JSONObject format(LogContext.SystemProxy systemProxy, List<LogEvent> events) {
        return upload(systemProxy, formatMyParams(events));
    }

    /** The upload JSON for entries stored as JSON. */
    public JSONObject formatJson(LogContext.SystemProxy systemProxy, List<JSONObject> jsonParams) {
        return upload(systemProxy, formatMyJsonParams(jsonParams));
    }

    private JSONObject upload(LogContext.SystemProxy systemProxy, JSONArray logs) {
        JSONObject upload = new JSONObject();
        try {
            upload.put("base", formatBaseParams(systemProxy));
            upload.put("type", _type);
            upload.put("logs", logs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return upload;
    }
}
