/*
 * Turns action events into a JSON array, one object per event, for the JSON formatter base, whose
 * constructor receives 2 here. Events arrive either as LogEvent objects or as ready-made
 * JSONObjects. Both paths write the same keys, but the JSON path reads them from different source
 * names and also copies runtime.
 */
package cn.uc.paysdk.log.impl;

import android.text.TextUtils;

import cn.uc.paysdk.common.CommonVars;
import cn.uc.paysdk.log.LogEvent;
import cn.uc.paysdk.log.utils.LogUtil;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户操作行为格式化器, 处理用户触发的事件
 */

public class ActionLogFormatter extends MessageDetailLogFormatter {

    public ActionLogFormatter() {
        super(2);
    }

    @Override
    @Deprecated
    protected JSONArray formatMyParams(List<LogEvent> _events) {

        JSONArray _eventArrays = new JSONArray();

        for (LogEvent _logEvent : _events) {

            JSONObject _jo = new JSONObject();

            try {
                _jo.put("code", _logEvent.getCode());
                _jo.put("ct", _logEvent.getLogTime());
                // The message goes under the key from getType(), so "acts" here.
                _jo.put(getType(), _logEvent.getMsg());
                _jo.put("detail", _logEvent.getDetail());
                _jo.put("clz", _logEvent.getClassName());
                _jo.put("network", _logEvent.getNetwork());
                // errtime is always the moment of formatting; the event's own time goes in ct.
                _jo.put("errtime", LogUtil.formatDate(new Date()));

                // Only in integration mode 1 is a game id added. An empty one is filled from
                // CommonVars.GAME_ID and written back into the event.
                if (1 == CommonVars.INTEGRATION_MODE) {
                    if (TextUtils.isEmpty(_logEvent.getGameId())) {
                        _logEvent.setGameId(CommonVars.GAME_ID);
                    }
                    _jo.put("gameid", _logEvent.getGameId());
                }

                _eventArrays.put(_jo);
            } catch (JSONException _e) {
                // A failing event is printed and dropped, and the rest of the list is still
                // formatted.
                _e.printStackTrace();
            }
        }

        return _eventArrays;
    }

    @Override
    protected JSONArray formatMyJsonParams(List<JSONObject> _jsonParams) {

        JSONArray _eventArrays = new JSONArray();

        for (JSONObject _json : _jsonParams) {

            JSONObject _jo = new JSONObject();

            try {
                // opt returns null for an absent source key, and put with a null value leaves that
                // key out of the output.
                _jo.put("code", _json.opt("code"));
                _jo.put("ct", _json.opt("errtime"));
                _jo.put(getType(), _json.opt("msg"));
                _jo.put("detail", _json.opt("detail"));
                _jo.put("clz", _json.opt("class"));
                _jo.put("network", _json.opt("network"));
                _jo.put("errtime", LogUtil.formatDate(new Date()));
                _jo.put("runtime", _json.opt("runtime"));

                if (1 == CommonVars.INTEGRATION_MODE) {
                    // Unlike the LogEvent path, the fallback game id goes only into the output,
                    // leaving the input object unchanged.
                    if (TextUtils.isEmpty(_json.optString("gameid"))) {
                        _jo.put("gameid", CommonVars.GAME_ID);
                    } else {
                        _jo.put("gameid", _json.optString("gameid"));
                    }
                }

                _eventArrays.put(_jo);
            } catch (JSONException _e) {
                _e.printStackTrace();
            }
        }

        return _eventArrays;
    }

    @Override
    protected String getType() {
        return "acts";
    }


}
