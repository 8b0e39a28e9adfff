package com.briretia.xf.model;

/**
 * Whether a phone number already has an account (isExist 0 = no).
 */
public class PhoneIsExitBean {
    private int isExist;

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }
}
