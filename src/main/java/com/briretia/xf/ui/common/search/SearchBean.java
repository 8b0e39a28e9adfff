package com.briretia.xf.ui.common.search;

import java.io.Serializable;

/**
 * A search word: a hot word from the server (HOTWORD) or one of the user's past searches.
 */
public class SearchBean implements Serializable {
    private String name;
    private String title;
    private int resultType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
