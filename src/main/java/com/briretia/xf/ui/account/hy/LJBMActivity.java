/*
 * Runs the sign-up screen for one meeting. onInitView takes the HYXQBean passed under "bean" and
 * shows its title, price, times, address and icon. The plus and minus buttons post a request with
 * the proposed head count, and num and the total change only when reply 2122 reaches handleMsg,
 * which uses type to know the direction. Submit posts an order with the current count. The order
 * reply opens a PayPop whose choice or dismissal opens IdentifyStatusActivity for that order and
 * closes this screen.
 */
package com.briretia.xf.ui.account.hy;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melladex.base.control.Glides;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.HYXQBean;
import com.briretia.xf.ui.common.IdentifyStatusActivity;
import com.briretia.xf.ui.common.pop.PayPop;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 立即报名
 */
public class LJBMActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.tv_zfje)
    TextView tvZfje;
    @BindView(R.id.tv_tj)
    TextView tvTj;
    /**
     * Null if the intent had no "bean" extra; setData and both requests read it.
     */
    HYXQBean bean;

    /**
     * Starts at 1 and is the count submitted with the order; the minus button never asks to go
     * below 1.
     */
    int num = 1; // 人数

    /**
     * Set by the click just before yjs, so the 2122 reply knows whether to step num down or up.
     */
    int type;//1加  0减


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                @SuppressWarnings("unchecked")
                NewsResponse<String> response = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    //创建订单
                    case 2121:
                        // The order reply body is parsed as a JSON object holding the id, payMoney
                        // and code that payOrder reads.
                        JSONObject jsonObject = JSON.parseObject(response.getData());
                        payOrder(jsonObject);
                        break;
                    //修改人数
                    case 2122:
                        if (type == 0) {
                            num--;
                        } else {
                            num++;
                        }
                        tvNum.setText(num + "");
                        // Total is unit price × count. For example, price "50" and num 3 give
                        // 150.0 before StringUtil.formatDouble formats it.
                        double zj = Double.valueOf(bean.getPrice()) * num;
                        tvZfje.setText(StringUtil.formatDouble(zj));
                        break;
                }
                break;
            case 4001:

                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;

        }
    }

    /**
     * Passes the order id, payMoney parsed to a double and the code to PayPop in a Bundle with
     * jumpType 3. Both listeners open IdentifyStatusActivity with the order id, using jumpType 2
     * after a choice and 3 after a dismissal, and then finish this screen. Only the choice path
     * also dismisses the popup itself.
     */
    private void payOrder(JSONObject jsonObject) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 3);
        bundle.putString("orderId", jsonObject.getString("id"));
        bundle.putDouble("payMoney", Double.parseDouble(jsonObject.getString("payMoney")));
        bundle.putString("code", jsonObject.getString("code"));
        PayPop payPop = new PayPop(mContext, bundle);
        payPop.setChooseListen(new PayPop.OnChooseListen() {
            @Override
            public void setOnChoose() {
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("id", jsonObject.getString("id") + "");
                maps.put("jumpType", 2);
                UiManager.switcher(mContext, maps, IdentifyStatusActivity.class);
                payPop.dismiss();
                finish();
            }
        });
        payPop.setDissmissListen(new PayPop.OnDissmissListen() {
            @Override
            public void onClick() {
                HashMap<String, Object> maps = new HashMap<>();
                maps.put("id", jsonObject.getString("id") + "");
                maps.put("jumpType", 3);
                UiManager.switcher(mContext, maps, IdentifyStatusActivity.class);
                finish();
            }
        });
        // moveUpToKeyboard(false) keeps the popup from shifting up when a soft keyboard opens.
        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(payPop).show();
    }

    private void setData() {
        tvName.setText(bean.getTitle());
        tvPrice.setText("￥" + bean.getPrice());
        tvTime.setText(bean.getStartTime());
        tvTime2.setText(bean.getEndTime());
        tvAddress.setText(bean.getAddress());
        // The starting total equals one ticket's price, matching num 1.
        tvZfje.setText(StringUtil.formatDouble(Double.parseDouble(bean.getPrice())));
        Glides.getInstance().loadCircularBead(mContext, bean.getIcon(), ivImage, 10, R.drawable.default_header);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ljbm;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("立即报名");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        bean = (HYXQBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            setData();
        }
    }

    private void submitt() {
        Map<String, Object> model = new HashMap<>();
        if (UserUtil.isLogin()) {
            model.put("userId", UserUtil.getUserId());
        }
        model.put("meetId", bean.getId() + "");
        // The order carries the confirmed count num, not one still waiting for a 2122 reply.
        model.put("enrollNum", num + "");
        UserApi.postMethod(handler, mContext, 2121, 2121, model, Urls.HY_XD, (BaseActivity) mContext);
    }

    private void yjs() {
        Map<String, Object> model = new HashMap<>();
        if (UserUtil.isLogin()) {
            model.put("userId", UserUtil.getUserId());
        }
        model.put("meetId", bean.getId() + "");
        // enrollNum is the count the change would reach. For example, num 2 with type 0 sends 1,
        // and num itself changes only when the 2122 reply arrives.
        model.put("enrollNum", type == 0 ? num - 1 : num + 1);
        UserApi.postMethod(handler, mContext, 2122, 2122, model, Urls.HY_YJS, (BaseActivity) mContext);

    }


    @OnClick({R.id.iv_jian, R.id.iv_jia, R.id.tv_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jian:
                // At num 1 no request is sent and the count stays unchanged. type is set after the
                // guard, so a pending plus reply is still read as a plus.
                if (num == 1) {
                    return;
                }
                type = 0;
                yjs();
                break;
            case R.id.iv_jia:
                type = 1;
                yjs();
                break;
            case R.id.tv_tj:
                submitt();
                break;
        }
    }
}
