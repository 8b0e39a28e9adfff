/*
 * Shows the membership center: it fetches the plan list, the user's profile and app settings,
 * fills the price card from the first plan, and lets the user buy that plan. Every request goes
 * through UserApi.postMethod with this activity's handler, and each reply returns to handleMsg.
 * There, msg.what tells success (4002) from failure (4001), and msg.arg1 names the request. Buying
 * chains makeOrder, the order reply, then payOrder's payment popup, whose choice callback re-runs
 * both fetches so the hint and button can switch to the renewal wording.
 */
package com.briretia.xf.ui.account.vip;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.Glides;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.common.pop.PayZfbAndWxBottomPop;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * vip会员中心
 * */
public class VipDetailActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @BindView(R.id.iv_detail)
    ImageView ivDetail;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.tv_hint_time)
    TextView tvHintTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_old)
    TextView tvOld;
    @BindView(R.id.tv_old_unit)
    TextView tvOldUnit;

    @BindView(R.id.rl_vip_one)
    RelativeLayout rlVipOne;

    @BindView(R.id.tv_btn)
    TextView tvBtn;

    /**
     * Id of the plan that makeOrder buys; set from the first plan in the list reply and left at 0
     * until that reply arrives, so an earlier tap sends 0.
     */
    private long svipId;

    private String orderCode;

    /**
     * App settings from the 1133 reply; only its rights image is read here.
     */
    ParamsBean paramsBean;

    /**
     * Profile parsed from the 1010 reply; setData reads its role.
     */
    private UserBean userBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_vip_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sends the plan list and user info requests, then getAppParams loads the settings image.
        // Replies come back in handleMsg, matched by the first number passed to postMethod, which
        // returns as msg.arg1.
        getUserInfo();

        getAppParams();

    }

    private void getAppParams() {
        /*商城设置*/
        UserApi.postMethod(handler,mContext, 1133, 1389,null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    private void makeOrder(){
        // The progress dialog shown here is closed by hideProgress in either handleMsg branch.
        showProgress("");

        Map<String,Object> param_product=new HashMap<>();
        param_product.put("userId", UserUtil.getUserId());
        param_product.put("svipId", svipId);

        UserApi.postMethod(handler, mContext, 1390, 4008, param_product, Urls.SVIP_MAKE_ORDER,(BaseActivity) mContext);
    }

    /**
     * Despite its name, it sends two requests: the plan list for appType 1, tagged 1389, and the
     * current user's own profile, tagged 1010. Each reply is handled on its own, so neither
     * depends on the other.
     */
    private void getUserInfo() {
        Map<String,Object> param_product=new HashMap<>();
        param_product.put("appType", 1);
        UserApi.postMethod(handler, mContext,1389, 1389, param_product, Urls.SVIP_LIST,(BaseActivity) mContext);

        param_product=new HashMap<>();
        param_product.put("userId", UserUtil.getUserId());
        param_product.put("toUserId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1389, param_product, Urls.USERINFO, (BaseActivity) mContext);
    }


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                // Cleared once for every successful reply, before dispatch on arg1.
                hideProgress();
                NewsResponse<String> response = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1010:
                        hideProgress();
                        // The raw JSON is saved to preferences before parsing, so the stored
                        // profile matches what is shown.
                        PreferencesManager.getInstance().setUserInfo(response.getData());
                        userBean=JSON.parseObject(response.getData(),UserBean.class);
                        setData();
                        break;
                    case 1133:
                        paramsBean=GsonUtil.getObject(response.getData(),ParamsBean.class);
                        if (paramsBean!=null){
                            Glides.getInstance().load(mContext,paramsBean.getSvipRightImage(),ivDetail,R.color.transparent);
                        }
                        break;
                    case 1389:
                        // Only the first plan is shown and bought; an empty or missing list leaves
                        // the card as laid out.
                        List<SvipBean> list= GsonUtil.GsonToList(response.getData(),SvipBean.class);
                        if (list!=null&&list.size()>0){
                            svipId = list.get(0).getId();
                            tvPrice.setText(""+ StringUtil.double2String(list.get(0).getPrice(),2));
                            tvOld.setText("￥"+StringUtil.double2String(list.get(0).getOldPrice(),2));
                            //vip类型
                            if (list.get(0).getDays()==30){
                                tvOldUnit.setText("/月");
                                tvPriceUnit.setText("/月");
                            }else if (list.get(0).getDays()==120){
                                tvOldUnit.setText("/季");
                                tvPriceUnit.setText("/季");
                            }
                            //vip类型
                            if (list.get(0).getDays()==365){
                                tvOldUnit.setText("/年");
                                tvPriceUnit.setText("/年");
                            }

                        }

                        break;
                    case 1390:
                        SvipOderBean orderBean = GsonUtil.getObject(response.getData(), SvipOderBean.class);
                        // The popup opens only when the order has a non-empty code, which it
                        // receives along with the order id and amount.
                        if (orderBean!=null&&!StringUtil.isNullOrEmpty(orderBean.getCode())){
                            orderCode=orderBean.getCode();
                            payOrder(orderBean);
                        }
                        break;

                }
                break;
            case 4001:
                hideProgress();
                // A failure carries its text in msg.obj; without it the dialog just closes.
                if(msg.obj!=null){
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Packs the order into a Bundle for the payment popup, with jumpType 1 and the order id as a
     * string.
     */
    private void payOrder(SvipOderBean orderBean) {
        Bundle bundle=new Bundle();
        bundle.putInt("jumpType",1);
        bundle.putString("orderId",""+orderBean.getId());
        bundle.putDouble("payMoney",orderBean.getPayMoney());
        bundle.putString("code",orderBean.getCode());

        PayZfbAndWxBottomPop payPop=new PayZfbAndWxBottomPop(mContext,bundle);
        payPop.setChooseListen(new PayZfbAndWxBottomPop.OnChooseListen() {
            @Override
            public void setOnChoose() {

                // After a 500 ms delay, re-fetches the plans and profile so setData can show the
                // renewal text, then closes the popup.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getUserInfo();
                        payPop.dismiss();
                    }
                }, 500);

            }
        });

        payPop.setDissmissListen(new PayZfbAndWxBottomPop.OnDissmissListen() {
            @Override
            public void onClick() {
                // Leaves this screen when the popup reports its dismiss event.
                finish();
            }
        });

        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(payPop).show();

    }

    /**根据用户角色展示*/
    private void setData() {

        // Non-member wording is written first on every call; role 2 then overrides the hint and
        // button.
        tvHint.setText("VIP会员");
        tvHintTime.setText("限时开放注册，无需邀请，请尽快加入");
        tvBtn.setText("立即加入");

        if (userBean!=null&&userBean.getRole()==2.0){
            tvHint.setText("尊敬的VIP会员！");
            tvBtn.setText("立即续费");
        }

    }

    @Override
    protected void onInitView() {
        super.onInitView();

        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setTitle("会员中心");
        topTitle.setBgColor(5,this);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        tvOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        tvOldUnit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
    }


    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        makeOrder();
    }
}
