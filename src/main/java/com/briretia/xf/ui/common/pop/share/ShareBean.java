/*
 * Holds one share target as an icon resource id, a label and a platform value, set in the
 * constructor and changeable through setters; it carries no logic of its own.
 */
package com.briretia.xf.ui.common.pop.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A share target in the share popup: icon, label and the platform to share to.
 */
public class ShareBean {
    /**
     * A drawable resource id, used as the target's icon.
     */
    private int resId;
    private String name;
    /**
     * One of the library's SHARE_MEDIA values; nothing here checks it for null.
     */
    private SHARE_MEDIA share_media;

    public ShareBean(int resId, String name, SHARE_MEDIA share_media) {
        this.resId = resId;
        this.name = name;
        this.share_media = share_media;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public void setShare_media(SHARE_MEDIA share_media) {
        this.share_media = share_media;
    }
}
