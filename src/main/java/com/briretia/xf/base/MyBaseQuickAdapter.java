/*
 * Provides the shared state for list adapters built on BaseQuickAdapter; it binds no rows itself,
 * so each subclass supplies the binding. Its fields are public or protected and have plain
 * accessors: a system time value, a chosen id and position (both -1 until set), an edit flag, and
 * a list of chosen collection ids. isContainCollect reads that list. The delete and refresh
 * callback interfaces are stored in protected fields, so subclasses can reach them.
 */
package com.briretia.xf.base;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, BaseViewHolder> {
    public MyBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public long sysTimeLong;
    public int type;
    protected Context context;
    public int totalNum;

    public long getSysTimeLong() {
        return sysTimeLong;
    }

    public void setSysTimeLong(long sysTimeLong) {
        this.sysTimeLong = sysTimeLong;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public long getChooseId() {
        return chooseId;
    }

    public void setChooseId(long chooseId) {
        this.chooseId = chooseId;
    }

    /**
     * Both start at -1 rather than 0, so 0 stays a valid real id or position.
     */
    public long chooseId = -1;
    public int postion = -1;
    protected int positionshow;

    protected OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        this.mDeleteClickListener = listener;
    }

    protected OnRefeshClickLister refeshClickLister;

    public void setRefeshClickLister(OnRefeshClickLister refeshClickLister) {
        this.refeshClickLister = refeshClickLister;
    }

    public boolean isAlter;

    public boolean isAlter() {
        return isAlter;
    }

    public void setAlter(boolean alter) {
        isAlter = alter;
    }
    /**
     * setListChooseCollect stores the caller's list itself, and the getter returns this same list.
     * Changes made through either reference are seen by isContainCollect.
     */
    List<String> listChooseCollect = new ArrayList<>();

    public List<String> getListChooseCollect() {
        return listChooseCollect;
    }

    public void setListChooseCollect(List<String> listChooseCollect) {
        this.listChooseCollect = listChooseCollect;
    }

    /**
     * Linear scan comparing each stored id to storeId with equals. It returns at the first match,
     * so duplicates are harmless. An empty list gives false.
     */
    public boolean isContainCollect(String storeId) {
        boolean isContain = false;
        for (String chooseItem : listChooseCollect) {
            if (chooseItem.equals(storeId)) {
                isContain = true;//已经包含了这个item
                break;
            }
        }

        return isContain;
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int pos);

    }

    public interface OnRefeshClickLister {
        void onRefreshClick();
    }

}
