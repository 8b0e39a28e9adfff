/*
 * Holds one article row with the inherited id and four display strings. viewNum is text, so
 * showing it needs no parse, but sorting or adding to it does, and any field absent from the reply
 * stays null.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A business-school article in the list (SXY_LIST).
 */
public class SXYLBBean extends BaseBean {
    private String icon;
    private String title;
    private String createTime;
    private String viewNum;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }
}
