/*
 * Carries one goods line of an order through plain getters and setters, plus the client-side draft
 * of its review; its id comes from BaseBean. ReturnApplyActivity shows its image and name,
 * multiplies price by num to get the refund ceiling, and sends its id as orderGoodsId.
 */
package com.briretia.xf.ui.good.order.bean;

import com.briretia.xf.model.BaseBean;
import com.briretia.xf.model.ImageBean;

import java.util.List;

/**
 * A goods line of an order: isReturn "1" when an after-sale exists (status, returnOrderId). star1
 * to star3 and listOnlyTrue hold the review being written on the client.
 */
public class OrderGoodBean extends BaseBean {
    /**
     * A long separate from BaseBean's id; an application uses the id, not this value.
     */
    private long goodId;
    private String name;
    private String imgUrl;
    private String propertyNames;
    /**
     * A double per piece; ReturnApplyActivity multiplies it by num, reading an empty num as one.
     */
    private double price;
    /**
     * A string count; an empty value is read as "1" by ReturnApplyActivity, so 12.5 × "2" gives a
     * ceiling of 25.0.
     */
    private String num;
    private String shopName;
    /**
     * An int flag kept as the server sends it.
     */
    private int isLimit;
    /**
     * A string, so compare it with "1" by equals, not by ==.
     */
    private String isReturn;
    /**
     * An int that defaults to 0 when no after-sale exists.
     */
    private int status;
    /**
     * A long that stays 0 while no after-sale record is linked.
     */
    private long returnOrderId;
    /**
     * The line's own tracking number and carrier, kept apart from the order's.
     */
    private String logisticsCode;
    private String logisticsCompany;
    /**
     * The ints default to 0, meaning no star given yet.
     */
    private int star1;
    private int star2;
    private int star3;
    /**
     * Shares its name with ReturnApplyActivity's photo list, but is a separate field on this bean.
     */
    private List<ImageBean> listOnlyTrue;

    public long getGoodId() {
        return goodId;
    }

    public void setGoodId(long goodId) {
        this.goodId = goodId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(String propertyNames) {
        this.propertyNames = propertyNames;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(String isReturn) {
        this.isReturn = isReturn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getReturnOrderId() {
        return returnOrderId;
    }

    public void setReturnOrderId(long returnOrderId) {
        this.returnOrderId = returnOrderId;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public int getStar1() {
        return star1;
    }

    public void setStar1(int star1) {
        this.star1 = star1;
    }

    public int getStar2() {
        return star2;
    }

    public void setStar2(int star2) {
        this.star2 = star2;
    }

    public int getStar3() {
        return star3;
    }

    public void setStar3(int star3) {
        this.star3 = star3;
    }

    public List<ImageBean> getListOnlyTrue() {
        return listOnlyTrue;
    }

    public void setListOnlyTrue(List<ImageBean> listOnlyTrue) {
        this.listOnlyTrue = listOnlyTrue;
    }
}
