/*
 * Holds one viewed-item row with no BaseBean id. itemId alone does not say which kind of thing it
 * refers to; type does, so both are needed to open the right screen.
 */
package com.briretia.xf.ui.account.help;

/**
 * A footprint (ZJLIST): the viewed item's itemId and image; type "1" goods, "2" shop, "3" special
 * goods, "4" meeting.
 */
public class ZJBean {
    private long itemId;
    /**
     * The type is a text code compared as a string. A null value, or one outside "1" to "4",
     * matches no kind.
     */
    private String type;
    private String image;
    private String createTime;

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
