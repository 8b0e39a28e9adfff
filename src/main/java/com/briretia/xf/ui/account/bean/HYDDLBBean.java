/*
 * Holds one order row for a list as strings plus the inherited id. Amounts and counts are not
 * parsed here, so whoever formats or sums them must parse them first.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A meeting order in the list (HY_DD_LIST); status "1" unpaid, "2" enrolled, "3" ended, "4"
 * cancelled.
 */
public class HYDDLBBean extends BaseBean {
    /**
     * code is a string kept apart from the long id inherited from BaseBean.
     */
    private String code;
    private String title;
    private String icon;
    private String enrollMoney;
    private String enrollNum;
    private String payMoney;
    /**
     * The status is a string code, so checks must use string equality. A null value or one outside
     * "1" to "4" matches none of the documented states, so any switch on it needs a default
     * branch.
     */
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
