package com.briretia.xf.ui.account.bean;

/**
 * A preset choice in a grid (a recharge amount from RECHARGE, or a local option with its type);
 * checked marks the picked one.
 */
public class CZLBBean {
    private String money;
    private String type;
    private boolean checked;

    public CZLBBean() {
    }

    public CZLBBean(String money, String type) {
        this.money = money;
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
