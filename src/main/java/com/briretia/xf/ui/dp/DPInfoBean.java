/*
 * Carries one shop's page fields as nullable strings, each read and written through a plain getter
 * and setter with no parsing, checks or defaults.
 */
package com.briretia.xf.ui.dp;

/**
 * A shop's page (DPXQ): isCollect "1" when followed, businessType is passed on as the goods type,
 * certificate is ";"-joined image URLs.
 */
public class DPInfoBean {
    private String name;
    private String logo;
    /**
     * The counts are kept as text, exactly as set. Any code that adds or compares them has to
     * parse them first, and a count that was never set is null.
     */
    private String goodNum;
    private String fansNum;
    private String notice;
    /**
     * Kept as a string, so the followed check is a text comparison with "1" and not a boolean
     * read; a null value never equals "1".
     */
    private String isCollect;
    private String businessType;
    private String introduce;
    private String address;
    private String phone;
    /**
     * Stored joined. Nothing here splits it, so readers split on ";" themselves and must allow for
     * null.
     */
    private String certificate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGoodNum() {
        return goodNum;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
}
