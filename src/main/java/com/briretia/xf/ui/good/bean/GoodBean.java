/*
 * Flat record for one goods entry, made of private fields. Each field has a getter and setter that
 * only read or store it. No method checks, converts or computes anything, so flags, counts and
 * amounts accept any value of their type, and unset fields keep Java defaults: 0, 0.0, false or
 * null. Three cart fields and their accessors sit after getPrice, and price itself is declared
 * after its accessors; this order has no effect in Java.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;
import com.briretia.xf.ui.account.bean.CouponBean;
import com.briretia.xf.ui.shop.bean.ShopBean;

import java.util.List;

public class GoodBean extends BaseBean {
    private String videoUrl;//视频连接
    private String type;//商品类型
    /**
     * The shop id is a long, whereas cartId, goodId, limitTimeId and the category ids are ints, so
     * ids copied between them must fit in an int.
     */
    private long shopId;//所在店铺ID
    /**
     * Nested shop data that stays null unless set, so readers must handle null.
     */
    private ShopBean shop;//所属店铺实体
    private int pvValue;//浏览量PV
    /**
     * Stored as a double, like the other amounts here, so sums can carry binary rounding error;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double freight;//运费
    private String firstImage;//首图
    /**
     * isCollect, focus, isCart, isStand, onShelf, del and isVaild are plain ints; nothing here
     * limits them to 0 or 1.
     */
    private int isCollect;//是否收藏
    private List<CouponBean> coupons;//该商品的优惠券列表
    private int cartId;//购物车记录ID
    /**
     * cartsNum and num are separate fields with separate accessors, and setting one leaves the
     * other unchanged.
     */
    private int cartsNum;//购物车中该商品的总数
    private int limitSold;
    /**
     * The review counts are stored one by one and no total is computed here, so any sum or ratio
     * must be derived by the caller.
     */
    private int imageCommentCount;//含有图片的评论数量
    private int goodCommengtCount;//好评商品数量
    private int middleCommengtCount;//中评商品数量
    private int errorCommengtCount;//差评商品数量
    private double estimatedPrice;//预估价
    private int focus;//是否关注
    private int isCart;//是否在购物车
    private String title;
    private String icon;
    /**
     * images and firstImage are separate strings, and this class never derives one from the other.
     */
    private String images;
    private String descr;
    /**
     * marketMoney, memberMoney, limitPrice, estimatedPrice and price are five separate amounts. No
     * getter picks among them or falls back from one to another.
     */
    private double marketMoney; //价格
    private double memberMoney; //会员价
    /**
     * sold, store, virtualSold, limitNum and limitStore are ints with no bounds check, so
     * negatives are stored as given.
     */
    private int sold; //已售
    private int store; //库存
    private String content; //商品详情
    private int del;
    /**
     * createTime, the limited-time start and end, and sysTime are kept as raw strings, and this
     * class never parses or compares them.
     */
    private String createTime;
    private int limitStore;
    /**
     * The limited-time fields are set independently. No method checks that the start precedes the
     * end or that the price and quantity fit together.
     */
    private int limitTimeId;//限时购活动id
    private int limitNum;//限购数量
    private double limitPrice;//限时购价格
    private String limitStartTime;//开始时间
    private String limitEndTime;//结束时间
    private int isStand;//商品是否有规格
    private int onShelf;//是否上架
    private int virtualSold;//虚拟销量
    /**
     * Each category id and its name have separate setters, so an id and a name can disagree.
     */
    private int firstCategoryId;
    private String firstCategoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int isHotRecommend;
    private int isRelatedRecommend;
    /**
     * No range is enforced, and any scale the source uses is stored unchanged.
     */
    private double favorableRate;//好评度
    private String titleLable;//标签
    private String deliveryPlace;//送货至
    private String sysTime;//当前系统时间
    /**
     * standardDetailId and propertyName are set independently, and nothing keeps them consistent.
     */
    private int standardDetailId;//规格id
    private String propertyName;//规格
    private int isVaild;//1.有效

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public int getPvValue() {
        return pvValue;
    }

    public void setPvValue(int pvValue) {
        this.pvValue = pvValue;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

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

    public int getLimitSold() {
        return limitSold;
    }

    public void setLimitSold(int limitSold) {
        this.limitSold = limitSold;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     * It is null until set.
     */
    public List<CouponBean> getCoupons() {
        return coupons;
    }

    /**
     * Keeps the caller's list reference, so later changes by the caller also appear here.
     */
    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public int getImageCommentCount() {
        return imageCommentCount;
    }

    public void setImageCommentCount(int imageCommentCount) {
        this.imageCommentCount = imageCommentCount;
    }

    public int getGoodCommengtCount() {
        return goodCommengtCount;
    }

    public void setGoodCommengtCount(int goodCommengtCount) {
        this.goodCommengtCount = goodCommengtCount;
    }

    public int getMiddleCommengtCount() {
        return middleCommengtCount;
    }

    public void setMiddleCommengtCount(int middleCommengtCount) {
        this.middleCommengtCount = middleCommengtCount;
    }

    public int getErrorCommengtCount() {
        return errorCommengtCount;
    }

    public void setErrorCommengtCount(int errorCommengtCount) {
        this.errorCommengtCount = errorCommengtCount;
    }

    public double getEstimatedPrice() {
        return estimatedPrice;
    }

    public void setEstimatedPrice(double estimatedPrice) {
        this.estimatedPrice = estimatedPrice;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getIsCart() {
        return isCart;
    }

    public void setIsCart(int isCart) {
        this.isCart = isCart;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public double getMarketMoney() {
        return marketMoney;
    }

    public void setMarketMoney(double marketMoney) {
        this.marketMoney = marketMoney;
    }

    public double getMemberMoney() {
        return memberMoney;
    }

    public void setMemberMoney(double memberMoney) {
        this.memberMoney = memberMoney;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLimitStore() {
        return limitStore;
    }

    public void setLimitStore(int limitStore) {
        this.limitStore = limitStore;
    }

    public int getLimitTimeId() {
        return limitTimeId;
    }

    public void setLimitTimeId(int limitTimeId) {
        this.limitTimeId = limitTimeId;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public String getLimitStartTime() {
        return limitStartTime;
    }

    public void setLimitStartTime(String limitStartTime) {
        this.limitStartTime = limitStartTime;
    }

    public String getLimitEndTime() {
        return limitEndTime;
    }

    public void setLimitEndTime(String limitEndTime) {
        this.limitEndTime = limitEndTime;
    }

    public int getIsStand() {
        return isStand;
    }

    public void setIsStand(int isStand) {
        this.isStand = isStand;
    }

    public int getOnShelf() {
        return onShelf;
    }

    public void setOnShelf(int onShelf) {
        this.onShelf = onShelf;
    }

    public int getVirtualSold() {
        return virtualSold;
    }

    public void setVirtualSold(int virtualSold) {
        this.virtualSold = virtualSold;
    }

    public int getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(int firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public int getIsHotRecommend() {
        return isHotRecommend;
    }

    public void setIsHotRecommend(int isHotRecommend) {
        this.isHotRecommend = isHotRecommend;
    }

    public int getIsRelatedRecommend() {
        return isRelatedRecommend;
    }

    public void setIsRelatedRecommend(int isRelatedRecommend) {
        this.isRelatedRecommend = isRelatedRecommend;
    }

    public double getFavorableRate() {
        return favorableRate;
    }

    public void setFavorableRate(double favorableRate) {
        this.favorableRate = favorableRate;
    }

    public String getTitleLable() {
        return titleLable;
    }

    public void setTitleLable(String titleLable) {
        this.titleLable = titleLable;
    }

    public String getDeliveryPlace() {
        return deliveryPlace;
    }

    public void setDeliveryPlace(String deliveryPlace) {
        this.deliveryPlace = deliveryPlace;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public int getStandardDetailId() {
        return standardDetailId;
    }

    public void setStandardDetailId(int standardDetailId) {
        this.standardDetailId = standardDetailId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public int getIsVaild() {
        return isVaild;
    }

    public void setIsVaild(int isVaild) {
        this.isVaild = isVaild;
    }

    /**
     * Reads the price field declared further down; Java fields are visible across the whole class
     * regardless of order.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Stored as a long with no unit fixed by this class, and no method here changes it except the
     * setter.
     */
    private long countTime;//倒计时
    private int num;//购物车数量
    /**
     * A boolean that starts false. Its getter is isChildSelected and its setter is
     * setChildSelected, following the usual boolean accessor naming.
     */
    private boolean isChildSelected;//购物车是否选中

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isChildSelected() {
        return isChildSelected;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this prefix.
     */
    public void setChildSelected(boolean childSelected) {
        isChildSelected = childSelected;
    }
    private double price;//商品价格

    /**
     * An int, unlike the long shopId. setGoodId stores any int, including 0 or negatives, without
     * checks.
     */
    private int goodId;//商品ID
    public int getGoodId() {
        return goodId;
    }
    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }
}
