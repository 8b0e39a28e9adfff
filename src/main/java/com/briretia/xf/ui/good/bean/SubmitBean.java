/*
 * Result data for a submitted order. It holds money totals as doubles, credit figures, an int
 * status, a union code string and a list of per-item SubmitDetailsBean entries. It is a pure
 * getter and setter bean with no logic, so any consistency between the totals and the details list
 * has to be kept by whoever fills it.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;

import java.util.List;

public class SubmitBean extends BaseBean {

    private double totalFreight;

    private double totalCut;

    private double totalPay;

    /**
     * An int count, while the paired creditsConvert is a double amount; the two are stored
     * independently and nothing here derives one from the other.
     */
    private int creditsUse;

    private double creditsConvert;

    private int totalStatus;

    private String unionCode;

    /**
     * setDetails stores the caller's list reference as is and getDetails returns that same list,
     * so changes made through either side are visible to both.
     */
    private List<SubmitDetailsBean> details;

    public double getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(double totalFreight) {
        this.totalFreight = totalFreight;
    }

    public double getTotalCut() {
        return totalCut;
    }

    public void setTotalCut(double totalCut) {
        this.totalCut = totalCut;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public int getCreditsUse() {
        return creditsUse;
    }

    public void setCreditsUse(int creditsUse) {
        this.creditsUse = creditsUse;
    }

    public double getCreditsConvert() {
        return creditsConvert;
    }

    public void setCreditsConvert(double creditsConvert) {
        this.creditsConvert = creditsConvert;
    }

    public int getTotalStatus() {
        return totalStatus;
    }

    public void setTotalStatus(int totalStatus) {
        this.totalStatus = totalStatus;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    public List<SubmitDetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<SubmitDetailsBean> details) {
        this.details = details;
    }
}
