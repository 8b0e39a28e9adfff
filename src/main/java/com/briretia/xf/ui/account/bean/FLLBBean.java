package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A second-level goods category (or a shop) in the category page's right list.
 */
public class FLLBBean extends BaseBean {
    private String name;
    private String icon;

    public FLLBBean() {
    }

    public FLLBBean(long id, String name, String icon) {
        setId(id);
        this.name = name;
        this.icon = icon;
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
