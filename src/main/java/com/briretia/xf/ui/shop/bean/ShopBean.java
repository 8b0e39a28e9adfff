/*
 * Carries a shop's details as plain string fields with getters and setters on top of BaseBean.
 * Every value is stored and returned exactly as given, with no validation, defaulting or
 * conversion, so any field never set reads back as null.
 */
package com.briretia.xf.ui.shop.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A shop: name, logo, its three scores and the chat id of its service; phone and address are shown
 * on after-sale pages.
 */
public class ShopBean extends BaseBean {
    private String name;
    private String logo;
    /**
     * The three scores are kept as text, not numbers: nothing here parses them or checks a range,
     * so code that shows or compares them as numbers must cope with null or non-numeric text.
     */
    private String goodScore;
    private String serviceScore;
    private String logisticsScore;
    /**
     * Stored as given and null until set, so code that opens a conversation from it has to handle
     * a shop without one.
     */
    private String easemobId;
    private String phone;
    private String address;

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

    public String getGoodScore() {
        return goodScore;
    }

    public void setGoodScore(String goodScore) {
        this.goodScore = goodScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public String getEasemobId() {
        return easemobId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
