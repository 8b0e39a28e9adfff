/*
 * Groups one shop's cart lines. ShopCartAdapter draws a group row from shopName and groupSelected,
 * and a child row for each entry in goods.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;

import java.util.List;

/**
 * One shop's group in the cart (CARTLIST): its cart lines in goods; groupSelected is kept on the
 * client.
 */
public class GoodCartBean extends BaseBean {
    private int shopId;
    private String shopName;
    /**
     * May be null; ShopCartAdapter counts a null list as a shop with no lines.
     */
    private List<GoodBean> goods;
    /**
     * Starts false. Its setter is named setIsGroupSelected rather than setGroupSelected.
     */
    private boolean groupSelected;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodBean> goods) {
        this.goods = goods;
    }

    public boolean isGroupSelected() {
        return groupSelected;
    }

    public void setIsGroupSelected(boolean groupSelected) {
        this.groupSelected = groupSelected;
    }
}
