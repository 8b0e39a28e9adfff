/*
 * Holds one invited-user row. money is a double, so it arrives as a number and needs formatting
 * for display, e.g. 2.5 shown with two decimals as "2.50"; a missing value reads as 0.0.
 */
package com.briretia.xf.ui.account.share;

/**
 * A user the account invited (INVITELIST) and the money earned from them.
 */
public class ShareBean {
    private String header;
    private String nickName;
    private String createTime;
    private double money;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
