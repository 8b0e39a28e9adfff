/*
 * Holds the latest app version as a plain Serializable bean, so it can travel whole as an Intent
 * extra or a Bundle value. It has only getters and setters, with no checks or parsing.
 */
package com.melladex.base.model;

import java.io.Serializable;

/**
 * The latest app version (VERSION_INFO): coerceUpgrade 1 forces the update; downUrl is an .apk or a
 * page.
 */
public class VersionInfoBean implements Serializable {
    private String version;
    /**
     * Kept as the given string; nothing here compares versions.
     */
    private String coerceVersion;
    /**
     * Stays 0 unless set, so a missing value does not force the update.
     */
    private int coerceUpgrade;
    private String downUrl;
    private String intro;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCoerceVersion() {
        return coerceVersion;
    }

    public void setCoerceVersion(String coerceVersion) {
        this.coerceVersion = coerceVersion;
    }

    public int getCoerceUpgrade() {
        return coerceUpgrade;
    }

    public void setCoerceUpgrade(int coerceUpgrade) {
        this.coerceUpgrade = coerceUpgrade;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
