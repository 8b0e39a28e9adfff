/*
 * Signs requests: sortMapByKey orders the parameters, and signCode hashes the non-null entries in
 * the map's own iteration order, so pass it a sorted map for a stable result.
 */
package com.briretia.xf.api;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: parameters in key order, signed with MD5 over "key=value&..." and the app's package.
 */
public class Util {

    public static Map sortMapByKey(Map map) {
        // Null and empty maps come back as they are, not copied.
        if (map == null || map.isEmpty()) {
            return map;
        }
        // The keys must all be comparable with one another for the TreeMap to order them.
        return new TreeMap<Object, Object>(map);
    }

    public static String signCode(Map map, Context mContext) {
        StringBuilder text = new StringBuilder();
        if (map != null) {
            for (Object key : map.keySet()) {
                if (map.get(key) != null) {
                    // Example: {a=1, b=null} gives "a=1&", then "key=" and the package name
                    // follow.
                    text.append(key).append('=').append(map.get(key)).append('&');
                }
            }
        }
        text.append("key=").append(mContext.getPackageName());
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                // Two digits per byte, 32 hex characters in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
