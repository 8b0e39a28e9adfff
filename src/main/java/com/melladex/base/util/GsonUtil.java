/*
 * Turns the server's JSON text into objects with one shared Gson: getObject maps a single object,
 * and GsonToList maps a JSON array whose elements all become the same class.
 */
package com.melladex.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers for the server's JSON.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> GsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // A null string gives an empty list instead of a parse error.
        if (json == null) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
