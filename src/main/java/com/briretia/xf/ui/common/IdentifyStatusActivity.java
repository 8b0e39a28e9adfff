/*
 * Shows a result screen after an order is submitted or paid, set up entirely from intent extras
 * read in onCreate. The "jumpType" extra picks one of four cases, and each case sets the icon,
 * both status lines, the button labels and which detail screen the confirm button opens. The "id"
 * extra is passed on in a map under the key "id" to that detail screen, and then this screen
 * finishes. The cancel button and the title bar's back button only finish the screen.
 */
package com.briretia.xf.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.ui.account.hy.HYOrderDetailActivity;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;

import java.util.HashMap;
import java.util.Map;

public class IdentifyStatusActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status_one)
    TextView tvStatusOne;
    @BindView(R.id.tv_status_two)
    TextView tvStatusTwo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private int type;
    private String id;
    private int status;
    private String failReason;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so the base class must have bound them
        // by the time it returns.
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, which shows the "payment success" case. A value outside
        // 0..3 matches no case, so the layout's own texts remain, cancel stays hidden and confirm
        // gets no listener.
        type = getIntent().getIntExtra("jumpType", 1);
        id = getIntent().getStringExtra("id");
        status = getIntent().getIntExtra("status", 0);
        failReason = getIntent().getStringExtra("failReason");
        // Cancel is hidden first so that it shows only when a case below matches and turns it back
        // on.
        tvCancel.setVisibility(View.GONE);
        switch (type) {
            // Cases 0 and 1 lead to the goods order detail screen, and cases 2 and 3 lead to the
            // HY order detail screen. Cases 0 and 3 show the same texts but target different
            // screens.
            case 0:
                tvCancel.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.identify_success);
                tvStatusOne.setText("订单提交成功！");
                tvStatusTwo.setText("请尽快完成支付！");
                tvCancel.setText("返回");
                tvConfirm.setText("查看订单");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        // The id may be null if the extra was not sent, and it is passed on as it
                        // is.
                        UiManager.switcher(mContext, map,OrderGoodDetailActivity.class);
                        // Finishing after the switch keeps the back button on the detail screen
                        // from returning to this result page.
                        finish();
                    }
                });
                break;
            case 1:
                tvCancel.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.identify_success);
                tvStatusOne.setText("支付成功!");
                tvStatusTwo.setText("详情请在‘我的订单’查看");
                tvCancel.setText("返回");
                tvConfirm.setText("查看订单");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        UiManager.switcher(mContext, map,OrderGoodDetailActivity.class);
                        finish();
                    }
                });
                break;
            case 2:
                tvCancel.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.identify_success);
                tvStatusOne.setText("支付成功!");
                tvStatusTwo.setText("详情请在‘我的报名’查看");
                tvCancel.setText("返回");
                tvConfirm.setText("查看详情");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", id);
                        UiManager.switcher(mContext, map,HYOrderDetailActivity.class);
                        finish();
                    }
                });
                break;
            case 3:
                tvCancel.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.mipmap.identify_success);
                tvStatusOne.setText("订单提交成功！");
                tvStatusTwo.setText("请尽快完成支付！");
                tvCancel.setText("返回");
                tvConfirm.setText("查看订单");
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map =new HashMap<>();
                        map.put("id",id);
                        UiManager.switcher(mContext,map,HYOrderDetailActivity.class);
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Sets up the title bar; its back button closes the screen in the same way as the cancel
     * button.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("提交结果");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3,this);
    }

    /**
     * Bound by the annotation to tv_cancel; it only works in the cases that make that button
     * visible.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }
}
