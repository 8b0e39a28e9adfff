/*
 * Holds one review row without BaseBean, so itemId is its only numeric key. The stars are ints, so
 * a field missing from the JSON reads as 0, and a 0 cannot be told apart from a rating that was
 * not given.
 */
package com.briretia.xf.ui.account.bean;

/**
 * A shop review with its three star ratings (PJ_LIST); itemId is the goods it reviews.
 */
public class PJLBBean {
    /**
     * This is a long, so an absent itemId becomes 0, which cannot be told apart from a real id of
     * 0.
     */
    private long itemId;
    private String userHeader;
    private String userName;
    private String createTime;
    private String content;
    /**
     * Each star count is used as given. Nothing here limits it to a rating range, so a value above
     * the view's maximum passes straight through.
     */
    private int descrStar;
    private int sellerStar;
    private int logisticsStar;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDescrStar() {
        return descrStar;
    }

    public void setDescrStar(int descrStar) {
        this.descrStar = descrStar;
    }

    public int getSellerStar() {
        return sellerStar;
    }

    public void setSellerStar(int sellerStar) {
        this.sellerStar = sellerStar;
    }

    public int getLogisticsStar() {
        return logisticsStar;
    }

    public void setLogisticsStar(int logisticsStar) {
        this.logisticsStar = logisticsStar;
    }
}
