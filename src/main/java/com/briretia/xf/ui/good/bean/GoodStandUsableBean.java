/*
 * Data holder for one purchasable combination of a good's options. The combination is described by
 * propertyIds and propertyNames strings, and the bean also carries price, stock and limit numbers
 * and an icon. cartId and cartsNum attach it to a cart entry. Apart from the copy constructor,
 * every member is a plain getter or setter, so instances are filled field by field from outside.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;

public class GoodStandUsableBean extends BaseBean {

    private String propertyIds;
    private double price;
    private int goodId;
    private String propertyNames;
    private int status;
    private int store;
    private int limitStore;
    private int confineNum;
    private double limitPrice;
    private String icon;

    /**
     * Cart-side data kept next to the option data; the copy constructor carries both cartId and
     * cartsNum over.
     */
    private int cartId;
    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getCartsNum() {
        return cartsNum;
    }

    public void setCartsNum(int cartsNum) {
        this.cartsNum = cartsNum;
    }

    /**
     * Declared after its accessors but is an ordinary instance field, initialised to 0 like the
     * others.
     */
    private int cartsNum;

    public GoodStandUsableBean() {

    }

    /**
     * Field-by-field copy of another instance, including the inherited id. The two String fields
     * end up sharing the same String objects, which is harmless because strings are immutable.
     * status is not copied and keeps its default 0, so a caller that needs it must set it after
     * construction.
     */
    public GoodStandUsableBean(GoodStandUsableBean goodStandUsableBean) {
        id = goodStandUsableBean.getId();
        propertyIds = goodStandUsableBean.getPropertyIds();
        price = goodStandUsableBean.getPrice();
        goodId = goodStandUsableBean.getGoodId();
        propertyNames = goodStandUsableBean.getPropertyNames();
        store = goodStandUsableBean.getStore();
        limitStore = goodStandUsableBean.getLimitStore();
        confineNum = goodStandUsableBean.getConfineNum();
        limitPrice = goodStandUsableBean.getLimitPrice();
        icon = goodStandUsableBean.getIcon();
        cartId=goodStandUsableBean.getCartId();
        cartsNum=goodStandUsableBean.getCartsNum();
    }

    public String getPropertyIds() {
        return propertyIds;
    }

    public void setPropertyIds(String propertyIds) {
        this.propertyIds = propertyIds;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public String getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(String propertyNames) {
        this.propertyNames = propertyNames;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getLimitStore() {
        return limitStore;
    }

    public void setLimitStore(int limitStore) {
        this.limitStore = limitStore;
    }

    public int getConfineNum() {
        return confineNum;
    }

    public void setConfineNum(int confineNum) {
        this.confineNum = confineNum;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
