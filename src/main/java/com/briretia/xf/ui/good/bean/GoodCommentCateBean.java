/*
 * Describes one review filter tab. The constructor sets all three fields at once, and the setters
 * let the label or count change afterwards.
 */
package com.briretia.xf.ui.good.bean;

/**
 * A review filter tab: type (0 all, 1 with pictures, 2 good, 3 middle, 4 bad), label and count.
 */
public class GoodCommentCateBean {
    private int type;
    private String name;
    /**
     * The count shown with the tab; it is a plain int with no range check.
     */
    private int number;

    public GoodCommentCateBean(int type, String name, int number) {
        this.type = type;
        this.name = name;
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
