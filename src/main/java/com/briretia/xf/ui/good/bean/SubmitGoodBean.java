package com.briretia.xf.ui.good.bean;

import java.io.Serializable;

/**
 * A goods line of an order to submit: quantity and the chosen spec (standardId).
 */
public class SubmitGoodBean implements Serializable {
    private int num;
    private String standardId;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }
}
