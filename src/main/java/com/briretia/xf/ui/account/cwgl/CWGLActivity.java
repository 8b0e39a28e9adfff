/*
 * Finance screen showing three balances and three statistic totals, with shortcuts to top-up,
 * transfer, withdrawal, balance detail and income-detail screens. Each onResume posts two
 * requests, 2150 for statistics and 1010 for user info. handleMsg fills the text views when the
 * 4002 replies come back, keyed by msg.arg1. onInitView builds the withdrawal-method popup through
 * show(), so the popup already exists when tv_xjtx is tapped. Navigation targets receive small
 * maps whose "zz" or "type" values distinguish the entry point.
 */
package com.briretia.xf.ui.account.cwgl;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CWGLActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_xjye)
    TextView tvXjye;
    @BindView(R.id.tv_jjye)
    TextView tvJjye;
    @BindView(R.id.tv_xfqye)
    TextView tvXfqye;
    @BindView(R.id.tv_price_zyj)
    TextView tvPriceZyj;
    @BindView(R.id.tv_price_zsy)
    TextView tvPriceZsy;
    @BindView(R.id.tv_price_yjsy)
    TextView tvPriceYjsy;
    @BindView(R.id.ll_xjye)
    LinearLayout llXjye;
    @BindView(R.id.ll_jjye)
    LinearLayout llJjye;
    @BindView(R.id.ll_xfqye)
    LinearLayout llXfqye;
    @BindView(R.id.tv_price_xjje)
    TextView tvPriceXjje;
    @BindView(R.id.tv_xj_zz)
    TextView tvXjZz;
    @BindView(R.id.tv_xj_cz)
    TextView tvXjCz;
    @BindView(R.id.tv_xjtx)
    TextView tvXjtx;
    @BindView(R.id.tv_price_jjje)
    TextView tvPriceJjje;
    @BindView(R.id.tv_jj_zz)
    TextView tvJjZz;
    @BindView(R.id.tv_price_xfqje)
    TextView tvPriceXfqje;
    @BindView(R.id.tv_xfq_zz)
    TextView tvXfqZz;
    @BindView(R.id.ll_zsy)
    LinearLayout llZsy;
    @BindView(R.id.ll_yjsy)
    LinearLayout llYjsy;
    @BindView(R.id.ll_yjmx)
    LinearLayout llYjmx;
    /**
     * Withdrawal-method popup, created once in show() and reused for every tap on tv_xjtx.
     */
    private ChooseListPop sexPop;

    /**
     * Labels for that popup; show() clears and refills the list only when the popup is first
     * built.
     */
    private ArrayList<String> listSex = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                // Both handled replies carry their payload as a JSON string in getData().
                NewsResponse<String> result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 2150:
                        hideProgress();
                        // Reads totalPerformance, totalIncome and totalWillIncome from the
                        // statistics object into the three total views.
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        tvPriceZyj.setText(StringUtil.formatDouble(jsonObject.getString("totalPerformance")));
                        tvPriceZsy.setText(StringUtil.formatDouble(jsonObject.getString("totalIncome")));
                        tvPriceYjsy.setText(StringUtil.formatDouble(jsonObject.getString("totalWillIncome")));
                        break;
                    case 1010:
                        hideProgress();
                        UserBean userBean = JSON.parseObject(result.getData(), UserBean.class);

                        // Each of the three balances is written to two views: the tvPrice...je
                        // view and the matching ...ye view set just below.
                        tvPriceXjje.setText(StringUtil.formatDouble(userBean.getCashMoney()));
                        tvPriceJjje.setText(StringUtil.formatDouble(userBean.getBonusMoney()));
                        tvPriceXfqje.setText(StringUtil.formatDouble(userBean.getConsumerCouponMoney()));

                        tvXjye.setText(StringUtil.formatDouble(userBean.getCashMoney()));
                        tvJjye.setText(StringUtil.formatDouble(userBean.getBonusMoney()));
                        tvXfqye.setText(StringUtil.formatDouble(userBean.getConsumerCouponMoney()));
                        break;

                }
                break;
            case 4001:
                // Failure path: the progress is hidden and the message is shown if present; no
                // field is changed, so earlier values stay on screen.
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_cwgl;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("财务管理");
        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setRightText("银行卡管理");
        topTitle.setRightSize(14);
        // The right view's params are cast to RelativeLayout.LayoutParams and set to wrap content
        // both ways. The LinearLayout constant is the value shared through ViewGroup.LayoutParams.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        rl.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        rl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(rl);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                UiManager.switcher(mContext, YHKGLActivity.class);
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(1,this);
        // Builds the popup now, before any click, because onViewClicked calls sexPop.show()
        // directly.
        show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first time, so the figures are
        // reloaded after coming back from any screen opened here.
        getData();
        getUserInfo();
    }


    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 2150, 2150, map, Urls.MYSTATISTICS, (BaseActivity) mContext);
    }


    private void getUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) mContext);
    }

    @OnClick({R.id.tv_xj_cz, R.id.tv_xj_zz, R.id.tv_jj_zz, R.id.tv_xfq_zz, R.id.ll_zsy, R.id.ll_yjsy, R.id.ll_yjmx, R.id.tv_xjtx, R.id.ll_xjye, R.id.ll_jjye, R.id.ll_xfqye})
    public void onViewClicked(View view) {
        // A fresh map is made for each click. Cash transfer and top-up pass it empty, while the
        // bonus and coupon transfers set "zz" to 2 and 3.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.tv_xj_cz:
                UiManager.switcher(mContext, map, CZActivity.class);
                break;
            case R.id.tv_xj_zz:
                UiManager.switcher(mContext, map, ZZActivity.class);
                break;
            case R.id.tv_xjtx://现金提现
                sexPop.show();
                break;
            case R.id.ll_xjye://现金余额
                UiManager.switcher(mContext, XJYEActivity.class);
                break;
            case R.id.tv_jj_zz://奖金余额转账
                map.put("zz", 2);
                UiManager.switcher(mContext, map, ZZActivity.class);
                break;
            case R.id.ll_jjye://奖金余额
                UiManager.switcher(mContext, JJYEActivity.class);
                break;
            case R.id.tv_xfq_zz://消费券余额转账
                map.put("zz", 3);
                UiManager.switcher(mContext, map, ZZActivity.class);
                break;
            case R.id.ll_xfqye://消费券余额
                UiManager.switcher(mContext, XFQYEActivity.class);
                break;
            // Detail list types: ll_yjmx sends 1, ll_zsy sends 2 and ll_yjsy sends 3, all to
            // CWGLMXActivity.
            case R.id.ll_zsy:
                map.put("type", 2);
                UiManager.switcher(mContext, map, CWGLMXActivity.class);
                break;
            case R.id.ll_yjsy:
                map.put("type", 3);
                UiManager.switcher(mContext, map, CWGLMXActivity.class);
                break;
            case R.id.ll_yjmx:
                map.put("type", 1);
                UiManager.switcher(mContext, map, CWGLMXActivity.class);
                break;
        }
    }


    private void show() {
        // Built only once; later calls reuse the same popup and listener.
        if (sexPop == null) {
            listSex.clear();
            listSex.add("支付宝");
            listSex.add("微信");
            listSex.add("银行卡");
            sexPop = new ChooseListPop(mContext, listSex, "");
            sexPop.setChooseListen(new ChooseListPop.OnChooseListen() {
                @Override
                public void setOnChoose(String str) {
                    Map<String, Object> map = new HashMap<>();
                    // Maps the picked label to a TXActivity type; for example, choosing the third
                    // label "银行卡" gives type 3. A label outside the three leaves the map empty but
                    // still opens TXActivity.
                    switch (str) {
                        case "支付宝":
                            map.put("type", 1);
                            break;
                        case "微信":
                            map.put("type", 2);
                            break;
                        case "银行卡":
                            map.put("type", 3);
                            break;
                    }
                    UiManager.switcher(mContext, map, TXActivity.class);
                }
            });
        }
        // Applies XPopup settings to the popup so it does not move up with the keyboard. asCustom
        // does not display it; that happens later through sexPop.show().
        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(sexPop);
    }
}
