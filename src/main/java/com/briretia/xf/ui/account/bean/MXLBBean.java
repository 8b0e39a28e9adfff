/*
 * Holds one balance record as strings with no id. It is Serializable, so it can be handed to
 * another screen in an Intent or Bundle.
 */
package com.briretia.xf.ui.account.bean;

import java.io.Serializable;

/**
 * A balance record (BALANCEDETAIL); type indexes the label table, incomeType "1" is income.
 */
public class MXLBBean implements Serializable {
    /**
     * type is text. Using it as a table index needs a parse and a bounds check, because a null,
     * non-numeric or out-of-range value would throw.
     */
    private String type;
    private String createTime;
    private String money;
    private String incomeType;
    private String descr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
