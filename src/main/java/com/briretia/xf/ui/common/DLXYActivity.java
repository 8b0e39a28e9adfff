/*
 * Shows the agency protocol screen: a title bar whose back button hides the keyboard and finishes,
 * and a body filled with HTML text from the stored parameters.
 */
package com.briretia.xf.ui.common;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UserUtil;

public class DLXYActivity extends BaseActivity {


    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_privacy;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("代理协议");
        topTitle.setBgColor(2, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }
        });

        // The raw "param" preference is read only to check that it is non-empty. The text itself
        // comes from UserUtil.getParamString, and if either value is empty the body falls back to
        // plain text.
        String param= PreferencesManager.getInstance().getString("param", "");

        if(!StringUtil.isNullOrEmpty(param) && !StringUtil.isNullOrEmpty(UserUtil.getParamString("agencyProtocol"))){
            // Html.fromHtml renders the stored markup as styled text, so its tags are not shown
            // literally.
            tvContent.setText(Html.fromHtml(UserUtil.getParamString("agencyProtocol")));
        }else{
            tvContent.setText("代理协议");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
