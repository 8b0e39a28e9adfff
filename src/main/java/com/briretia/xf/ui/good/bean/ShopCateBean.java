/*
 * Holds a category's name and icon on top of BaseBean.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A goods category of the first level (or a shop category).
 */
public class ShopCateBean extends BaseBean {
    private String name;
    private String icon;

    public ShopCateBean() {
    }

    /**
     * Builds a category from only an id and a name, leaving icon null. The id goes through setId
     * because the field belongs to BaseBean.
     */
    public ShopCateBean(long id, String name) {
        setId(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
