/*
 * Holds eight mutable static String fields, null until some code assigns them, plus one constant
 * boolean fixed at false.
 */
package com.briretia.xf.utils;

public class Contents {
    public static String CENTER_FILE;
    public static String ROOT_PATH;
    public static String CENTER_WEBVIEW;
    public static  String FIRST;
    public static String DOWNURL;
    public static String VIDEO;

    public static String TEMP_FILE_PATH;
    public static String TEMP_PIC_PATH;

    //是否打开内存泄漏检测工具
    public static final boolean IS_LEAK_CANARY_OPEN = false;
}
