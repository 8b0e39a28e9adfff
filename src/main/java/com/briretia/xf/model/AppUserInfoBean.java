package com.briretia.xf.model;

/**
 * Login reply that wraps the user (QUICKLOGIN, BINDPHONE); userInfo is null when the reply is a
 * bare UserBean.
 */
public class AppUserInfoBean {
    private UserBean userInfo;

    public UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }
}
