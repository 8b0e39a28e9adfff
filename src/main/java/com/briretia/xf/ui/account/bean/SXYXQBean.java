/*
 * Holds one article's detail; which media fields matter depends on type, and the others may be
 * null. It does not extend BaseBean, so the article's id is not carried here and must come from
 * the caller that asked for it.
 */
package com.briretia.xf.ui.account.bean;

/**
 * A business-school article in detail (SXY_XQ); type "1" images (";"-joined), "2" video, "3" audio;
 * isSupport "1" when liked.
 */
public class SXYXQBean {
    /**
     * Compare this as text. A null type, or one outside "1" to "3", matches no media case, so a
     * view switching on it needs a default.
     */
    private String type;
    private String title;
    private String content;
    private String images;
    private String videoUrl;
    private String firstImage;
    private String voiceUrl;
    private String viewNum;
    /**
     * The four counts are strings. Adding one after a like means parse, add and store back: "12"
     * becomes "13". A null or empty count would make Integer.parseInt throw.
     */
    private String supportNum;
    private String commentNum;
    private String shareNum;
    /**
     * This is a text flag: equals("1") means liked, and anything else, null included, means not
     * liked.
     */
    private String isSupport;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getFirstImage() {
        return firstImage;
    }

    public void setFirstImage(String firstImage) {
        this.firstImage = firstImage;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(String supportNum) {
        this.supportNum = supportNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(String isSupport) {
        this.isSupport = isSupport;
    }
}
