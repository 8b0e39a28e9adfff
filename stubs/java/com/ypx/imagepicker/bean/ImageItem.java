// Stand-in for YImagePicker written for this app: one picked image, and its cropped copy when it was cropped.
package com.ypx.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** The picked or taken image file. */
    public String path;
    private String cropUrl;

    public String getPath() {
        return path;
    }

    /** The cropped file, or null when the image was not cropped. */
    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }
}
