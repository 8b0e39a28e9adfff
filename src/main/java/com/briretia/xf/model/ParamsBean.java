/*
 * Holds app-wide parameters as strings plus one float: company details, app package title, text,
 * link and image, contact fields, sharing text and images, freight and return-address text,
 * switches and rule texts. It adds only fields and accessors to BaseBean; nothing is checked or
 * defaulted, so any unset string stays null.
 */
package com.briretia.xf.model;

public class ParamsBean extends BaseBean {

    private String companyName;//公司名称
    /**
     * Being a primitive float, this reads 0 when unset rather than null like the string fields.
     */
    private float userWithdrawFee;//提现手续费用（百分比）
    /**
     * The four apk fields are stored verbatim; this class neither checks the link nor loads the
     * image.
     */
    private String apkTitle;
    private String apkContent;
    private String apkUrl;
    private String apkImg;
    private String aboutUs;//关于我们
    private String userRegisterProtocol;//用户注册协议
    /**
     * These two strings are stored as given, with no formatting or checks on the number or time
     * text.
     */
    private String kefuphone;
    private String kefuTime;
    private String kefuWorkTime;//客服工作时间
    private String inviteRule;//分享规则
    private String freightDescr;//运费说明
    private String nationwideFreight;//全国运费说明
    private String returnReceiveAddress;//换货时商家的收货地址
    private String returnReceiveName;//换货时商家的收货人姓名
    private String returnReceivePhone;//换货时商家的收货人联系方式
    /**
     * Kept as the full address string; nothing here builds or joins it with the share texts.
     */
    private String shareUrl;//下载页全地址
    /**
     * Identifier string held verbatim; nothing in this class formats or checks it.
     */
    private String easemobId;
    private String shareContent;//分享消息
    /**
     * The prefix is held apart from shareContent; this class never joins the two, so any joining
     * happens in the caller.
     */
    private String sharePreContent;//分享消息前缀
    /**
     * Held as a String, so callers compare text rather than test a boolean, and a missing value is
     * null, not false.
     */
    private String indexShowSwitch;//首页位置开关

    /**
     * The four title images are plain strings; an unset one stays null, so any image loader fed
     * from them must cope with null.
     */
    private String newProductImage;//新品上架标题图
    private String recommendImage;//推荐专区标题图
    private String sellWellImage;//热卖专区标题图
    private String svipRightImage;//超级会员权益图

    /**
     * Like indexShowSwitch, this switch is text, so its on and off values are whatever strings the
     * payload carries.
     */
    private String goodShareSwitch;//商品详情页分享图片开关
    /**
     * Stored separately from shareTitle and shareDescr; this class does not combine them.
     */
    private String shareHeader;//分享固定开头文字

    private String shareTitle;//分享标题
    private String shareDescr;//分享介绍
    private String shareEwm;//分享二维码图片

    /**
     * Rule texts are kept as single strings with no parsing into parts.
     */
    private String limitRule;//抵扣券说明
    private String redEnvelopesTaskRule;//个人中心红包任务规则内容

    public String getShareDescr() {
        return shareDescr;
    }

    public void setShareDescr(String shareDescr) {
        this.shareDescr = shareDescr;
    }

    public String getShareEwm() {
        return shareEwm;
    }

    public void setShareEwm(String shareEwm) {
        this.shareEwm = shareEwm;
    }

    public String getKefuWorkTime() {
        return kefuWorkTime;
    }

    public void setKefuWorkTime(String kefuWorkTime) {
        this.kefuWorkTime = kefuWorkTime;
    }

    public String getRedEnvelopesTaskRule() {
        return redEnvelopesTaskRule;
    }

    public void setRedEnvelopesTaskRule(String redEnvelopesTaskRule) {
        this.redEnvelopesTaskRule = redEnvelopesTaskRule;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getFreightDescr() {
        return freightDescr;
    }

    public void setFreightDescr(String freightDescr) {
        this.freightDescr = freightDescr;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkTitle() {
        return apkTitle;
    }

    public void setApkTitle(String apkTitle) {
        this.apkTitle = apkTitle;
    }

    public String getApkContent() {
        return apkContent;
    }

    public void setApkContent(String apkContent) {
        this.apkContent = apkContent;
    }

    public String getApkImg() {
        return apkImg;
    }

    public void setApkImg(String apkImg) {
        this.apkImg = apkImg;
    }

    /**
     * Returns the stored fee unchanged; any percentage conversion is the caller's job.
     */
    public float getUserWithdrawFee() {
        return userWithdrawFee;
    }

    public void setUserWithdrawFee(float userWithdrawFee) {
        this.userWithdrawFee = userWithdrawFee;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getUserRegisterProtocol() {
        return userRegisterProtocol;
    }

    public void setUserRegisterProtocol(String userRegisterProtocol) {
        this.userRegisterProtocol = userRegisterProtocol;
    }

    public String getKefuphone() {
        return kefuphone;
    }

    public void setKefuphone(String kefuphone) {
        this.kefuphone = kefuphone;
    }

    public String getKefuTime() {
        return kefuTime;
    }

    public void setKefuTime(String kefuTime) {
        this.kefuTime = kefuTime;
    }

    public String getInviteRule() {
        return inviteRule;
    }

    public void setInviteRule(String inviteRule) {
        this.inviteRule = inviteRule;
    }

    public String getNationwideFreight() {
        return nationwideFreight;
    }

    public void setNationwideFreight(String nationwideFreight) {
        this.nationwideFreight = nationwideFreight;
    }

    public String getReturnReceiveAddress() {
        return returnReceiveAddress;
    }

    public void setReturnReceiveAddress(String returnReceiveAddress) {
        this.returnReceiveAddress = returnReceiveAddress;
    }

    public String getReturnReceiveName() {
        return returnReceiveName;
    }

    public void setReturnReceiveName(String returnReceiveName) {
        this.returnReceiveName = returnReceiveName;
    }

    public String getReturnReceivePhone() {
        return returnReceivePhone;
    }

    public void setReturnReceivePhone(String returnReceivePhone) {
        this.returnReceivePhone = returnReceivePhone;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getSharePreContent() {
        return sharePreContent;
    }

    public void setSharePreContent(String sharePreContent) {
        this.sharePreContent = sharePreContent;
    }

    public String getIndexShowSwitch() {
        return indexShowSwitch;
    }

    public void setIndexShowSwitch(String indexShowSwitch) {
        this.indexShowSwitch = indexShowSwitch;
    }

    public String getNewProductImage() {
        return newProductImage;
    }

    public void setNewProductImage(String newProductImage) {
        this.newProductImage = newProductImage;
    }

    public String getRecommendImage() {
        return recommendImage;
    }

    public void setRecommendImage(String recommendImage) {
        this.recommendImage = recommendImage;
    }

    public String getSellWellImage() {
        return sellWellImage;
    }

    public void setSellWellImage(String sellWellImage) {
        this.sellWellImage = sellWellImage;
    }

    public String getGoodShareSwitch() {
        return goodShareSwitch;
    }

    public void setGoodShareSwitch(String goodShareSwitch) {
        this.goodShareSwitch = goodShareSwitch;
    }

    public String getShareHeader() {
        return shareHeader;
    }

    public void setShareHeader(String shareHeader) {
        this.shareHeader = shareHeader;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getLimitRule() {
        return limitRule;
    }

    public void setLimitRule(String limitRule) {
        this.limitRule = limitRule;
    }

    public String getSvipRightImage() {
        return svipRightImage;
    }

    public void setSvipRightImage(String svipRightImage) {
        this.svipRightImage = svipRightImage;
    }
}
