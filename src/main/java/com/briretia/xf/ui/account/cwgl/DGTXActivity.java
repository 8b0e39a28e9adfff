/*
 * Withdrawal screen. On start it requests the app parameters for the fee text and the user's
 * profile for the balance. The confirm button runs a chain of checks on the bound account, amount,
 * SMS code and balance, then asks for the pay password in a popup whose result calls submit.
 * Server replies come back through handleMsg keyed by msg.arg1, and its 4001 branch makes confirm
 * clickable and, for the code request, ends the SMS countdown. The click handlers and handleMsg
 * share userBean, payPop and timeCountUtil.
 */
package com.briretia.xf.ui.account.cwgl;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.set.PayPwdSetAndFindActivity;
import com.briretia.xf.ui.common.pop.PayPwdPop;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class DGTXActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_gh)
    TextView tvGh;
    @BindView(R.id.tv_qbtx)
    TextView tvQbtx;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_dgxx)
    LinearLayout llDgxx;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    private UMShareAPI mShareAPI;
    /**
     * Countdown on the send-code text, created in onInitView. onDestroy and the 4001 branch call
     * it without a null check, so onInitView must already have run.
     */
    private TimeCountTextViewUtil timeCountUtil;
    /**
     * Parsed profile, null until the 1010 reply arrives. The full-amount and confirm handlers
     * request it again while it is still null.
     */
    private UserBean userBean;
    /**
     * Password popup, created in payOrder and dismissed by the 2155 reply.
     */
    PayPwdPop payPop;
    /**
     * Taken from the "type" intent extra, default 1. Value 1 requires a bound aliName before
     * confirming, and value 2 requires a bound openId.
     */
    int  type = 1;

    //获取参数
    private void getParam() {
        // Sends no body and shows no progress; case 1133 fills the fee text.
        UserApi.postMethod(handler, mContext, 1133, 1157, null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1010://用户信息
                        // The raw profile is stored and also parsed into userBean. The balance and
                        // bank fields below are read through UserUtil.getJsonString, not from
                        // userBean.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userBean = JSON.parseObject(result.getData(), UserBean.class);
                        tvYe.setText("可提现余额：￥" + UserUtil.getJsonString("cashMoney"));

                        // A non-empty bank name fills the name and holder fields.
                        if (!StringUtil.isNullOrEmpty(UserUtil.getJsonString("bankName"))) {
                            tvName.setText(UserUtil.getJsonString("bankName"));
                            tvGh.setText(UserUtil.getJsonString("bankUserName"));
                            llDgxx.setVisibility(View.VISIBLE);
                            tvAdd.setVisibility(View.GONE);
                        } else {
                            llDgxx.setVisibility(View.VISIBLE);
                            tvAdd.setVisibility(View.GONE);
                        }
                        break;


                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;

                    case 1133:
                        //获取app参数
                        // The parameters must be stored before the fee is read back through
                        // UserUtil.
                        PreferencesManager.getInstance().putString("param", result.getData());
                        // The fee parameter is multiplied by 100 and shown with a percent sign, so
                        // a stored 0.5 displays as "50.0%".
                        double i = Double.valueOf(UserUtil.getParamString("withdrawCashCost")) * 100;
                        tvSxf.setText("提现需收取" + i + "%手续费");
                        break;

                    case 2155:
                        //提现
                        payPop.dismiss();
                        finish();
                        break;

                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Confirm is made clickable again after every reply in this branch.
                btnConfirm.setClickable(true);
                // For a failed code request, cancel followed by onFinish ends the countdown
                // started in getSms at once.
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dgtx;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("提现");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setRightText("提现记录");

        // Read here, before any click handler uses it.
        type =  getIntent().getIntExtra("type",1);
        Logger.d(type);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                openWithdrawRecord();
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // The two requests are independent, and each reply fills its own views.
        getParam();
        getUserinfo();
        // Runs 60000 ms with 1000 ms ticks, which gives sixty one-second steps on tvSendSms.
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000L,
                1000L, mContext, 0, 0);
        mShareAPI = UMShareAPI.get(mContext);


    }

    /**
     * Sends the amount and the code as typed, plus the password from the popup. The 2155 reply
     * closes the popup and the screen.
     */
    private void submit(String psw) {
        showProgress("");
        Map map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("accountType", 4);
        map.put("userType", "1");
        map.put("money", etPrice.getText().toString());
        map.put("phoneCode", etCode.getText().toString());
        map.put("payPassword", psw);
        UserApi.postMethod(handler, mContext, 2155, 2155, map, Urls.WITHDRAW, (BaseActivity) mContext);

    }

    /**
     * Same list screen as the recharge record, but with sourceType "2".
     */
    private void openWithdrawRecord() {
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();

        baseOne.setListType(2148);
        HashMap mapNext = new HashMap<>();
        baseOne.setMapNext(mapNext);//下一页的参数

        HashMap mapFrom = new HashMap<>();
        mapFrom.put("userId", UserUtil.getUserId());
        mapFrom.put("userType","1");
        mapFrom.put("balanceType", "1");
        mapFrom.put("sourceType", "2");
        baseOne.setMapFrom(mapFrom);
        baseOne.setTitle("提现记录");

        baseOne.setNextStatus(0);
        baseOne.setUrls(Urls.BALANCEDETAIL);
        HashMap<String, Object> map = new HashMap<>();
        map.put("baseAdpterDataBean", baseOne );
        UiManager.switcher((Activity) mContext, map, BaseReclyListActivity.class, 2148);
    }


    /**
     * If the stored profile has no payPwd, shows a dialog leading to the pay-password screen and
     * stops. Otherwise it shows the password popup, and a chosen password triggers submit.
     */
    private void payOrder() {
        String payPwd = UserUtil.getJsonString("payPwd");
        if (StringUtil.isNullOrEmpty(payPwd)) {
            DialogUtil.showDailog(mContext, "您还未设置支付密码，请前往设置", "取消"
                    , "去设置", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            UiManager.switcher(mContext, PayPwdSetAndFindActivity.class);
                        }

                    }, null);
            return;
        }
        payPop = new PayPwdPop(mContext);
        payPop.setChooseListen(new PayPwdPop.OnChooseListen() {
            @Override
            public void setOnChoose(String psw) {
                submit(psw);
            }
        });
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(payPop).show();
    }

    /**
     * Profile request; the reply arrives under 1010.
     */
    private void getUserinfo() {
        showProgress("");
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) mContext);

    }

    @OnClick({R.id.ll_bd, R.id.tv_qbtx, R.id.tv_send_sms,R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bd:
                UiManager.switcher(mContext,DGZHXXActivity.class);
                break;
            case R.id.tv_qbtx:
                // The profile has not loaded yet, so it is requested again, and the user must tap
                // again once it arrives.
                if (userBean == null) {
                    getUserinfo();
                    break;
                }
                // Puts the full withdrawable balance into the amount field.
                etPrice.setText("" + userBean.getCashMoney());
                break;
            case R.id.btn_confirm:
                // The checks run in order and stop at the first failure: bound account for the
                // type, amount, code, loaded profile, nonzero balance, a non-null amount, and an
                // amount within the balance.
                if (type==1&& StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliName"))){
                    showMessage("请先绑定支付宝");
                    return;
                }
                if (type==2&& StringUtil.isNullOrEmpty(UserUtil.getJsonString("openId"))){
                    showMessage("请先绑定微信");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPrice.getText().toString())){
                    // The field's hint text doubles as the error message.
                    showMessage(etPrice.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())){
                    showMessage(etCode.getHint().toString());
                    return;
                }
                if (userBean == null) {
                    getUserinfo();
                    return;
                }
                if (userBean.getCashMoney() == 0){
                    showMessage("没有可提现余额");
                    return;
                }
                Double amount = amountOf(etPrice);
                // A null result from amountOf ends the flow.
                if (amount == null) {
                    return;
                }
                // An amount equal to the balance passes. With a balance of 50, input 50 opens the
                // password popup, while input 60 shows the over-balance message.
                if (Double.valueOf(userBean.getCashMoney())>=amount){
                    payOrder();
                }else {
                    showMessage("输入金额不能大于当前可转出的余额");
                }

                break;

            case R.id.tv_send_sms:
                //发送验证码
                getSms();

                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSms() {
        // The countdown starts before the request is sent, and a failed 1003 reply ends it.
        timeCountUtil.start();
        HashMap map = new HashMap();
        map.put("type", 8);
        map.put("phone", UserUtil.getPhone());
        UserApi.postMethod(handler, mContext, 1003, 1003, map, Urls.SENDSMS, (BaseActivity) mContext);
    }
}
