/*
 * Withdraws the user's withdrawable balance to Alipay, WeChat or a chosen bank card. onInitView
 * reads the target type from the launching intent, requests the fee parameters and user info, and
 * builds the method chooser. Every server reply comes back through handleMsg, where msg.what 4002
 * means success and msg.arg1 selects the request. The confirm button runs local checks, then
 * payOrder asks for the pay password and submit posts the withdrawal; a 2155 reply closes the
 * screen. Alipay binding runs aliSign, authV2 on a worker thread, SDK_AUTH_FLAG, then
 * bindOrNoneBind; WeChat binding runs thridLoginActivity, message 1008, then bindOrNoneBind.
 */
package com.briretia.xf.ui.account.cwgl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.AuthTask;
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
import com.briretia.xf.pay.alipay.AuthResult;
import com.briretia.xf.ui.account.bean.BankBean;
import com.briretia.xf.ui.account.set.PayPwdSetAndFindActivity;
import com.briretia.xf.ui.common.picture.choosePop.ChooseListPop;
import com.briretia.xf.ui.common.pop.PayPwdPop;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UmengLoginUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TXActivity extends BaseActivity {

    /**
     * msg.what that authV2 uses to hand the Alipay auth result back to handleMsg.
     */
    private static final int SDK_AUTH_FLAG = 2;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.tv_qbtx)
    TextView tvQbtx;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_bd)
    LinearLayout llBd;
    @BindView(R.id.ll_yhk)
    LinearLayout llYhk;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gh)
    TextView tvGh;
    @BindView(R.id.tv_yhk_name)
    TextView tvYhkName;
    @BindView(R.id.tv_ye)
    TextView tvYe;
    /**
     * Created in payOrder only when a pay password exists; the 2155 success branch dismisses it.
     */
    PayPwdPop payPop;
    /**
     * Created in onInitView over tvSendSms with a 60000 ms span and 1000 ms tick; onDestroy
     * cancels it.
     */
    private TimeCountTextViewUtil timeCountUtil;// 验证码倒计时 工具类
    private UMShareAPI mShareAPI;
    /**
     * Withdrawal-method chooser built once by show(); picking an entry sets type to 1 or 2 and
     * refreshes tvName and the bind/change label.
     */
    private ChooseListPop sexPop;
    /**
     * Entries for sexPop; cleared and refilled just before the popup is built.
     */
    private ArrayList<String> listSex = new ArrayList<>();
    /**
     * Parsed from the 1010 reply and null until that reply arrives, so the full-amount and confirm
     * paths request user info again instead of reading it.
     */
    private UserBean userBean;
    /**
     * Card returned through onActivityResult; required before confirming when type is 3, and its
     * id is sent as bankId.
     */
    BankBean bankBean;
    /**
     * 1、支付宝 2、微信 3、银行卡
     */
    int type = 1;

    /**
     * Fetches app parameters; the reply is handled under arg1 1133, which caches them as "param"
     * and fills the fee and notice texts.
     */
    private void getParam() {
        UserApi.postMethod(handler, mContext, 1133, 1157, null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    /**
     * @return 返回 activity页面 xml id
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_tx;
    }

    /**
     * 控件 初始化
     */
    @Override
    protected void onDestroy() {
        // Stops the SMS countdown so its ticks no longer update tvSendSms once the screen is gone.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        this.topTitle.setTitle("提现");
        this.topTitle.setLeftBackGround(R.drawable.back_black);
        this.topTitle.setRightText("提现记录");
        // A missing extra defaults to 1; type 3 shows the bank-card row, and any other value shows
        // the bind row.
        type = this.getIntent().getIntExtra("type", 1);

        if (type == 3) {
            llBd.setVisibility(View.GONE);
            llYhk.setVisibility(View.VISIBLE);
        } else {
            llBd.setVisibility(View.VISIBLE);
            llYhk.setVisibility(View.GONE);
        }

        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                openWithdrawRecords();
            }
        });

        this.topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        topTitle.setBgColor(3, this);

        // Both replies are handled in handleMsg in whatever order they arrive, each filling its
        // own views.
        getParam();
        getUserinfo();
        // Builds the method chooser up front so the ll_bd and tv_gh clicks can show it.
        show();
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000, mContext, 0, 0);
        mShareAPI = UMShareAPI.get(this.mContext);
    }

    /**
     * Posts the withdrawal with the password typed into PayPwdPop. The amount and SMS code are
     * read raw from fields that onClick already checked are non-empty, and bankId is added only
     * for bank-card withdrawals. Success arrives as arg1 2155.
     */
    private void submit(String psw) {
        this.showProgress("");
        Map map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("accountType", type);
        map.put("userType", "1");
        if (type == 3) {
            map.put("bankId", bankBean.getId());
        }
        map.put("money", this.etPrice.getText().toString());
        map.put("phoneCode", this.etCode.getText().toString());
        map.put("payPassword", psw);
        UserApi.postMethod(this.handler, this.mContext, 2155, 2155, map, Urls.WITHDRAW, (BaseActivity) this.mContext);
    }

    /**
     * Opens the shared list screen as a withdrawal history. The BaseAdapterDataBean carries list
     * type 2148, the BALANCEDETAIL url and query fields in mapFrom (userType 1, balanceType 1,
     * sourceType 2). The launch uses request code 2148, which onActivityResult also checks.
     */
    private void openWithdrawRecords() {
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();
        baseOne.setListType(2148);
        HashMap mapNext = new HashMap();
        baseOne.setMapNext(mapNext);
        HashMap mapFrom = new HashMap();
        mapFrom.put("userId", UserUtil.getUserId());
        mapFrom.put("userType", "1");
        mapFrom.put("balanceType", "1");
        mapFrom.put("sourceType", "2");
        baseOne.setMapFrom(mapFrom);

        baseOne.setTitle("提现记录");
        baseOne.setNextStatus(0);
        baseOne.setUrls(Urls.BALANCEDETAIL);
        HashMap<String, Object> map = new HashMap<>();
        map.put("baseAdpterDataBean", baseOne);
        UiManager.switcher((Activity) mContext, map, BaseReclyListActivity.class, 2148);
    }

    /**
     * 订单支付
     */
    private void payOrder() {
        // An empty stored payPwd shows a dialog leading to PayPwdSetAndFindActivity and nothing is
        // submitted; otherwise a PayPwdPop collects the password and passes it to submit.
        if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("payPwd"))) {
            DialogUtil.showDailog(mContext, "您还未设置支付密码，请前往设置", "取消", "去设置", new OnConfirmListener() {

                @Override
                public void onConfirm() {
                    UiManager.switcher(mContext, PayPwdSetAndFindActivity.class);
                }
            }, null);
        } else {
            payPop = new PayPwdPop(mContext);
            payPop.setChooseListen(new PayPwdPop.OnChooseListen() {
                @Override
                public void setOnChoose(String s) {
                    submit(s);
                }
            });
            new XPopup.Builder(mContext)
                    .moveUpToKeyboard(false) // 弹窗不随软键盘上移
                    .asCustom(payPop)
                    .show();
        }

    }

    /**
     * The 1010 reply stores the user JSON and then redraws the balance and bind labels from it.
     */
    private void getUserinfo() {
        this.showProgress("");
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(this.handler, this.mContext, 1010, 1010, map, Urls.USERINFO, (BaseActivity) this.mContext);
    }

    /**
     * Starts the Umeng login; handleMsg treats its result, posted as what 1008, as WeChat
     * authorization, and the dismiss listener hides the progress shown here.
     */
    private void thridLoginActivity() {
        showProgress("");
        UmengLoginUtil umengLoginUtil = new UmengLoginUtil(this.mContext, mShareAPI, 1008, handler);
        umengLoginUtil.setDissmissLisner(new UmengLoginUtil.OnDissmissLisner() {

            @Override
            public void setOnDissmissLisner() {
                hideProgress();
            }
        });
        umengLoginUtil.umengLogin(1);
    }

    /**
     * Adds userId to the caller's map (type 1 with unionId/openId, or type 2 with aliCode) and
     * posts it; success arrives as arg1 1015 and reloads user info so the label can switch to 更换.
     */
    private void bindOrNoneBind(Map map) {
        this.showProgress("");
        map.put("userId", UserUtil.getUserId());
        UserApi.postMethod(this.handler, this.mContext, 1015, 1015, map, Urls.OPERTHIRD, (BaseActivity) this.mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        Map map;
        // 4002 is a successful reply whose arg1 matches the code given to UserApi.postMethod; 4001
        // is a failed one; 1008 and SDK_AUTH_FLAG come from the login helpers.
        switch (msg.what) {

            case 4002:
                NewsResponse<String> result = (NewsResponse) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 1010:
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userBean = JSON.parseObject(result.getData(), UserBean.class);
                        // The text comes from the stored field cashMoney, while the full-amount
                        // button and the confirm checks use userBean.getCashMoney().
                        tvYe.setText("可提现余额：￥" + UserUtil.getJsonString("cashMoney"));
                        // The label shows 去绑定 when the account field is empty and 更换 otherwise;
                        // tv_gh clicks branch on that text.
                        if (type == 3) {
                            tvName.setText("提现到银行卡");
                            tvGh.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliName")) ? "去绑定" : "更换");
                        } else if (type == 1) {
                            tvName.setText("支付宝");
                            tvGh.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliName")) ? "去绑定" : "更换");
                        } else {
                            tvName.setText("微信");
                            tvGh.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("openId")) ? "去绑定" : "更换");
                        }
                        break;
                    case 1133:
                        PreferencesManager.getInstance().putString("param", result.getData());
                        // withdrawCashCost is a fraction turned into a percentage: 0.01 becomes
                        // 1.0, and the text reads 提现需收取1.0%手续费.
                        double i = Double.valueOf(UserUtil.getParamString("withdrawCashCost")) * 100;
                        tvSxf.setText("提现需收取" + i + "%手续费");
                        Logger.d(UserUtil.getParamString("withdrawNotice"));
                        tvTs.setText(UserUtil.getParamString("withdrawNotice"));
                        break;
                    case 1015:
                        Logger.d("绑定三方信息成功");
                        getUserinfo();
                        break;
                    case 20047:
                        // 20047 is the aliSign reply; its authInfo string is handed to the Alipay
                        // SDK in authV2.
                        authV2(JSON.parseObject(result.getData()).getString("authInfo"));
                        break;
                    case 2155:
                        // submit is called only from payPop's listener, so payPop is already set
                        // when this reply arrives.
                        payPop.dismiss();
                        finish();
                        break;
                }
                break;
            case 4001:// 请求失败
                this.hideProgress();
                if (msg.obj != null) {
                    this.showMessage(msg.obj.toString());
                }
                // Re-enables the confirm button after any failed request.
                btnConfirm.setClickable(true);
                // A failed SMS request cancels the countdown and ends it early through onFinish.
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
            case 1008:
                this.hideProgress();
                if (msg.obj != null) {
                    Logger.d("微信授权成功");
                    map = (HashMap) msg.obj;
                    // The values are rewritten as strings and the same map becomes the bind
                    // request, with type 1 here versus type 2 in the Alipay branch below.
                    map.put("unionId", map.get("unionId") + "");
                    map.put("openId", map.get("openId") + "");
                    map.put("type", "1");
                    map.put("bindType", "1");
                    bindOrNoneBind(map);
                }
                break;
            case SDK_AUTH_FLAG:
                // msg.obj is the map that AuthTask.authV2 returned on authV2's worker thread.
                AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                String resultStatus = authResult.getResultStatus();
                // resultStatus 为“9000”且 resultCode 为“200”时视为授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    Logger.d("支付宝授权成功" + authResult);
                    map = new HashMap();
                    // The auth code is sent with type 2 to bind Alipay. Other statuses are only
                    // logged, so the label stays unchanged.
                    map.put("aliCode", authResult.getAuthCode());
                    map.put("type", "2");
                    map.put("bindType", "1");
                    bindOrNoneBind(map);
                } else {
                    // 其他状态值则为授权失败
                    Logger.d("支付宝授权失败" + authResult);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        // 2148 is also the request code of the records screen, so only result code 1162 carrying a
        // "bean" extra updates the card.
        if (requestCode == 2148 && resultCode == 1162) {
            if (data != null) {
                if (data.hasExtra("bean")) {
                    bankBean = (BankBean) data.getSerializableExtra("bean");
                    Logger.json(JSON.toJSONString(bankBean));
                    // Shows the bank name followed by the last four characters of the card number;
                    // a number ending in 1234 gives Name(1234).
                    tvYhkName.setText(bankBean.getBankName() + "(" + bankBean.getBankNumber().substring(bankBean.getBankNumber()
                            .length() - 4, bankBean.getBankNumber().length()) + ")");
                }
            }
        }
    }

    @OnClick({R.id.ll_yhk, R.id.ll_bd, R.id.tv_send_sms,
            R.id.tv_gh, R.id.tv_qbtx, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yhk:// 选择银行卡
                // jumpType 1 and request code 2148 open YHKGLActivity; the picked card returns
                // through onActivityResult.
                HashMap<String, Object> map = new HashMap<>();
                map.put("jumpType", 1);
                UiManager.switcher(this, map, YHKGLActivity.class, 2148);
                break;
            case R.id.ll_bd:// 选择提现方式

                sexPop.show();
                break;
            case R.id.tv_gh:
                // With an account already bound, the user picks another method. Otherwise type 1
                // starts the Alipay sign-and-auth chain, and any other type starts the WeChat
                // login.
                if (tvGh.getText().toString().equals("更换")) {
                    sexPop.show();
                } else {
                    if (type == 1) {
                        aliSign();
                    } else {
                        thridLoginActivity();
                    }
                }

                break;

            case R.id.tv_qbtx:// 全部提现
                // Without userBean a tap only re-requests user info; a tap after the 1010 reply
                // fills in the amount.
                if (userBean == null) {
                    getUserinfo();
                    break;
                }
                etPrice.setText(userBean.getCashMoney() + "");
                break;

            case R.id.tv_send_sms:
                getSms();
                break;
            case R.id.btn_confirm:
                // Each check that fails shows a message and stops. The order is: bound account for
                // types 1 and 2, chosen card for type 3, non-empty amount and code (the field
                // hints double as messages), loaded user info, non-zero balance, a non-null
                // amount, and an amount not above the balance.
                if (type == 1) {
                    if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliName"))) {
                        showMessage("请先绑定支付宝");
                        break;
                    }
                }
                if (type == 2) {
                    if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("openId"))) {
                        showMessage("请先绑定微信");
                        break;
                    }
                }
                if (type == 3 && bankBean == null) {
                    showMessage("请先选择银行卡");
                    break;
                }
                if (StringUtil.isNullOrEmpty(etPrice.getText().toString())) {
                    showMessage(etPrice.getHint().toString());
                    break;
                }

                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage(etCode.getHint().toString());
                    break;
                }
                if (userBean == null) {
                    getUserinfo();
                    break;
                }
                if (userBean.getCashMoney() == 0) {
                    showMessage("没有可提现余额");
                    break;
                }

                Double amount = amountOf(etPrice);
                if (amount == null) {
                    break;
                }
                // With a balance of 100, an amount of 100 goes on to payOrder, while 100.5 shows
                // the over-balance message.
                if (Double.valueOf(userBean.getCashMoney()) >= amount) {
                    payOrder();
                } else {
                    showMessage("输入金额不能大于当前可转出的余额");
                }
                break;
        }
    }

    /**
     * 求签名
     */
    private void aliSign() {
        // Requests an Alipay sign string with type 4; the 20047 reply passes its authInfo to
        // authV2.
        Map map = new HashMap();
        map.put("type", "4");
        UserApi.postMethod(handler, mContext, 20047, 20047, map,
                Urls.ALIPAYSIGN, (BaseActivity) mContext);
    }

    /**
     * 支付宝授权
     *
     * @param authInfo
     */
    public void authV2(String authInfo) {

        // AuthTask.authV2 blocks while the Alipay flow runs, so it runs on a new thread and posts
        // its result map back to handler as SDK_AUTH_FLAG.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(TXActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    private void show() {
        // Built only once, and later calls reuse it. Only Alipay and WeChat are offered, so a pick
        // never yields type 3.
        if (sexPop == null) {
            listSex.clear();
            listSex.add("支付宝");
            listSex.add("微信");
            sexPop = new ChooseListPop(mContext, listSex, "");
            sexPop.setChooseListen(new ChooseListPop.OnChooseListen() {

                @Override
                public void setOnChoose(final String s) {
                    type = s.equals("支付宝") ? 1 : 2;
                    tvName.setText(s);
                    if (type == 1) {
                        tvGh.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("aliCode")) ? "去绑定" : "更换");
                    } else {
                        tvGh.setText(StringUtil.isNullOrEmpty(UserUtil.getJsonString("openId")) ? "去绑定" : "更换");
                    }
                }
            });
        }
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false) // 弹窗不随软键盘上移
                .asCustom(sexPop);
    }

    // 获取短信验证码
    private void getSms() {
        // The countdown starts before the request so the button locks at once. The request sends
        // type 8 with the stored phone, and a failed 1003 reply cancels the countdown in
        // handleMsg.
        timeCountUtil.start();
        HashMap map = new HashMap();
        map.put("type", 8);
        map.put("phone", UserUtil.getPhone());
        UserApi.postMethod(handler, mContext, 1003, 1003, map, Urls.SENDSMS, (BaseActivity) mContext);
    }

}
