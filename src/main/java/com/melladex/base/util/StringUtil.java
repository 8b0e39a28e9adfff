package com.melladex.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * String helpers: empty checks, phone numbers, masking, money and version strings.
 */
public class StringUtil {
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * null becomes "", so the result can be shown or concatenated as it is.
     */
    public static String isEmpty(String str) {
        return isNullOrEmpty(str) ? "" : str;
    }

    /**
     * An 11-digit mainland mobile number; spaces are ignored.
     */
    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone.replace(" ", "")).matches();
    }

    /**
     * 13812345678 becomes 138****5678; shorter strings are returned as they are.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Keeps the first and last character and masks the rest: "小明" becomes "小*", "张三丰" "张*丰".
     */
    public static String hideNickName(String name) {
        if (name == null || name.length() < 2) {
            return name;
        }
        if (name.length() == 2) {
            return name.charAt(0) + "*";
        }
        return name.charAt(0) + "*" + name.charAt(name.length() - 1);
    }

    public static String formatDouble(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDouble(String d) {
        return isNullOrEmpty(d) ? "0.00" : formatDouble(Double.parseDouble(d));
    }

    public static String money(String d) {
        return formatDouble(d);
    }

    /**
     * At most num fraction digits, trailing zeros dropped: (12.50, 2) gives "12.5".
     */
    public static String double2String(double d, int num) {
        BigDecimal b = new BigDecimal(String.valueOf(d)).setScale(num, RoundingMode.HALF_UP).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    /**
     * The whole part of an amount: "12.5" gives "12".
     */
    public static String setMoney(String d) {
        String s = formatDouble(d);
        return s.substring(0, s.indexOf('.'));
    }

    /**
     * The two fraction digits of an amount: "12.5" gives "50".
     */
    public static String setMoneyPoint(String d) {
        String s = formatDouble(d);
        return s.substring(s.indexOf('.') + 1);
    }

    /**
     * Compares dotted versions part by part: -1 when v1 is older than v2, 1 when newer, 0 when equal.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
