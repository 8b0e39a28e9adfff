/*
 * Holds one membership plan as parsed from the plan-list reply: display name, current and former
 * price, length in days, a per-unit price, description and an icon type. The id used to order a
 * plan is not declared here; it comes from BaseBean through getId.
 */
package com.briretia.xf.ui.account.vip;

import com.briretia.xf.model.BaseBean;

public class SvipBean extends BaseBean {

    private String name;
    /**
     * Current price, shown with two decimals on the member screen.
     */
    private double price;
    /**
     * Plan length in days; the member screen maps only 30, 120 and 365 to a month, quarter or year
     * price unit.
     */
    private int days;
    private double oldPrice;
    private int isRecommend;
    private double everyPrice;
    private String descr;
    private int iconType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public double getEveryPrice() {
        return everyPrice;
    }

    public void setEveryPrice(double everyPrice) {
        this.everyPrice = everyPrice;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }
}
