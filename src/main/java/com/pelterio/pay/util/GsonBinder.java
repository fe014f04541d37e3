package com.pelterio.pay.util;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson wrapper. Reading never throws: bad or empty JSON gives null (objects) or an empty
 * collection (lists, maps).
 */
public class GsonBinder {

    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T toObj(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T toObj(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A JSON array of clazz items; always a mutable list, e.g. "" or an unset preference gives [].
     */
    public static <T> List<T> toList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        try {
            if (json != null && !json.trim().isEmpty()) {
                for (com.google.gson.JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                    list.add(GSON.fromJson(element, clazz));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A JSON object as a key-value map (nested values as Gson's default types).
     */
    public static Map<String, Object> toMap(String json) {
        Map<String, Object> map = null;
        try {
            map = GSON.fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map == null ? new HashMap<String, Object>() : map;
    }
}
