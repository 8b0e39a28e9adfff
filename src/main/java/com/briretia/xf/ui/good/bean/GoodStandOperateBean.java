/*
 * Holder for selection state: a list of group names, a list of properties adapters, the selected
 * property entries both as a list and by string key, and a string-keyed map of usable beans. Every
 * collection starts empty and non-null. Getters return the live objects and setters swap in the
 * caller's objects, so callers share and mutate the same instances.
 */
package com.briretia.xf.ui.good.bean;

import com.briretia.xf.model.BaseBean;
import com.briretia.xf.ui.good.adapter.GoodStandPropertiesAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品 -> 规格 -> 信息操作
 */
public class GoodStandOperateBean extends BaseBean {

    private List<String> groupNameList = new ArrayList<>();
    List<GoodStandPropertiesAdapter> mStandAdapter = new ArrayList<>();
    List<GoodStandPropertiesBean> selectedEntities = new ArrayList<>();
    Map<String, GoodStandPropertiesBean> selectedMap = new HashMap<>();
    Map<String, GoodStandUsableBean> result = new HashMap<>();

    public List<String> getGroupNameList() {
        return groupNameList;
    }

    /**
     * Passing null replaces the initial empty list, after which the getter returns null; the same
     * holds for every setter here.
     */
    public void setGroupNameList(List<String> groupNameList) {
        this.groupNameList = groupNameList;
    }

    public List<GoodStandPropertiesAdapter> getmStandAdapter() {
        return mStandAdapter;
    }

    public void setmStandAdapter(List<GoodStandPropertiesAdapter> mStandAdapter) {
        this.mStandAdapter = mStandAdapter;
    }

    public List<GoodStandPropertiesBean> getSelectedEntities() {
        return selectedEntities;
    }

    public void setSelectedEntities(List<GoodStandPropertiesBean> selectedEntities) {
        this.selectedEntities = selectedEntities;
    }

    public Map<String, GoodStandPropertiesBean> getSelectedMap() {
        return selectedMap;
    }

    public void setSelectedMap(Map<String, GoodStandPropertiesBean> selectedMap) {
        this.selectedMap = selectedMap;
    }

    public Map<String, GoodStandUsableBean> getResult() {
        return result;
    }

    public void setResult(Map<String, GoodStandUsableBean> result) {
        this.result = result;
    }
}
