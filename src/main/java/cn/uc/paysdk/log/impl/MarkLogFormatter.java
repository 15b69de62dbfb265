/*
 * Turns mark events into a JSON array of objects holding time, code, status, reason and an
 * optional duration, for the JSON formatter base given 3. Only the LogEvent path builds output;
 * formatMyJsonParams and getType both yield null.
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
 * 打点日志格式化器
 * </br>
 * {
 * "ct":"...",             //事件时间
 * "code":"5001",          //事件码
 * "reason":"mark_uc",     //事件描述
 * "rs":"0"                //事件状态码
 * "duration":"450"        //耗时(ms)，仅大于0时上报
 * }
 *
 */

public class MarkLogFormatter extends MessageDetailLogFormatter {

    public MarkLogFormatter() {
        super(3);
    }

    @Override
    protected JSONArray formatMyParams(List<LogEvent> _events) {

        JSONArray _eventArrays = new JSONArray();

        for (LogEvent _logEvent : _events) {

            JSONObject _jo = new JSONObject();

            try {
                // ct is read from the clock at formatting time, not from the event.
                _jo.put("ct", LogUtil.formatDate(new Date()));
                _jo.put("code", _logEvent.getCode());
                _jo.put("rs", _logEvent.getStatus());
                _jo.put("reason", _logEvent.getMsg());

                // Duration is sent as a string and only when positive. 450 becomes "450", while 0
                // or a negative value leaves the key out.
                if (_logEvent.getDuration() > 0) {
                    _jo.put("duration", _logEvent.getDuration() + "");
                }

                // In integration mode 1, an empty game id is filled from CommonVars.GAME_ID and
                // written back into the event.
                if (1 == CommonVars.INTEGRATION_MODE) {
                    if (TextUtils.isEmpty(_logEvent.getGameId())) {
                        _logEvent.setGameId(CommonVars.GAME_ID);
                    }
                    _jo.put("gameid", _logEvent.getGameId());
                }

                _eventArrays.put(_jo);
            } catch (JSONException _e) {
                _e.printStackTrace();
            }
        }

        return _eventArrays;
    }

    @Override
    protected JSONArray formatMyJsonParams(List<JSONObject> _jsonParams) {
        return null;
    }

    @Override
    protected String getType() {
        return null;
    }

}
