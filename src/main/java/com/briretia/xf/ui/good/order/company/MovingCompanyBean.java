package com.briretia.xf.ui.good.order.company;

/**
 * A logistics company to pick (GET_MOVING_COMPANY).
 */
public class MovingCompanyBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
