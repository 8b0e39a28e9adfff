/*
 * Shows the outcome of a submitted verification from intent extras: onInitView reads a numeric
 * "status" string, a "type" int and a "failReason", then fills the title and content text for
 * status 0 to 3. Only status 3 turns the confirm button into a retry that opens one of two forms
 * chosen by type. For every other status a tap just closes the screen. handleMsg only reacts to
 * three failure codes by hiding the progress view and showing the message text.
 */
package com.briretia.xf.ui.account.sjrz;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;

/**
 * 提交结果
 */
public class TJJGActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    /**
     * Kept as the raw extra string and parsed again on each use, so a missing or non-numeric extra
     * makes Integer.valueOf throw in onInitView.
     */
    String status;
    int type;
    String failReason;

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_tjjg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("提交结果");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        status = getIntent().getStringExtra("status");
        // Defaults to 1 when the extra is absent, which selects GRKDActivity on retry.
        type = getIntent().getIntExtra("type", 1);
        failReason = getIntent().getStringExtra("failReason");
        // A status outside 0 to 3 matches no case, leaving the layout's own title, content and
        // button label in place.
        switch (Integer.valueOf(status)) {
            case 0:
                tvTitle.setText("提交成功!");
                tvContent.setText("平台审核需2-5个工作日，请耐心等待...");
                break;
            case 1:
                tvTitle.setText("待审核!");
                tvContent.setText("平台审核需2-5个工作日，请耐心等待...");
                break;
            case 2:
                tvTitle.setText(" 审核通过!");
                tvContent.setText("您提交的入住信息已通过平台审核，稍后客服将联系您，请您保持电话畅通！");
                break;
            case 3:
                // If failReason is null, string concatenation puts the word null after the label.
                String text1 = "失败原因：" + failReason;
                String text2 = "  您可以选择重新认证提交申请。";
                String content = text1 + text2;
                int color1 = Color.parseColor("#1C1C1D");
                int size1 = 15;
                int color2 = Color.parseColor("#F3286D");
                int size2 = 12;
                // Two span pairs cover the whole string: text1 in 15dp dark text, text2 in 12dp
                // pink. For example, failReason "资料不全" makes text1 9 characters and content 25, so
                // the spans are [0,9) and [9,25); the true flag makes the sizes dip rather than
                // pixels.
                SpannableString span = new SpannableString(content);
                //设置第一部分的颜色和大小
                span.setSpan(new ForegroundColorSpan(color1), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(size1, true), 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //设置第二部分大小和颜色
                span.setSpan(new ForegroundColorSpan(color2), text1.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(size2, true), text1.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvTitle.setText("审核拒绝!");
                tvContent.setText(span);
                btnConfirm.setText("重新认证");
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Status 3 reopens a form chosen by type, 1 giving GRKDActivity and any other value
        // QYKDActivity. This screen then closes so that back does not return to it.
        if (Integer.valueOf(status) == 3) {
            UiManager.switcher(mContext, type == 1 ? GRKDActivity.class : QYKDActivity.class);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse result = (NewsResponse) msg.obj;
                // For these three arg1 codes the progress view is hidden and msg.obj's string form
                // is shown.
                switch (msg.arg1) {
                    case 1010:
                    case 4001:
                    case 4007:
                        hideProgress();
                        if (msg.obj != null) {
                            showMessage(msg.obj.toString());
                        }
                        break;
                }
                break;
        }
    }

}
