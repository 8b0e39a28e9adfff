/*
 * Carries one user row for the follow lists. It is Serializable, so it can be passed whole in an
 * Intent or Bundle; that works because every field is a String or an int.
 */
package com.briretia.xf.ui.account.bean;

import java.io.Serializable;

/**
 * A followed or following user; sex is "男"/"女" as in UserBean, focusStatus 1 to 3 picks the follow
 * button's state.
 */
public class FocusBean implements Serializable {
    private String sex;
    private String header;
    private String itemName;
    private String userHeader;
    private String userName;
    /**
     * This is an int, so a value missing from the reply reads as 0. That is outside the 1 to 3
     * range in the class comment, so code that picks the button state needs a branch for it.
     */
    private int focusStatus;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(int focusStatus) {
        this.focusStatus = focusStatus;
    }
}
