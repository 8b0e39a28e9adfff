package com.melladex.base.widget.banner;

/**
 * One banner page. viewType is the caller's kind of page: the goods banner uses TYPE_IMAGE and
 * TYPE_VIDEO, other banners pass their own link type. firstImage is the cover shown on a video
 * page before it plays.
 */
public class DataBean {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public String imageUrl;
    public int viewType;
    public String firstImage;

    public DataBean(String imageUrl, int viewType) {
        this.imageUrl = imageUrl;
        this.viewType = viewType;
    }
}
