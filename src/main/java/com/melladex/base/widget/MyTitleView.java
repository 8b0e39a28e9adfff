/*
 * Builds a title bar by inflating my_title_view and exposing its child views as public fields.
 * init routes clicks on relative, iv_right and iv_right2 to listener objects set later through
 * setters, so a click with no listener does nothing. setBgColor picks one of seven color schemes
 * for the bar, the status-bar placeholder and the texts, and also decides whether that placeholder
 * is shown. The remaining setters change the text, size, background, visibility or clickability of
 * a single child view.
 */
package com.melladex.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melladex.base.R;
import com.melladex.base.control.StatusBarUtil;

/**
 * 主标题栏
 */
public class MyTitleView extends LinearLayout {

    /**
     * iv_left, iv_right and iv_right2 are TextViews, so they can show text as well as a background
     * resource.
     */
    public TextView iv_left;
    public TextView iv_right;
    public TextView iv_right2;
    public TextView tv_jiao2;//角标
    public TextView tv_title;


    public RelativeLayout relative;
    public ImageView iv_down;

    public View viewTop;//状态栏占位，需要修改颜色

    private LeftBtnListener leftBtnListener;
    private LinearLayout top_title;
    private RightBtnListener rightBtnListener;
    private RightTxtListener rightTxtListener;
    private Right2BtnListener right2BtnListener;
    /**
     * Kept for inflating, for reading colors in setBgColor and for the status bar height lookup.
     */
    private Context mContext;
    private View lines;

