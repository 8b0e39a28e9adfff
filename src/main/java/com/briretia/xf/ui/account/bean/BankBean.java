/*
 * Data holder for one bound card, with a getter and a setter for each field and whatever BaseBean
 * adds.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A bank card bound to the account (BANK_MY).
 */
public class BankBean extends BaseBean {
    private String bankName;
    /**
     * Kept as a String, so long card numbers and leading zeros pass through unchanged.
     */
    private String bankNumber;
    private String bankImage;
    private String phone;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getBankImage() {
        return bankImage;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
