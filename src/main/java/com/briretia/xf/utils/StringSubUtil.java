/*
 * Sets text on a TextView, either with the first line indented or with a string spliced in at a
 * "*&*" placeholder, optionally in a color. The splice methods build start, inserted and end
 * segments and pass them to TvUtils to show.
 */
package com.briretia.xf.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;

/**
 * @Description: 拆分字符串
 */
public class StringSubUtil {

    /**
     * 内容缩进
     * @param context
     * @param mTextView
     * @param time
     */

    public static void suoJin(Context context,TextView mTextView,String time,int mPx){
        // The span indents only the first line, by mPx dp converted to pixels; later lines get no
        // margin, and the span covers the whole text.
        SpannableString msp = new SpannableString(time);
        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(ScreenUtil.dp2px(context, mPx), 0);
        msp.setSpan(what, 0, msp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTextView.setText(msp);
    }

    public static void subInsertStr(Context context,String content,String insertString,TextView mTextView,int Color){
        // Null or empty content, or content without the placeholder, is shown unchanged.
        if(StringUtil.isNullOrEmpty(content)){
            mTextView.setText(content);
            return;
        }
        String repalaceStr="*&*";
        if(!content.contains(repalaceStr)){
            mTextView.setText(content);
            return;
        }
        // Splits at the first "*&*" only, so any later ones stay as literal text in end; for
        // example, "Pay *&* now" with "5" shows "Pay ", a colored "5" and " now". Color is a color
        // resource id, resolved through getResources().
        String start=content.substring(0,content.indexOf(repalaceStr));
        String end=content.substring(content.indexOf(repalaceStr)+repalaceStr.length());
        TvUtils.create()
                .addSsb(start)
                .addSsbColor(insertString,context.getResources().getColor(Color))
                .addSsb(end)
                .showIn(mTextView,0);
    }

    public static void subInsertStrNoReplace(Context context,String content,String insertString,TextView mTextView){
        if(StringUtil.isNullOrEmpty(content)){
            mTextView.setText(content);
            return;
        }
        String repalaceStr="*&*";
        if(!content.contains(repalaceStr)){
            mTextView.setText(content);
            return;
        }
        // Uses the same split as subInsertStr, but insertString is added without a color.
        String start=content.substring(0,content.indexOf(repalaceStr));
        String end=content.substring(content.indexOf(repalaceStr)+repalaceStr.length());
        TvUtils.create()
                .addSsb(start)
                .addSsb(insertString)
                .addSsb(end)
                .showIn(mTextView,0);
    }

}
