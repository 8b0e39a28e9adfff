package com.briretia.xf.model;

import java.util.List;

/**
 * Reply of a file upload: one URL per uploaded file, in upload order.
 */
public class ImageUrl {
    private List<String> url;

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }
}
