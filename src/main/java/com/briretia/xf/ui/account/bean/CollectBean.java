/*
 * Data holder for one favourites row: icon, title, price and number, each kept as text and shown
 * as the server sent it, on top of BaseBean.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A collected meeting in the favourites list.
 */
public class CollectBean extends BaseBean {
    private String icon;
    private String title;
    /**
     * A String rather than a number, so its formatting is left exactly as the server sent it.
     */
    private String price;
    private String number;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
