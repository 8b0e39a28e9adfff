/*
 * Bundles the settings for a list screen: display style, search keyword, a BaseQuickAdapter,
 * request maps and a URL, a title, refresh flags and what to open next. Every member is a plain
 * getter or setter with no logic, so keeping the fields consistent with one another is up to the
 * caller.
 */
package com.briretia.xf.model;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

public class BaseAdapterDataBean extends BaseBean {

    private int listType;//展示样式
    private String searchContent;//搜索关键字
    private BaseQuickAdapter adapter;
    /**
     * Raw Map types, so keys and values are unchecked and callers must cast what they read.
     */
    private Map mapFrom;
    private String urls;
    /**
     * Both flags start true, so a new instance asks for a refresh until a caller clears them.
     */
    private boolean isFresh = true ;
    private String title;
    private boolean isRefreshTopNumber = true ;
    private int nextStatus;
    /**
     * Any class is accepted; nothing here checks it against nextStatus or mapNext.
     */
    private Class<?> clsNext;
    private Map mapNext;



    /**
     * The setters for the boolean flags take the field name without its is prefix, following
     * JavaBean naming for boolean properties.
     */
    public boolean isRefreshTopNumber() {
        return isRefreshTopNumber;
    }

    public void setRefreshTopNumber(boolean refreshTopNumber) {
        isRefreshTopNumber = refreshTopNumber;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public Map getMapFrom() {
        return mapFrom;
    }

    public void setMapFrom(Map mapFrom) {
        this.mapFrom = mapFrom;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class<?> getClsNext() {
        return clsNext;
    }

    public void setClsNext(Class<?> clsNext) {
        this.clsNext = clsNext;
    }

    public Map getMapNext() {
        return mapNext;
    }

    public void setMapNext(Map mapNext) {
        this.mapNext = mapNext;
    }


    public boolean isFresh() {
        return isFresh;
    }

    public void setFresh(boolean fresh) {
        isFresh = fresh;
    }

    public int getNextStatus() {
        return nextStatus;
    }

    public void setNextStatus(int nextStatus) {
        this.nextStatus = nextStatus;
    }
}
