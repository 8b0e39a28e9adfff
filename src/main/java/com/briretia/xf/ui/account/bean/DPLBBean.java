/*
 * Holds one row of a server list as plain strings, with the numeric id inherited from BaseBean;
 * nothing here parses or checks a value, so any field missing from the reply stays null and
 * readers must handle that.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A shop row (collected shops) or a notice (BROADCAST: name shown, content HTML).
 */
public class DPLBBean extends BaseBean {
    private String name;
    private String content;
    private String logo;
    /**
     * The three scores arrive as text. Any arithmetic or star display must parse them first and
     * cope with an empty or non-numeric value.
     */
    private String goodScore;
    private String serviceScore;
    private String logisticsScore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
}
