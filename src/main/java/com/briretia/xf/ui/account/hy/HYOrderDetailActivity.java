/*
 * Shows the detail of one order fetched by id and offers copy-code, cancel and pay actions.
 * onInitView takes the id from a serializable HYDDLBBean extra "bean" or, when that is absent,
 * from the string extra "id", then posts the detail request with code 2136. handleMsg parses that
 * reply into data for display and, when no bean came in, also into bean from the same JSON;
 * setData then fills the views and picks visibility by status. Cancel posts code 2135 and closes
 * the screen when it succeeds, and pay opens a PayPop built from bean.
 */
package com.briretia.xf.ui.account.hy;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.Glides;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.HYDDLBBean;
import com.briretia.xf.ui.account.bean.HYDDXQBean;
import com.briretia.xf.ui.common.pop.PayPop;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class HYOrderDetailActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time_create)
    TextView tvTimeCreate;
    @BindView(R.id.tv_time_pay_text)
    TextView tvTimePayText;
    @BindView(R.id.tv_time_pay)
    TextView tvTimePay;
    @BindView(R.id.ll_time_pay)
    LinearLayout llTimePay;
    @BindView(R.id.tv_time_cancel_text)
    TextView tvTimeCancelText;
    @BindView(R.id.tv_time_cancel)
    TextView tvTimeCancel;
    @BindView(R.id.ll_time_cancel)
    LinearLayout llTimeCancel;
    @BindView(R.id.ll_time_create)
    LinearLayout llTimeCreate;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_hydd)
    TextView tvHydd;
    @BindView(R.id.tv_bmrs)
    TextView tvBmrs;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_btn_copy)
    TextView tvBtnCopy;
    @BindView(R.id.tv_cz1)
    TextView tvCz1;
    @BindView(R.id.tv_cz2)
    TextView tvCz2;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_limit_hour)
    TextView tvLimitHour;
    @BindView(R.id.tv_limit_point_one)
    TextView tvLimitPointOne;
    @BindView(R.id.tv_limit_minute)
    TextView tvLimitMinute;
    @BindView(R.id.tv_limit_point_two)
    TextView tvLimitPointTwo;
    @BindView(R.id.tv_limit_second)
    TextView tvLimitSecond;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Comes from the extras or is parsed from the detail reply; copy and pay read it.
     */
    HYDDLBBean bean;

    /**
     * Null until the 2136 reply arrives; setData and the copy fallback read it.
     */
    HYDDXQBean data;

    /**
     * Sent as "id" in both the detail request and the cancel request.
     */
    String id = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hy_order_detail;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // On failure only the progress is hidden and the text is shown; the views keep their
            // previous state.
            case 4001:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                break;
            case 4002:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 2135:
                        // A successful cancel closes the screen without reloading the detail.
                        finish();
                        break;
                    case 2136:
                        Logger.json(result.getData());
                        data = JSON.parseObject(result.getData(), HYDDXQBean.class);
                        // Parsing the same JSON as the list bean gives copy and pay an object when
                        // the screen was opened by id; a bean passed in the extras is kept as is.
                        if (bean == null)
                            bean = JSON.parseObject(result.getData(), HYDDLBBean.class);
                        setData();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("详情");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        bean = (HYDDLBBean) getIntent().getSerializableExtra("bean");
        // The bean extra takes precedence; the "id" extra is read only when no bean was passed.
        if (bean == null)
            id = getIntent().getStringExtra("id");
        else
            id = String.valueOf(bean.getId());
        data();
    }

    private void data() {
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        UserApi.postMethod(handler, mContext, 2136, 2136, data, Urls.HY_DDQX, (BaseActivity) mContext);
    }

    private void cancel() {
        Map<String, String> data = new HashMap<>();

        // userId is added only for a logged-in user; otherwise the request carries only id and
        // type.
        if (UserUtil.isLogin())
            data.put("userId", String.valueOf(UserUtil.getUserId()));

        data.put("id", id);
        data.put("type", "1");
        UserApi.postMethod(handler, mContext, 2135, 2135, data, Urls.HY_CANCEL, (BaseActivity) mContext);
    }

    /**
     * Requires data and data.getMeet() to be non-null, and getStatus to be a numeric string, since
     * Integer.valueOf throws NumberFormatException otherwise.
     */
    private void setData() {
        tvTitle.setText(data.getTitle());
        tvPrice.setText("￥" + data.getEnrollMoney());
        tvHydd.setText(data.getMeet().getAddress());
        tvBmrs.setText(data.getEnrollNum() + "人");
        tvTime.setText(data.getCreateTime());
        tvStartTime.setText(data.getMeet().getStartTime());
        tvEndTime.setText(data.getMeet().getEndTime());
        tvTotalNumber.setText("共" + data.getEnrollNum() + "件，合计：");
        tvTotalMoney.setText("" + data.getEnrollMoney());
        tvCode.setText(data.getCode());
        Glides.getInstance().loadCircularBead(mContext, data.getIcon(), ivImage, 10, R.drawable.default_header);
        // The countdown row is hidden first and shown again only for status 1.
        llTime.setVisibility(View.GONE);
        // A status outside 1 to 4 leaves the label and bottom bar as laid out. The pay and cancel
        // time rows are only ever made visible here, so their hidden state comes from the layout.
        switch (Integer.valueOf(data.getStatus())) {
            case 1:
                tvStatus.setText("待支付");
                llBottom.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("报名成功");
                llBottom.setVisibility(View.GONE);
                llTimePay.setVisibility(View.VISIBLE);
                tvTimePay.setText(data.getPayTime());
                break;
            case 3:
                tvStatus.setText("已结束");
                llBottom.setVisibility(View.GONE);
                llTimePay.setVisibility(View.VISIBLE);
                tvTimePay.setText(data.getPayTime());
                break;
            case 4:
                tvStatus.setText("已取消");
                llBottom.setVisibility(View.GONE);
                llTimePay.setVisibility(View.VISIBLE);
                llTimeCancel.setVisibility(View.VISIBLE);
                tvTimePay.setText(data.getPayTime());
                tvTimeCancel.setText(data.getCancelTime());
                break;
        }

    }

    @OnClick({R.id.tv_btn_copy, R.id.tv_cz1, R.id.tv_cz2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_copy:
                // opened by id only: bean is absent, use the loaded detail
                UserUtil.copyCode(mContext, bean != null ? bean.getCode() : data.getCode());
                showMessage("复制成功");
                break;
            case R.id.tv_cz1:
                // The cancel request is sent only after the user confirms; no listener is given
                // for the other button.
                DialogUtil.showDailog(mContext, "您确定要取消该订单么？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancel();
                    }
                }, null);
                break;
            case R.id.tv_cz2:
                // Payment data come from the bean passed in the extras or, when the screen was
                // opened by id, from the loaded detail.
                if (bean != null)
                    pay(bean);
                break;
        }
    }

    private void pay(final HYDDLBBean bean) {

        final Bundle extra = new Bundle();
        extra.putInt("jumpType", 3);
        extra.putString("orderId", bean.getId() + "");
        // payMoney is parsed with Double.parseDouble, which throws if the value is null or not
        // numeric.
        extra.putDouble("payMoney", Double.parseDouble(bean.getPayMoney()));
        extra.putString("code", bean.getCode());


        final PayPop payPop = new PayPop(mContext, extra);
        payPop.setChooseListen(new PayPop.OnChooseListen() {
            @Override
            public void setOnChoose() {
                // Picking an option closes this screen and then dismisses the popup.
                finish();
                payPop.dismiss();
            }
        });
        payPop.setDissmissListen(new PayPop.OnDissmissListen() {
            @Override
            public void onClick() {
                payPop.dismiss();
            }
        });
        // moveUpToKeyboard(false) keeps the popup in place when the keyboard opens.
        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(payPop).show();
    }


}
