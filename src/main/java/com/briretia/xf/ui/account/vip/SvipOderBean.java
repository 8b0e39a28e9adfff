/*
 * Holds the order code and the amount to pay, with the inherited id. payMoney is a double, so a
 * value missing from the reply reads as 0.0.
 */
package com.briretia.xf.ui.account.vip;

import com.briretia.xf.model.BaseBean;

/**
 * A VIP order just made (SVIP_MAKE_ORDER), to be paid.
 */
public class SvipOderBean extends BaseBean {
    private String code;
    private double payMoney;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
