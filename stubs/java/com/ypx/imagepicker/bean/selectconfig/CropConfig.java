// Stand-in for YImagePicker written for this app: the shape a taken photo is cropped to.
package com.ypx.imagepicker.bean.selectconfig;

import android.graphics.Color;

public class CropConfig {
    private int cropRatioX = 1;
    private int cropRatioY = 1;
    private boolean circle;
    private int cropStyle;
    private int cropGapBackgroundColor = Color.BLACK;

    public void setCropRatio(int x, int y) {
        this.cropRatioX = Math.max(1, x);
        this.cropRatioY = Math.max(1, y);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /** Kept for the caller; the crop here always fills the frame. */
    public void setCropStyle(int cropStyle) {
        this.cropStyle = cropStyle;
    }

    /** The colour around a circular crop. */
    public void setCropGapBackgroundColor(int color) {
        this.cropGapBackgroundColor = color;
    }

    public int getCropRatioX() {
        return cropRatioX;
    }

    public int getCropRatioY() {
        return cropRatioY;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getCropGapBackgroundColor() {
        return cropGapBackgroundColor;
    }
}
