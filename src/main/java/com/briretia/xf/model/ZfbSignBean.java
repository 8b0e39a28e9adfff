package com.briretia.xf.model;

/**
 * Signed Alipay order string from ALIPAYSIGN, handed to the Alipay SDK.
 */
public class ZfbSignBean {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
