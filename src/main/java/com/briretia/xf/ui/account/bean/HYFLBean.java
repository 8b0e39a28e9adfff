package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A category tab (meetings, business school, special-offer goods).
 */
public class HYFLBean extends BaseBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
