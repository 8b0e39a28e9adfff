/*
 * One shop's slice of a pre-submitted order, which MakeOrderShopAdapter reads to draw a shop row.
 * It implements Serializable, and its goods list is serialized with it, which requires the
 * GoodBean entries to be serializable as well.
 */
package com.briretia.xf.ui.good.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's part of a pre-submitted order: its goods and amounts.
 */
public class SubmitDetailsBean implements Serializable {
    private long shopId;
    private String shopName;
    /**
     * Money amounts are doubles. MakeOrderShopAdapter shows a freight of 0 or less as free
     * shipping and shows pay as the shop's subtotal.
     */
    private double freight;
    private double cut;
    private double pay;
    /**
     * May be null; MakeOrderShopAdapter then shows an empty goods list for the shop.
     */
    private List<GoodBean> goods;

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getCut() {
        return cut;
    }

    public void setCut(double cut) {
        this.cut = cut;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodBean> goods) {
        this.goods = goods;
    }
}
