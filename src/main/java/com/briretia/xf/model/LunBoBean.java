/*
 * Holds one banner entry: setLunBoData in BaseActivity turns image and type into a slide, and on a
 * tap reads content, url or itemId according to type.
 */
package com.briretia.xf.model;

/**
 * A banner or poster: image, and what a tap opens by type (2 HTML content, 3 url, 4 shop itemId, 5
 * goods itemId, 6 special-offer page).
 */
public class LunBoBean {
    private String image;
    /**
     * Any type outside 2 to 6 makes a tap do nothing, and 0, the unset default, is one of them.
     */
    private int type;
    private String content;
    private String url;
    /**
     * A tap opens a screen only when this is above 0, and the id is sent on as a string.
     */
    private long itemId;
    private String itemName;
    private int position;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