    public MyTitleView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public MyTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mContext.getTheme();
        init();
    }

    /**
     * Called by both constructors. The layout is inflated without a parent and then added as this
     * view's one child with full width and wrapped height, so every field below points into that
     * child.
     */
    public void init() {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.my_title_view, null);
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        iv_right2 = view.findViewById(R.id.iv_right2);
        tv_jiao2 = view.findViewById(R.id.tv_jiao2);

        tv_title = view.findViewById(R.id.tv_title);
        top_title = view.findViewById(R.id.top_title);
        relative = view.findViewById(R.id.relative);
        iv_down = view.findViewById(R.id.iv_down);
        lines = view.findViewById(R.id.lines);
        viewTop = view.findViewById(R.id.viewTopStatus);
        // The left action fires on a click anywhere on the relative container, not on iv_left
        // alone.
        relative.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (leftBtnListener != null) {
                    leftBtnListener.onLeftBtnClick();
                }
            }
        });
        iv_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (rightBtnListener != null) {
                    rightBtnListener.onRightBtnClick();
                }
            }
        });
        iv_right2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (right2BtnListener != null) {
                    right2BtnListener.onRight2BtnClick();
                }
            }
        });

        // Where the status bar font color can be changed, the placeholder's height is set to the
        // status bar height; otherwise the height from the layout stays.
        if (StatusBarUtil.isSupportStatusBarFontChange()){
            viewTop.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(mContext);
            // Setting the params back makes the view request a new layout with the changed height.
            viewTop.setLayoutParams(viewTop.getLayoutParams());
        }
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置标题栏配色，type 取值 1~7，其余值不改变配色
     *
     * @param type
     */
    public void setBgColor(int type, AppCompatActivity mAppCompatActivity) {
        // The three colors are read once as ColorStateLists and reused by every case below.
        Resources resource = mContext.getResources();
        ColorStateList colorWhite = resource.getColorStateList(R.color.white);
        ColorStateList colorTitle = resource.getColorStateList(R.color.abc_black);
        ColorStateList colorEdit = resource.getColorStateList(R.color.colorPrimary);
        // Placeholder visibility is set on every call, even for a type outside 1 to 7; when font
        // change is unsupported the placeholder is hidden and StatusBarUtil.setStatusShow is
        // applied to the activity instead.
        if (StatusBarUtil.isSupportStatusBarFontChange()){
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
            StatusBarUtil.setStatusShow(mAppCompatActivity);
        }
        // Each case sets the same targets: bar background, placeholder background, the four text
        // colors and the divider lines. For example type 2 gives white backgrounds, abc_black text
        // and visible lines, while type 3 differs only by hiding the lines.
        switch (type) {
            case 1:
                //主题色背景白字
                top_title.setBackgroundResource(R.color.colorPrimary);
                viewTop.setBackgroundResource(R.color.colorPrimary);
                tv_title.setTextColor(colorWhite);
                iv_left.setTextColor(colorWhite);
                iv_right.setTextColor(colorWhite);
                iv_right2.setTextColor(colorWhite);
                lines.setVisibility(GONE);
                break;
            case 2:
                //白底黑字，显示分割线
                top_title.setBackgroundResource(R.color.white);
                viewTop.setBackgroundResource(R.color.white);
                tv_title.setTextColor(colorTitle);
                iv_left.setTextColor(colorTitle);
                iv_right.setTextColor(colorTitle);
                iv_right2.setTextColor(colorTitle);
                lines.setVisibility(VISIBLE);
                break;
            case 3:
                //白底黑字
                top_title.setBackgroundResource(R.color.white);
                viewTop.setBackgroundResource(R.color.white);
                tv_title.setTextColor(colorTitle);
                iv_left.setTextColor(colorTitle);
                iv_right.setTextColor(colorTitle);
                iv_right2.setTextColor(colorTitle);
                lines.setVisibility(GONE);
                break;
            case 4:
                //白底主题色字
                top_title.setBackgroundResource(R.color.white);
                viewTop.setBackgroundResource(R.color.white);
                tv_title.setTextColor(colorEdit);
                iv_left.setTextColor(colorEdit);
                iv_right.setTextColor(colorEdit);
                iv_right2.setTextColor(colorEdit);
                lines.setVisibility(VISIBLE);
                break;
            // Types 5 to 7 use the transparent color resource for both backgrounds and differ only
            // in text color.
            case 5:
                // white 字透明背景
                top_title.setBackgroundResource(R.color.transparent);
                viewTop.setBackgroundResource(R.color.transparent);
                tv_title.setTextColor(colorWhite);
                iv_left.setTextColor(colorWhite);
                iv_right.setTextColor(colorWhite);
                iv_right2.setTextColor(colorWhite);
                lines.setVisibility(GONE);
                break;
            case 6:
                // 主题色字透明背景
                top_title.setBackgroundResource(R.color.transparent);
                viewTop.setBackgroundResource(R.color.transparent);
                tv_title.setTextColor(colorEdit);
                iv_left.setTextColor(colorEdit);
                iv_right.setTextColor(colorEdit);
                iv_right2.setTextColor(colorEdit);
                lines.setVisibility(GONE);
                break;
            case 7:
                // title black字透明背景
                top_title.setBackgroundResource(R.color.transparent);
                viewTop.setBackgroundResource(R.color.transparent);
                tv_title.setTextColor(colorTitle);
                iv_left.setTextColor(colorTitle);
                iv_right.setTextColor(colorTitle);
                iv_right2.setTextColor(colorTitle);
                lines.setVisibility(GONE);
                break;
        }
    }

    /**
     * A null title leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if (null != title) {
            tv_title.setText(title);
        }
    }

    /**
     * A size of 0 is ignored; other values go to TextView.setTextSize, which reads them as scaled
     * pixels.
     */
    public void setTitleSize(float size) {
        if (0 != size) {
            tv_title.setTextSize(size);
        }
    }

    public void setRightSize(float size) {
        if (0 != size) {
            iv_right.setTextSize(size);
        }
    }

    /**
     * The int is a packed color value, as TextView.setTextColor takes it, not a resource id.
     */
    public void setTitleTextColor(int type) {
        tv_title.setTextColor(type);
    }

    /**
     * The background setters take drawable or color resource ids and skip the call when the target
     * view is null.
     */
    public void setLeftBackGround(int icoId) {
        if (null != iv_left) {
            iv_left.setBackgroundResource(icoId);
        }
    }

    public void setLeftTxt(String str) {
        if (null != iv_left) {
            iv_left.setText(str);
        }
    }

    public void setMiddleBackGround(int icoId) {
        if (null != tv_title) {
            tv_title.setBackgroundResource(icoId);
        }
    }

    public void setRightBackGround(int icoId) {
        if (null != iv_right) {
            iv_right.setBackgroundResource(icoId);
        }
    }

    public void setRight2BackGround(int icoId) {
        if (null != iv_right2) {
            iv_right2.setBackgroundResource(icoId);
        }
    }

    /**
     * Besides the text, width and height are reset to WRAP_CONTENT so the button fits the text;
     * the cast requires iv_right's layout params to be RelativeLayout ones.
     */
    public void setRightText(String text) {
        if (null != iv_right) {
            iv_right.setText(text);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_right.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            iv_right.setLayoutParams(params);

        }
    }
    /**
     * With clickability off, iv_right does not deliver clicks to rightBtnListener.
     */
    public void setRightClick(boolean isCick) {
        if (null != iv_right) {
            iv_right.setClickable(isCick);
        }
    }

    /**
     * Same as setRightText, but for iv_right2.
     */
    public void setRight2Text(String text) {
        if (null != iv_right2) {
            iv_right2.setText(text);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_right2.getLayoutParams();
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = LayoutParams.WRAP_CONTENT;
            iv_right2.setLayoutParams(params);
        }
    }


    public void setTopTitleGround(int icoId) {
        if (null != top_title) {
            top_title.setBackgroundResource(icoId);
        }
    }

    /**
     * GONE is turned into INVISIBLE, so the button can be hidden but still takes up its space in
     * the layout; VISIBLE and INVISIBLE pass through unchanged. The two right-button methods below
     * do the same.
     */
    public void setLeftButtonVisibility(int type) {
        if (type == View.GONE) {
            type = View.INVISIBLE;
        }
        iv_left.setVisibility(type);
    }

    public void setRightButtonVisibility(int type) {
        if (type == View.GONE) {
            type = View.INVISIBLE;
        }
        iv_right.setVisibility(type);
    }

    public void setRight2ButtonVisibility(int type) {
        if (type == View.GONE) {
            type = View.INVISIBLE;
        }
        iv_right2.setVisibility(type);
    }

    /**
     * color is a packed color int, as in setTitleTextColor.
     */
    public void setRightColor(int color) {
        iv_right.setTextColor(color);
    }

    public LeftBtnListener getLeftBtnListener() {
        return leftBtnListener;
    }

    /**
     * Replaces any earlier listener; passing null turns the left click action off.
     */
    public void setLeftBtnListener(LeftBtnListener leftBtnListener) {
        this.leftBtnListener = leftBtnListener;
    }

    public RightBtnListener getRightBtnListener() {
        return rightBtnListener;
    }

    public void setRightBtnListener(RightBtnListener rightBtnListener) {
        this.rightBtnListener = rightBtnListener;
    }

    public RightTxtListener getRightTxtListener() {
        return rightTxtListener;
    }

    public void setRightTxtListener(RightTxtListener rightTxtListener) {
        this.rightTxtListener = rightTxtListener;
    }

    public Right2BtnListener getRight2BtnListener() {
        return right2BtnListener;
    }

    public void setRight2BtnListener(Right2BtnListener right2BtnListener) {
        this.right2BtnListener = right2BtnListener;
    }

    /**
     * Called on a click of the relative container.
     */
    public interface LeftBtnListener {
        void onLeftBtnClick();
    }

    /**
     * Called on a click of iv_right while it is clickable.
     */
    public interface RightBtnListener {
        void onRightBtnClick();
    }

    public interface RightTxtListener {
        void onRightTxtClick();
    }

    /**
     * Called on a click of iv_right2.
     */
    public interface Right2BtnListener {
        void onRight2BtnClick();
    }
}
