/*
 * Holds one row as strings plus the inherited id. The amount and the time are kept as the text
 * received and are never parsed here.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A red packet (REDPACKET_LIST); status "3" is one not yet opened.
 */
public class HBLBBean extends BaseBean {
    private String money;
    private String createTime;
    /**
     * The status is text, so compare it with equals("3") rather than as a number. A null status,
     * when the field is absent, does not match the "3" case.
     */
    private String status;
    private String descr;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
