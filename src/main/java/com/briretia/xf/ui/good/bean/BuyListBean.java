/*
 * Carries one purchase record as four String fields with getters and setters.
 */
package com.briretia.xf.ui.good.bean;

/**
 * A recent purchase of a goods item: who bought, the amount and when.
 */
public class BuyListBean {
    private String userHeader;
    private String userName;
    /**
     * The amount is kept as text rather than a number, so it is shown exactly as received and any
     * formatting happens where it is displayed.
     */
    private String sum;
    private String createTime;

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
