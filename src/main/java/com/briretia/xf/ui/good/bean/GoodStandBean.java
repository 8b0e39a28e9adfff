package com.briretia.xf.ui.good.bean;

import java.util.List;

/**
 * A spec group of a goods item (GOODSTAND) and the values to choose from.
 */
public class GoodStandBean {
    private String name;
    private List<GoodStandPropertiesBean> goodStandProperties;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodStandPropertiesBean> getGoodStandProperties() {
        return goodStandProperties;
    }

    public void setGoodStandProperties(List<GoodStandPropertiesBean> goodStandProperties) {
        this.goodStandProperties = goodStandProperties;
    }
}
