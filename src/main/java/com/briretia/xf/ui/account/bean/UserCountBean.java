/*
 * Holds the per-user badge counts for the account screen as plain int fields, one per category:
 * cart items, messages, and orders in each waiting state. Each field has a getter and setter.
 * Every field starts at 0 until a setter assigns it, so a count that is never filled reads as 0
 * rather than null.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

public class UserCountBean extends BaseBean {

    /**
     * Counts are ints, so a value is never null and a badge can be tested with a plain
     * greater-than-zero check.
     */
    private int cartCount;//购物车（数量）
    private int messageCount;//消息
    private int unshipOrderCount;//待发货(商品)数量
    private int unreciveOrderCount;//待收货(商品)数量
    /**
     * The plain order counts and the 特惠专区 counts are separate fields and nothing here sums them. A
     * total for one state means adding the pair, e.g. unpayOrderCount 2 plus
     * unpayProjectOrderCount 1 gives 3.
     */
    private int unpayOrderCount;//待付款(商品)数量
    private int uncommentProjectOrderCount;//待评价(特惠专区)数量
    private int uncommentOrderCount;//待评价数量
    private int unusedProjectOrderCount;//待使用(特惠专区)数量
    private int unpayProjectOrderCount;//待付款(特惠专区)数量

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getUnshipOrderCount() {
        return unshipOrderCount;
    }

    public void setUnshipOrderCount(int unshipOrderCount) {
        this.unshipOrderCount = unshipOrderCount;
    }

    public int getUnreciveOrderCount() {
        return unreciveOrderCount;
    }

    public void setUnreciveOrderCount(int unreciveOrderCount) {
        this.unreciveOrderCount = unreciveOrderCount;
    }

    public int getUnpayOrderCount() {
        return unpayOrderCount;
    }

    public void setUnpayOrderCount(int unpayOrderCount) {
        this.unpayOrderCount = unpayOrderCount;
    }

    public int getUncommentProjectOrderCount() {
        return uncommentProjectOrderCount;
    }

    public void setUncommentProjectOrderCount(int uncommentProjectOrderCount) {
        this.uncommentProjectOrderCount = uncommentProjectOrderCount;
    }

    public int getUnusedProjectOrderCount() {
        return unusedProjectOrderCount;
    }

    public void setUnusedProjectOrderCount(int unusedProjectOrderCount) {
        this.unusedProjectOrderCount = unusedProjectOrderCount;
    }

    public int getUncommentOrderCount() {
        return uncommentOrderCount;
    }

    public void setUncommentOrderCount(int uncommentOrderCount) {
        this.uncommentOrderCount = uncommentOrderCount;
    }

    public int getUnpayProjectOrderCount() {
        return unpayProjectOrderCount;
    }

    public void setUnpayProjectOrderCount(int unpayProjectOrderCount) {
        this.unpayProjectOrderCount = unpayProjectOrderCount;
    }
}
