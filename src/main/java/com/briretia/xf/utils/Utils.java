package com.briretia.xf.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the image lists the server sends in one string (joined with ";" as the app uploads them, or ",").
 */
public class Utils {

    /**
     * The non-empty parts of a ";"- or ","-separated string, trimmed; an empty array for null or "".
     */
    public static String[] getStringArr(String str) {
        List<String> list = new ArrayList<>();
        if (str != null) {
            for (String part : str.split("[;,]")) {
                if (part.trim().length() > 0) {
                    list.add(part.trim());
                }
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * The first part of a comma-separated string (e.g. the first of several avatar urls); "" when
     * there is none.
     */
    public static String getStringArrFrtst(String str) {
        String[] arr = getStringArr(str);
        return arr.length > 0 ? arr[0] : "";
    }
}
