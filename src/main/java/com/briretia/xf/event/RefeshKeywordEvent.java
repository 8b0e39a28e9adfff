package com.briretia.xf.event;

/**
 * Posted when the search word changes; the search result tabs reload with keyword.
 */
public class RefeshKeywordEvent {
    private String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
