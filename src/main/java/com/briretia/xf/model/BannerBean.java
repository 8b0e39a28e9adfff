/*
 * Holds one banner's jump type, image and video path as plain mutable fields, adding only
 * accessors to what BaseBean provides; unset strings stay null and type stays 0.
 */
package com.briretia.xf.model;

public class BannerBean extends BaseBean {

    private int type;//跳转类型
    private String imgae;//	图片
    private String videoPath;//视频路径

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgae() {
        return imgae;
    }

    public void setImgae(String imgae) {
        this.imgae = imgae;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
