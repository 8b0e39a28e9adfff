/*
 * Turns numbers and numeric strings into display text: amounts with one or two decimals, only
 * their integer or fraction part, amounts with trailing zeros dropped, and counts shortened with 万
 * or 亿. Each method is static and stands alone. The string-input methods treat text that
 * Double.valueOf cannot parse as 0 instead of failing.
 */
package com.briretia.xf.utils;

import com.melladex.base.util.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * Rounds half up to exactly one decimal, so 2.25 gives "2.3"; if formatting throws, null is
     * returned.
     */
    public static String doubleOne(double num) {
        String str = null;
        try {
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            str = df.format(num);
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * double 类型 转字符串
     * @param strFrom
     * @return
     */
    public static String money(String strFrom){
        double number=0;
        try{
            number=Double.valueOf(strFrom);
        }catch (Exception e){
        }
        // new BigDecimal(double) keeps the exact binary value before rounding to two places, so
        // "12.5" becomes "12.50" and unparsable text becomes "0.00".
        BigDecimal bigDecimal=new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    public static String moneyNoZero(String strFrom){
        double number=0;
        try{
            number=Double.valueOf(strFrom);
        }catch (Exception e){
        }
        BigDecimal bigDecimal=new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
        String str = bigDecimal.toString();
        // Only strings containing a point are trimmed, so zeros in the integer part are kept;
        // "12.50" becomes "12.5", and "12.00" becomes "12." and then "12".
        if (str.indexOf(".") > 0) {
            //正则表达
            str = str.replaceAll("0+?$", "");
            //如最后一位是.则去掉
            str = str.replaceAll("[.]$", "");
        }
        return str;
    }

    /**
     * 整数
     * @param strFrom
     * @return
     */
    public static String setMoney(String strFrom){
        double number=0;
        try{
            number=Double.valueOf(strFrom);
        }catch (Exception e){
        }
        BigDecimal bigDecimal=new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Takes the integer part after rounding to two places, so "12.345" gives "12", and "9.996"
        // rounds to "10.00" and gives "10".
        return bigDecimal.toString().split("\\.")[0];
    }

    /**
     * 小数
     * @param strFrom
     * @return
     */
    public static String setMoney_(String strFrom){
        double number=0;
        try{
            number=Double.valueOf(strFrom);
        }catch (Exception e){
        }
        BigDecimal bigDecimal=new BigDecimal(number).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Takes the two digits after the point that setScale(2) produces, so "12.3" gives "30" and
        // unparsable text gives "00".
        return bigDecimal.toString().split("\\.")[1];
    }
    /**
     * 小数
     * @param strFrom
     * @return
     */
    public static String setMoneyOne_(String strFrom){
        double number=0;
        try{
            number=Double.valueOf(strFrom);
        }catch (Exception e){
        }
        BigDecimal bigDecimal=new BigDecimal(number).setScale(1, BigDecimal.ROUND_HALF_UP);
        // Rounds half up to one decimal and then takes the digit after the point: "12.36" becomes
        // "12.4", which gives "4".
        String [] strs = bigDecimal.toString().split("\\.");
        return strs[1];
    }

    /**
     * 转万
     * @param str
     * @return
     */
    public static String moneyToWan(double str) {

        String monry = null;
        // Values above 100000 are divided by 10000 and cut down to whole 万, so 123456 gives "12万".
        // Values of 100000 and below keep two decimals rounded half up, so 1234.5 gives "1234.50".
        // Both paths pass the value through Float.valueOf of its string form.
        if (str > 100000) {
            DecimalFormat df = new DecimalFormat("######0");
            df.setRoundingMode(RoundingMode.DOWN);
            monry = df.format(Float.valueOf(str / 10000 + "")) + "万";
        } else {
            DecimalFormat df = new DecimalFormat("######0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            monry = df.format(Float.valueOf(str + ""));
        }
        return monry;
    }

    /**
     * A non-empty num must parse as a BigDecimal or the constructor throws NumberFormatException;
     * null or empty gives "0", and a null kBool counts as false.
     */
    public static String formatNum(String num,Boolean kBool) {
        StringBuffer sb = new StringBuffer();
        if(StringUtil.isNullOrEmpty(num)) {//如果播放量为空直接返回0
            return "0";
        }
        if(kBool==null) {
            kBool= false;
        }
        //1千，1万，1亿
        BigDecimal b0 = new BigDecimal("1000");
        BigDecimal b1 = new BigDecimal("10000");
        BigDecimal b2 = new BigDecimal("100000000");
        BigDecimal b3 = new BigDecimal(num);

        String formatNumStr = "";
        String nuit = "";
        // With kBool set, any value from 1000 up becomes "999+", and smaller values come back as
        // the original text.
        if(kBool){
            if (b3.compareTo(b0) == 0 || b3.compareTo(b0) == 1) {
                return  "999+";
            } else {
                return num;
            }
        }
        // Below 10000 the value is shown as is. From 10000 up to below 100000000 it is divided by
        // 10000 and cut to two decimals, so 123456 gives "12.34万". From 100000000 up it is divided
        // by 100000000, so 123456789 gives "1.23亿".
        if (b3.compareTo(b1) == -1) {  //判断是否比10000小
            sb.append(b3);
        } else if ((b3.compareTo(b1) == 0 && b3.compareTo(b1) == 1) || b3.compareTo(b2) == -1) {
            formatNumStr = b3.divide(b1, 2, RoundingMode.DOWN).toString();
            nuit = "万";
        } else if (b3.compareTo(b2) == 0 || b3.compareTo(b2) == 1) {
            formatNumStr = b3.divide(b2, 2, RoundingMode.DOWN).toString();
            nuit = "亿";
        }
        if (!"".equals(formatNumStr)) {
            sb.append(formatNumStr);
            sb.append(nuit);
        }
        if (sb.length() == 0) {
            return "0";
        } else {
            return sb.toString();
        }
    }


}
