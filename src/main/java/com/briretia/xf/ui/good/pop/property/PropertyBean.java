/*
 * Holds an icon, a title and a description as plain mutable strings, each read and written through
 * its own getter and setter, with nothing checked, defaulted or converted on the way.
 */
package com.briretia.xf.ui.good.pop.property;

/**
 * An activity or service note shown on a goods page.
 */
public class PropertyBean {
    private String icon;
    private String title;
    private String descr;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
