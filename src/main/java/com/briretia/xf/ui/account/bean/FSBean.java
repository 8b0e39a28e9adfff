/*
 * Holds three display strings for one list row. It does not extend BaseBean, so it has no id of
 * its own, and each field is null until the JSON or a setter fills it.
 */
package com.briretia.xf.ui.account.bean;

/**
 * A fan of the user (FANSLIST).
 */
public class FSBean {
    private String header;
    private String nickName;
    private String accountNumber;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
