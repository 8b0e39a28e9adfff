/*
 * Pairs an int drawable id with a label; the no-argument constructor leaves the id 0 and the name
 * null until the setters run, while the other constructor fills both at once.
 */
package com.briretia.xf.ui.home.bean;

/**
 * An entry of a category grid: icon and label.
 */
public class CateBean {
    private int drawableId;
    private String name;

    public CateBean() {
    }

    public CateBean(int drawableId, String name) {
        this.drawableId = drawableId;
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
