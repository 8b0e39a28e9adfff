/*
 * Holds one tracking event's time and text as plain strings, each left as the server sends it and
 * null until set.
 */
package com.briretia.xf.ui.good.order.bean;

/**
 * A tracking event of a shipment (GET_ORDER_MOVING).
 */
public class LogisticsBean {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
