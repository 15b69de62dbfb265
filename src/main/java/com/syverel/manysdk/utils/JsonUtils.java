/*
 * Converts between JSON text and plain Java maps. Parsing walks the JSONObject recursively through
 * toMap and toValue: nested objects become HashMaps and arrays become ArrayLists. Writing wraps
 * the map in a JSONObject. Empty or unparsable text gives null after the parse error is logged.
 */
package com.syverel.manysdk.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON与Map互转
 */
public class JsonUtils {

    /**
     * JSON objects become Maps and arrays Lists; whole numbers stay Integer (Long when too large),
     * and JSON null becomes null. Text that is not a JSON object gives null.
     */
    public static Map<String, Object> jsonStringToMap(String jsonString) {
        if (Utils.isNullOrEmpty(jsonString)) {
            return null;
        }
        try {
            return toMap(new JSONObject(jsonString));
        } catch (JSONException e) {
            LogUtils.e("jsonStringToMap:" + e.getMessage());
            return null;
        }
    }

    public static String mapToJsonString(Map<String, Object> map) {
        // A null map gives null, not the text of an empty object.
        if (map == null) {
            return null;
        }
        return new JSONObject(map).toString();
    }

    private static Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Stored in a HashMap, so the key order of the source text is not kept.
            map.put(key, toValue(jsonObject.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // The JSONObject.NULL marker becomes Java null; for example {"a":null} gives a map whose
        // key "a" is present with the value null.
        return value == JSONObject.NULL ? null : value;
    }
}
