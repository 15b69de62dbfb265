/*
 * A statistics event: an ID, label, count, timestamp and a map of extra parameters. Json2Object
 * fills it from a JSON string for IComponentStatistics.
 */
package com.syverel.manysdk.model;

import com.syverel.manysdk.utils.JsonUtils;

import java.util.Map;

public class EventInfo {
    public int eventID; //事件ID
    public String eventLabel; //事件标签
    public int eventCount; //事件次数计数
    public int eventTimestamp; //事件时间戳
    public Map<String, Object> eventInfo; //事件参数
    
    /**
     * A null map leaves every field at its default. Otherwise the (int) casts unbox the values, so
     * a missing eventID or eventCount throws NullPointerException, and a non-Integer number throws
     * ClassCastException. eventTimestamp is never read, so it stays 0.
     */
    public static EventInfo Json2Object(String jsonString) {
        Map<String, Object> map = JsonUtils.jsonStringToMap(jsonString);
        EventInfo ret = new EventInfo();
        if (map != null){
            ret.eventID = (int)map.get("eventID");
            ret.eventLabel = (String)map.get("eventLabel");
            ret.eventCount = (int)map.get("eventCount");
            ret.eventInfo = (Map<String, Object>)map.get("eventInfo");
        }
        return ret;
    }
}
