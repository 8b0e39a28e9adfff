package com.briretia.xf.pay.wx;

/**
 * 微信支付必备信息类
 */

public class WeiXinConfig {

    /** APPID  */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** APPSECRET  */
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /** API 密钥  */
    public static final String API_KEY = "YOUR_WECHAT_API_KEY";
    /** 商户号  */
    public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";

}
