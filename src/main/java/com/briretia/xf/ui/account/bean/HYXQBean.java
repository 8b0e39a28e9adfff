/*
 * Holds the full detail of one meeting as strings with the inherited id, and is also nested in
 * HYDDXQBean as its meet field. Every field is raw text from the reply; nothing here splits,
 * parses or validates it.
 */
package com.briretia.xf.ui.account.bean;

import com.briretia.xf.model.BaseBean;

/**
 * A meeting in detail (HY_XQ); images is ";"-joined, isCollect "1" when collected.
 */
public class HYXQBean extends BaseBean {
    private String title;
    private String icon;
    /**
     * Split this on ";" to get the image URLs: "a.jpg;b.jpg" gives two. String.split drops
     * trailing empty pieces, so "a.jpg;" gives one. A null value must be checked before splitting.
     */
    private String images;
    private String price;
    private String number;
    private String address;
    private String startTime;
    private String endTime;
    private String explains;
    private String content;
    /**
     * This is a text flag, so compare it with equals("1"). Any other value, null included, means
     * not collected.
     */
    private String isCollect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
