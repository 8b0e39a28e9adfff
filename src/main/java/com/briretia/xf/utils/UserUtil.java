/*
 * Groups static helpers around the logged-in user's session, all backed by values stored through
 * PreferencesManager. A non-empty "token" entry means the user is logged in. A JSON object under
 * "json" holds profile fields that fastjson parses afresh on every read, and "param" holds
 * settings read the same way. The other helpers copy text to the clipboard, read this app's
 * package version and icon, format numbers for display, and open the login, chat or feedback
 * screens through UiManager.switcher. The getters only return meaningful data after other code has
 * written these preference keys; before that they fall back to "", 0 or null.
 */
package com.briretia.xf.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.LogUtil;
import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.push.ui.ChatActivity;
import com.briretia.xf.ui.account.set.FeedBackActivity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.HashMap;

public class UserUtil {
    /**
     * This field holds the same "tc" prefix that getUserIdFromHx strips. That method compares
     * against its own literal, though, so changing this field does not change what it strips.
     */
    public static String startHx = "tc";

    /**
     * Puts the text on the system clipboard as a plain-text ClipData with an empty label,
     * replacing the current primary clip. It then shows a short confirmation toast.
     */
    public static void copyCode(Context mContext, String code) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("", code);
        cm.setPrimaryClip(mClipData);

