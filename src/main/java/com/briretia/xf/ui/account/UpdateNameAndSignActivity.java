/*
 * Lets the user edit one text value and returns it to the caller. onCreate reads type, content and
 * title from the launching Intent, sizes the input box and caps its length by type, and keeps a
 * character counter in step with the text. Confirm writes type and the trimmed text back into that
 * same Intent and returns it with result code 1079.
 */
package com.briretia.xf.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.control.ScreenUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

public class UpdateNameAndSignActivity extends BaseActivity {

    private int type;

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.tv_total)
    TextView tvTotal;

    @Override
    protected int getLayoutResource() {
        return R.layout.person_update_content_activity;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        topTitle.setTitle("资料填写");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        topTitle.setTitle(title);
        // A null or empty content extra gives an empty box and a counter of 0; otherwise the
        // counter starts at the content's length.
        etContent.setText(StringUtil.isNullOrEmpty(content) ? "" : content);
        tvCurrentNum.setText(StringUtil.isNullOrEmpty(content) ? "0" : content.length() + "");
        ViewGroup.LayoutParams layoutParams = etContent.getLayoutParams();
        // Type 1 gives an 85 dp box capped at 10 characters, type 2 a 160 dp box capped at 100;
        // any other type keeps the layout's height, adds no cap and leaves tvTotal as the layout
        // sets it.
        switch (type) {
            case 1:// 昵称
                layoutParams.height = ScreenUtil.dp2px(mContext, 85);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                tvTotal.setText("10");
                break;
            case 2:// 签名
                layoutParams.height = ScreenUtil.dp2px(mContext, 160);
                etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                tvTotal.setText("100");
                break;
        }
        etContent.setLayoutParams(layoutParams);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the raw length including spaces, so " ab " counts 4 even
                // though confirm returns the trimmed "ab".
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    tvCurrentNum.setText(s.length() + "");
                } else {
                    tvCurrentNum.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The launching Intent is reused, so its other extras, such as title, go back with the
        // result.
        Intent intent = getIntent();
        intent.putExtra("type", type);
        intent.putExtra("content", etContent.getText().toString().trim());
        setResult(1079,intent);
        finish();
    }
}
