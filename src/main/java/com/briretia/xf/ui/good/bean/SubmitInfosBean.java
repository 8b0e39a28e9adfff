/*
 * Groups SubmitGoodBean lines, each a quantity and a chosen spec id, under one shopId. The lines
 * are serialized together with it.
 */
package com.briretia.xf.ui.good.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's goods in an order to submit.
 */
public class SubmitInfosBean implements Serializable {
    private int shopId;
    private List<SubmitGoodBean> goods;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public List<SubmitGoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<SubmitGoodBean> goods) {
        this.goods = goods;
    }
}
