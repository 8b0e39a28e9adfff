/*
 * Shows the user's consumer-coupon balance and related totals. onInitView fills the balance from
 * stored user JSON at once, and onResume requests fresh user info and statistics each time the
 * screen is shown; both replies arrive in handleMsg keyed by arg1. The 1010 reply stores the user
 * JSON and redraws the balance, the pending amount and the summed exclusiveness count. The 2150
 * reply shows totalConsumeIncome. The title's right button opens MXActivity with balance type 3,
 * and the tv_zz row opens ZZActivity.
 */
package com.briretia.xf.ui.account.cwgl;

import android.os.Bundle;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class XFQYEActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_d_fhq)
    TextView tvDFhq;
    @BindView(R.id.tv_fhq)
    TextView tvFhq;
    @BindView(R.id.tv_price_zsy)
    TextView tvPriceZsy;
    @BindView(R.id.tv_zz)
    LinearLayout tvZz;

    /**
     * @return 返回 activity页面 xml id
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_ye_xfq;
    }

    /**
     * 控件 初始化
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        this.topTitle.setTitle("消费券余额");
        this.topTitle.setLeftBackGround(R.drawable.back_white);
        this.topTitle.setRightText("查看明细");

        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                HashMap<String, Object> map = new HashMap<>();
                // Passes balanceType "3" as the only extra to MXActivity.
                map.put("balanceType", "3");
                UiManager.switcher(mContext, map, MXActivity.class);
            }
        });

        this.topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        topTitle.setBgColor(1, this);
        // Shows the cached value until the onResume request replaces it.
        tvPrice.setText(UserUtil.getJsonString("consumerCouponMoney"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so a balance changed on another screen is
        // redrawn here.
        getUserInfo();
        getData();
    }


    private void getUserInfo() {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(this.handler, this.mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) this.mContext);
    }

    private void getData() {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(this.handler, this.mContext, 2150, 2150, map,
                Urls.MYSTATISTICS, (BaseActivity) this.mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1010:
                        hideProgress();
                        // The reply is stored before the UserUtil.getJsonString reads below.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        tvPrice.setText(UserUtil.getJsonString("consumerCouponMoney"));
                        tvDFhq.setText(UserUtil.getJsonString("addConsumeMoney"));
                        // If any of the three counts is empty, tvFhq keeps its previous text.
                        if (!StringUtil.isNullOrEmpty(UserUtil.getJsonString("winExclusivenessNum"))
                                && !StringUtil.isNullOrEmpty(UserUtil.getJsonString("helpExclusivenessNum"))
                                && !StringUtil.isNullOrEmpty(UserUtil.getJsonString("reciprocalExclusivenessNum"))) {
                            // Adds the three exclusiveness counts and truncates to int, e.g. 2.0 +
                            // 1.0 + 3.0 gives 6. All three fields are checked for emptiness.
                            int unm = (int) (Double.valueOf(UserUtil.getJsonString("winExclusivenessNum")) + Double.valueOf(UserUtil.getJsonString(
                                    "helpExclusivenessNum")) + Double.valueOf(UserUtil.getJsonString("reciprocalExclusivenessNum")));
                            tvFhq.setText(unm + "");
                        }
                        break;
                    case 2150:
                        hideProgress();
                        // The 2150 data is a JSON object string, and only totalConsumeIncome is
                        // shown from it.
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        tvPriceZsy.setText(jsonObject.getString("totalConsumeIncome"));
                        break;
                }
                break;
            case 4001:// 请求失败
                // Any failed request shows the server's message when one is present.
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_zz)
    public void onViewClicked() {
        HashMap<String, Object> map = new HashMap<>();
        // Opens ZZActivity with zz set to 3.
        map.put("zz", 3);
        UiManager.switcher(mContext, map, ZZActivity.class);
    }
}