        ToastUtil.show("已复制",mContext);
    }



    /**
     * Login state is decided only by the stored token. A token saved as an empty string counts as
     * logged out, the same as a missing one.
     */
    public static boolean isLogin() {
        String userToken = PreferencesManager.getInstance().getString("token", "");

        if (!StringUtil.isNullOrEmpty(userToken)) {
            return true;
        }
        return false;
    }
    public static String getUserToken() {
        return PreferencesManager.getInstance().getString("token","");
    }

    /**
     * This method re-reads and re-parses the whole "param" JSON on every call. Unlike
     * getJsonString it returns the raw getString result, which is null when the key is absent.
     */
    public static String getParamString(String key) {
        String json = PreferencesManager.getInstance().getString("param", "");
        JSONObject jsonObject = JSON.parseObject(json);
        return jsonObject.getString(key);
    }

    /**
     * Callers never get null from this method. A missing or empty "json" entry returns "", and so
     * does a key whose value is absent or empty. Each call parses the stored JSON again.
     */
    public static String getJsonString(String key) {
        String json = PreferencesManager.getInstance().getString("json", "");
        if (StringUtil.isNullOrEmpty(json)) {
            return "";
        } else {
            JSONObject jsonObject = JSON.parseObject(json);
            if (StringUtil.isNullOrEmpty(jsonObject.getString(key))) {
                return "";
            } else {
                return jsonObject.getString(key);
            }
        }
    }

    public static String getNickName() {
        return getJsonString("nickName");
    }

    public static String getEasemobId() {
        return getJsonString("easemobId");
    }

    public static String getHeader() {
        return getJsonString("header");
    }


    /**
     * A missing or empty userId gives 0L. The stored JSON is parsed twice, once for the check and
     * once for the value. A non-numeric userId makes Long.valueOf throw NumberFormatException.
     */
    public static Long getUserId() {
        if (StringUtil.isNullOrEmpty(getJsonString("userId"))) {
            return 0L;
        }

        return Long.valueOf(getJsonString("userId"));
    }

    public static String getPhone() {
        return getJsonString("phone");
    }


    public static boolean isWifiOpened(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    /**
     * Returns true only when both conditions hold: the Wi-Fi radio is enabled, and the
     * "isWIFIPlay" preference equals 1. Any other stored value counts as false. The check looks at
     * whether Wi-Fi is switched on, not whether the device is actually connected through it.
     */
    public static boolean isWiFi(Context context) {
        boolean isWiFi = false;
        if (isWifiOpened(context)) {
            int ret = PreferencesManager.getInstance().getInt("isWIFIPlay", 0);
            if (ret == 1) {
                isWiFi = true;
            }
        }

        return isWiFi;
    }

    /**
     * If the name starts with "tc", the first two characters are dropped; otherwise only
     * the first one is. For example "tc123" gives "123" and "u123" gives "123". A null name gives
     * "", but an empty name makes substring(1) throw.
     */
    public static String getUserIdFromHx(String toChatUsername) {
        if (toChatUsername == null) {
            return "";
        }
        if (toChatUsername.startsWith("tc")) {
            return toChatUsername.substring(2);
        }
        return toChatUsername.substring(1);
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName returns "". If the package lookup throws, the exception
            // is logged and the initial "" is returned.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            LogUtil.showLog("VersionInfo", "Exception");
        }
        return versionName;
    }

    /**
     * 获取APP图标
     *
     * @param context
     * @return
     */
    public static Drawable getAPPIcon(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The icon comes from the ApplicationInfo of this app's own package name, loaded through
        // the same PackageManager.
        return info.loadIcon(pm);
    }

    /**
     * Formats with the default locale, at most num fraction digits, no grouping separators, and
     * NumberFormat's default half-even rounding. For example, 1234.567 with num 2 gives "1234.57".
     * In a locale whose decimal separator is a comma, the result contains no "." and is returned
     * unchanged.
     */
    public static String double2String(double d, int num) {

        NumberFormat nf = NumberFormat.getNumberInstance();

        nf.setMaximumFractionDigits(num);
        nf.setGroupingUsed(false);
        String temp =nf.format(d);
        if(temp.contains(".")){
            String s1 = temp.split("\\.")[0];
            String s2 = temp.split("\\.")[1];

            // The loop walks the fraction digits from the end and cuts after the last non-zero
            // digit. For example, "3.50" becomes "3.5". If every fraction digit is zero, as in
            // "5.00", only the integer part "5" is returned.
            for(int i=s2.length();i>0;i--){
                String num2 = s2.substring(i-1,i);
                if(!num2.equals("0")){
                    return s1+"."+s2.substring(0,i);
                }
            }
            return s1;
        }else{
            return temp;
        }
    }
    /**
     * Values above 10000 are scaled down by 10^4 and shown with up to two decimals; for example,
     * 123456 gives "12.35". Exactly 10000 is not above the threshold, so it stays "10000".
     * getRankStrRight uses the same test to supply the matching "w" suffix.
     */
    public static String getRankStrLeft(double d){
        BigDecimal b=new BigDecimal(d);
        if(d>10000){
            b= b.movePointLeft(4);
        }
        return double2String(b.doubleValue(),2);
    }
    /**
     * Returns "w" only when d is above 10000, which is the same case in which getRankStrLeft
     * divides by 10^4. Concatenated, the two give a result such as "12.35w".
     */
    public static String getRankStrRight(double d){
        String right = "";
        if(d>10000){
            right = "w";
        }
        return right;
    }

    /**
     * 显示性别
     * @param sex
     * @param ivSex
     * @param llSex
     */
    public static void showSex(String sex,ImageView ivSex,LinearLayout llSex){
        // "女" selects the women icon, and any other non-empty value selects the man icon. A null
        // or empty sex leaves the ImageView as it was. llSex is not touched.
        if(!StringUtil.isNullOrEmpty(sex)){
            if(sex.equals("女")){
                ivSex.setImageResource(R.mipmap.sex_women_red);
            }else{
                ivSex.setImageResource(R.mipmap.sex_man_blue);
            }
        }
    }
    /**
     * Reads the cart count stored under "carSize". It returns 0 when nothing has been stored.
     */
    public static int getCartNum(){
        return PreferencesManager.getInstance().getInt("carSize",0);
    }

    /**
     * This overload opens FeedBackActivity with no extras. The four-argument overload below opens
     * ChatActivity instead.
     */
    public static void onlineList(Context mContext){
        UiManager.switcher(mContext, FeedBackActivity.class);
    }

    /**
     * Passes title, userId and header to ChatActivity through the map given to UiManager.switcher,
     * under those same key names.
     */
    public static void onlineList(Context mContext,String title,String userId,String header){
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("userId", userId);
        map.put("header", header);
        UiManager.switcher(mContext, map, ChatActivity.class);
    }

    /**
     * Only opens LoginActivity. It does not clear the stored token or the user JSON.
     */
    public static void loginOperate(Context mContext){
        UiManager.switcher(mContext, LoginActivity.class);
    }

}
