/*
 * Carries the URL of one poster image on top of whatever BaseBean holds.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;

public class PosterBean extends BaseBean {

    private String posterImageUrl;

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }
}
