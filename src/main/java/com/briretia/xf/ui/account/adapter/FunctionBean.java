/*
 * Mutable menu entry read by the account page's adapters; AccountFragment keeps these beans in its
 * lists and changes them in place.
 */
package com.briretia.xf.ui.account.adapter;

/**
 * An entry of the account page's menus: icon, label and a badge number (0 = none).
 */
public class FunctionBean {
    private int drawableId;
    private String name;
    private int number;

    public FunctionBean() {
    }

    public FunctionBean(int drawableId, String name, int number) {
        this.drawableId = drawableId;
        this.name = name;
        this.number = number;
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

    public int getNumber() {
        return number;
    }

    /**
     * AccountFragment's setCounts calls this on the existing beans and then notifies the adapter,
     * so the new number appears only after that notification.
     */
    public void setNumber(int number) {
        this.number = number;
    }
}
