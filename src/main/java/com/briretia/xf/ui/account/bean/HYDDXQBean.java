/*
 * Holds one order's full detail as strings and nests the meeting as an HYXQBean, so one reply
 * gives both. Unlike the list row it does not extend BaseBean and has no id field of its own.
 */
package com.briretia.xf.ui.account.bean;

/**
 * A meeting order in detail (HY_DDQX); meet is the meeting it enrols in.
 */
public class HYDDXQBean {
    private String title;
    private String icon;
    private String code;
    private String enrollMoney;
    private String enrollNum;
    private String createTime;
    /**
     * Each time is kept as the text received and none is parsed here. An absent time stays null
     * and does not become a default date.
     */
    private String payTime;
    private String cancelTime;
    private String status;
    /**
     * This is null when the reply has no meeting object. Check it before reading the meeting's
     * title, images or collect flag.
     */
    private HYXQBean meet;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEnrollMoney() {
        return enrollMoney;
    }

    public void setEnrollMoney(String enrollMoney) {
        this.enrollMoney = enrollMoney;
    }

    public String getEnrollNum() {
        return enrollNum;
    }

    public void setEnrollNum(String enrollNum) {
        this.enrollNum = enrollNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public HYXQBean getMeet() {
        return meet;
    }

    public void setMeet(HYXQBean meet) {
        this.meet = meet;
    }
}
