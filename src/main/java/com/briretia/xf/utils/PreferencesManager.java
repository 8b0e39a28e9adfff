/*
 * Wraps one private SharedPreferences file, "nj_pre", with typed reads and writes, a few named
 * flags, a user-info string, search-history lists per type and logout-style clearing. Every
 * accessor reopens the file through context_, and each write commits synchronously; methods that
 * return boolean return the commit result. getInstance builds a shared instance from the
 * application on first use, but the public constructor can still make other instances over the
 * same file. History lists are stored as a size key plus one string key per index.
 */
package com.briretia.xf.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briretia.xf.AppApplication;
import com.briretia.xf.ui.common.search.SearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: SharePreference 存取
 */
public class PreferencesManager {

    private final String PREFERENCE_NAME = "nj_pre";
    private Context context_;
    /**
     * Created lazily by getInstance and then held in this static field.
     */
    private static PreferencesManager instance_;

    public PreferencesManager(Context con) {
        context_ = con;
    }

    public static PreferencesManager getInstance() {
        if (instance_ == null)
            instance_ = new PreferencesManager(AppApplication.getInstance());
        return instance_;
    }

    public void clearData(String key) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key).commit();
    }

    public boolean putInt(String key, int val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.edit().putInt(key, val).commit();
    }

    public int getInt(String key, int val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(key, val);
    }

    public boolean putLong(String key, long val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.edit().putLong(key, val).commit();
    }

    public long getLong(String key, long val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getLong(key, val);
    }

    public boolean putString(String key, String val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.edit().putString(key, val).commit();
    }

    public String getString(String key, String val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, val);

    }

    public boolean putFloat(String key, Float val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.edit().putFloat(key, val).commit();
    }

    /**
     * val is unboxed to supply the default, so passing null throws NullPointerException; putFloat
     * also needs a non-null value.
     */
    public Float getFloat(String key, Float val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getFloat(key, val);
    }

    // //////////////////////////////////////////////////////////////
    // 首次 进入fragefragment
    // //////////////////////////////////////////////////////////////
    public void setFirstTime(boolean firsttime) {
        putBoolean("firsttime", firsttime);
    }

    /**
     * Defaults to true, so a fresh install reads as first time until setFirstTime(false) is
     * stored.
     */
    public boolean getFirstTime() {
        return getBoolean("firsttime", true);
    }

    public void setEasemobId(String easemobId) {
        putString("easemobId", easemobId);
    }

    public String getEasemobId() {
        return getString("easemobId", "");
    }

    public void setUserInfo(String userinfo) {
        // The user info string lives under the key "json". clearUserInfo removes this key.
        putString("json", userinfo);
    }

    public String getUserInfo() {
        return getString("json", "");
    }

    public void setPermission(boolean isPermission) {
        putBoolean("permission", isPermission);
    }

    /**
     * Defaults to false when nothing has been stored.
     */
    public boolean getPermission() {
        return getBoolean("permission", false);
    }

    public void setProtcal(boolean firsttime) {
        putBoolean("protcal", firsttime);
    }

    public boolean getProtcal() {
        // Defaults to true when nothing has been stored, like getFirstTime.
        return getBoolean("protcal", true);
    }

    public boolean putBoolean(String key, boolean val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.edit().putBoolean(key, val).commit();
    }

    public boolean getBoolean(String key, boolean val) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        return sp.getBoolean(key, val);

    }

    /**
     * Reads the "message" flag with a default of true; this class has no named setter for it, but
     * putBoolean with the same key changes it.
     */
    public boolean isShowMessage() {
        return getBoolean("message", true);
    }

    /**
     * Removes the untyped keys "history_0" upward and then "historySize", committing after each
     * removal. Lists written by setArray use type-suffixed keys, and clearList(int) removes those.
     */
    public void clearList(){
        SharedPreferences mSharedPreference = context_.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =mSharedPreference.edit();
        int size = mSharedPreference.getInt("historySize", 0);
        for(int i= 0 ;i< size;i++){
            editor.remove("history_"+i);
            editor.commit();
        }
        editor.remove("historySize");
        editor.commit();
    }

    /**
     * Runs clearList() and then clearUserInfo(), and each of them commits separately.
     */
    public void clearAll(Context mContext){
        clearList();
        clearUserInfo();
    }

    /**
     * Writes list.size() under "historySize"+type and each name under "history_<type>_<index>",
     * all in one commit; for example, type 1 with two items writes historySize1, history_1_0 and
     * history_1_1. If an earlier list was longer, its extra entries stay in the file, but getArray
     * never reads past the stored size.
     */
    public boolean setArray(List<SearchBean> list, int type) {
        SharedPreferences sp = context_.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("historySize"+type, list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.remove("history_"+type+"_" + i);
            editor.putString("history_"+type+"_" + i, list.get(i).getName());
        }
        return editor.commit();
    }

    /**
     * 获得一个列表
     * @return
     */
    public List<SearchBean> getArray(int type) {
        // Reads entries up to the stored size, so a type that was never stored gives an empty
        // list, and a missing name entry becomes an empty string.
        List<SearchBean> list = new ArrayList<SearchBean>();
        SharedPreferences mSharedPreference = context_.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        list.clear();
        int size = mSharedPreference.getInt("historySize"+type, 0);
        for (int i = 0; i < size; i++) {
            SearchBean name = new SearchBean();
            name.setName(mSharedPreference.getString("history_"+type+"_" + i,""));
            list.add(name);
        }
        return list;
    }

    /**
     * 清楚列表数据
     */
    public void clearList(int type) {
        // Removes each indexed entry for this type and then the size key, committing after every
        // removal; afterwards getArray(type) returns an empty list.
        SharedPreferences mSharedPreference = context_.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        int size = mSharedPreference.getInt("historySize"+type, 0);
        for (int i = 0; i < size; i++) {
            editor.remove("history_"+type+"_" + i);
            editor.commit();
        }
        editor.remove("historySize"+type);
        editor.commit();
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        // Uses one editor and a single commit for all three removals.
        SharedPreferences preferences = context_.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The token, login flag and user info are removed. Other stored keys survive.
        editor.remove("token");
        editor.remove("isLogin");
        editor.remove("json");
        editor.commit();
    }

}
