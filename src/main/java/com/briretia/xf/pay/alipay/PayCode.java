/*
 * Static constants for the Alipay app ID, merchant PID and RSA2/RSA signing keys, plus a
 * timestamp-based target ID.
 */
package com.briretia.xf.pay.alipay;

/**
 * 支付密钥类
 */

public class PayCode {

    /**
     * 支付宝开放平台上创建应用分配的应用识别码
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    /**
     * 商户 PID
     */
    public static final String PID = "YOUR_ALIPAY_PID";
    /**
     * RSA2 (SHA256) 密钥
     */
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    /**
     * RSA 密钥
     */
    public static final String RSA_PRIVATE = "";

    /**
     * Computed once when the class is initialized, so it holds that moment's millisecond time as a
     * string and stays the same for the rest of the process.
     */
    public static final String TARGET_ID = System.currentTimeMillis() + "";


}
