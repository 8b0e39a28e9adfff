/*
 * Carries one after-sale record with its money, reasons, photos, shop and goods through plain
 * getters and setters; its id comes from BaseBean. The type values match those that
 * ReturnApplyActivity sends in its application.
 */
package com.briretia.xf.ui.good.order.bean;

import com.briretia.xf.model.BaseBean;
import com.briretia.xf.ui.shop.bean.ShopBean;

import java.util.List;

/**
 * An after-sale request (RETURN_LIST, ORDER_DETAIL_GOOD_RETURN): type 1 refund, 2 return and
 * refund; status 1 to 8 its progress; images ";"-joined.
 */
public class ReturnDetailBean extends BaseBean {
    private String code;
    /**
     * Both are ints and default to 0 when absent, which is outside their documented ranges.
     */
    private int type;
    private int status;
    /**
     * A double amount, matching the field ReturnApplyActivity posts as "money".
     */
    private double money;
    private String totalNum;
    private String createTime;
    /**
     * The reason text given by the applicant, which is set apart from descr, the free-text detail.
     */
    private String returnReason;
    private String descr;
    /**
     * Holds the reason for turning the request down, and is kept apart from the applicant's own
     * reason.
     */
    private String refuseReason;
    /**
     * The same ";"-joined form that ReturnApplyActivity builds, so split it on ';' to get the
     * URLs.
     */
    private String images;
    private ShopBean shop;
    /**
     * Two lists of the same type, each filled from its own key; neither is derived from the other.
     */
    private List<OrderGoodBean> orderGoodsList;
    private List<OrderGoodBean> orderGoods;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<OrderGoodBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoodBean> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }

    public List<OrderGoodBean> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodBean> orderGoods) {
        this.orderGoods = orderGoods;
    }
}
