// Stand-in for the Umeng share SDK written for this app: an image to share, from a URL or a local file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final String url;
    private final File file;

    public UMImage(Context context, String url) {
        this.url = url;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.url = null;
        this.file = file;
    }

    @Override
    public String toString() {
        return "UMImage(" + (file != null ? file.getPath() : url) + ")";
    }
}
