/*
 * Carries one goods order with its shop, goods lines, amounts, shipment, address and event times,
 * through plain getters and setters; its id comes from BaseBean. ReturnApplyActivity reads the
 * goods lines, totalNum and payMoney from it, and its id becomes orderId in an application.
 */
package com.briretia.xf.ui.good.order.bean;

import com.briretia.xf.model.BaseBean;
import com.briretia.xf.ui.good.address.AddressBean;
import com.briretia.xf.ui.shop.bean.ShopBean;

import java.util.List;

/**
 * A goods order (ORDER_LIST_GOOD, ORDER_DETAIL_GOOD); status runs from 1 (unpaid) to 8 (closed).
 * sysTime is the server time for the payment countdown.
 */
public class OrderBean extends BaseBean {
    private String code;
    /**
     * An int, so an order read without a status holds 0, which is outside the 1 to 8 range.
     */
    private int status;
    private String type;
    /**
     * Both a plain shop name and a full ShopBean are kept; the two are set independently.
     */
    private String shopName;
    private ShopBean shop;
    /**
     * May be null; ReturnApplyActivity swaps in an empty list before showing it.
     */
    private List<OrderGoodBean> orderGoods;
    /**
     * A string, not a number; ReturnApplyActivity shows it as the piece count of a whole-order
     * application.
     */
    private String totalNum;
    /**
     * The amounts are doubles that default to 0.0 when absent.
     */
    private double sum;
    private double freight;
    private double couponMoney;
    /**
     * ReturnApplyActivity uses this as the most that can be refunded when the application covers
     * the whole order.
     */
    private double payMoney;
    /**
     * The shipment's tracking number and carrier, kept as strings.
     */
    private String logisticsCode;
    private String logisticsCompany;
    private AddressBean orderAddressInfo;
    /**
     * Kept as a string, like every time field here; comparing it with another time means parsing
     * it first.
     */
    private String sysTime;
    /**
     * One timestamp per stage: creation, payment, cancellation, shipping, receipt and review; each
     * is null until set.
     */
    private String createTime;
    private String payTime;
    private String cancelTime;
    private String shipTime;
    private String receiptTime;
    private String commentTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<OrderGoodBean> getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(List<OrderGoodBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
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

    public AddressBean getOrderAddressInfo() {
        return orderAddressInfo;
    }

    public void setOrderAddressInfo(AddressBean orderAddressInfo) {
        this.orderAddressInfo = orderAddressInfo;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
