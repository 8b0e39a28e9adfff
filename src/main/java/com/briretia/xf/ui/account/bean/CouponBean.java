/*
 * Data holder for one coupon, extending BaseBean. The amounts are doubles and the states are ints,
 * so screens can compare and branch on them directly; expireTime stays as the server's text.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A coupon: cutMoney off orders of at least limitMoney; status 1 unused, 2 used, 3 expired; isTake
 * 1 once claimed.
 */
public class CouponBean extends BaseBean {
    private String title;
    private String descr;
    private String expireTime;
    /**
     * Example: cutMoney 10 and limitMoney 100 mean 10 off any order of 100 or more.
     */
    private double cutMoney;
    private double limitMoney;
    /**
     * Values outside 1 to 3 carry none of the meanings listed for this field.
     */
    private int status;
    private int isTake;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public double getCutMoney() {
        return cutMoney;
    }

    public void setCutMoney(double cutMoney) {
        this.cutMoney = cutMoney;
    }

    public double getLimitMoney() {
        return limitMoney;
    }

    public void setLimitMoney(double limitMoney) {
        this.limitMoney = limitMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 1 means claimed; any other value, including the default 0, means not yet claimed.
     */
    public int getIsTake() {
        return isTake;
    }

    public void setIsTake(int isTake) {
        this.isTake = isTake;
    }
}
