/*
 * Carries one entry of a money record list: amounts and times are stored as Strings, each with a
 * getter and setter, and none are parsed or formatted here.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

public class YJMXLBBean extends BaseBean {
    private String willIncomeTime;
    /**
     * Amounts are Strings, so arithmetic or comparison needs the caller to parse them first, and a
     * field never set stays null.
     */
    private String money;
    private String receiptTime;
    private String payMoney;
    private String drawTime;

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWillIncomeTime() {
        return willIncomeTime;
    }

    public void setWillIncomeTime(String willIncomeTime) {
        this.willIncomeTime = willIncomeTime;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }
}
