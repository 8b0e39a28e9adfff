package com.briretia.xf.ui.common.videoplay;

/**
 * What a player plays: the video's url and the title shown over it.
 */
public class JZDataSource {

    public Object url;
    public String title;

    public JZDataSource(Object url, String title) {
        this.url = url;
        this.title = title;
    }
}
