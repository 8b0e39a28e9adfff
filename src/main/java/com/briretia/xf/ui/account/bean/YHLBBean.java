package com.briretia.xf.ui.account.bean;

import java.io.Serializable;

/**
 * A bank to pick when binding a card (BANK_LIST).
 */
public class YHLBBean implements Serializable {
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
