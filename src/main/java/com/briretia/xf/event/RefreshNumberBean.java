/*
 * Pairs a refresh type with a number and extends BaseBean. The constructor sets both values, and
 * setters allow later changes.
 */
package com.briretia.xf.event;

import com.briretia.xf.model.BaseBean;

public class RefreshNumberBean extends BaseBean {

    /**
     * 刷新类型
     */
    private int refreshType;

    private int number;

    public RefreshNumberBean(int refreshType, int number) {
        this.refreshType = refreshType;
        this.number = number;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
