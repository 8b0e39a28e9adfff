/*
 * Submits a transfer of the bonus balance, using the account number stored in the user info
 * instead of a typed one. On start it posts an app-parameter request (code 1133), and its
 * transferAccountsCost is shown as a percentage fee. Each resume reloads user info (code 1010),
 * which fills the available amount from getBonusMoney. Confirm checks the amount against that
 * label, goes through the payment-password step and posts to Urls.GIVEMONEY (code 2145), then
 * reloads the balance.
 */
package com.briretia.xf.ui.account.cwgl;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.set.PayPwdSetAndFindActivity;
import com.briretia.xf.ui.common.pop.PayPwdPop;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class ZZActivity2 extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_kzye)
    TextView tvKzye;
    @BindView(R.id.tv_qbzc)
    TextView tvQbzc;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_zrxj)
    TextView tvZrxj;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;

    /**
     * Taken from the "zz" extra, default 1, and sent unchanged as the transfer type. ZZActivity
     * passes its own type, which is 2 whenever its link here is shown.
     */
    int type;//1现金 2奖金
    private UserBean userBean;

    /**
     * Uses the same dispatch as ZZActivity. 4001 shows optional text, and 4002 branches on the
     * request code in arg1.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1010: {
                        hideProgress();
                        PreferencesManager.getInstance().setUserInfo( result.getData() );
                        userBean = JSON.parseObject(result.getData(), UserBean.class);
                        // Always shows the bonus balance, whatever type is, formatted with
                        // StringUtil.formatDouble.
                        tvKzye.setText(StringUtil.formatDouble(userBean.getBonusMoney())+"");
                    }

                    break;
                    case 1133: {
                        // Stores the raw parameter JSON under "param", then reads
                        // transferAccountsCost through UserUtil.getParamString. Example: a cost of
                        // 0.25 times 100 gives 25.0, shown as 25.0%.
                        PreferencesManager.getInstance().putString("param",result.getData());
                        double i = Double.valueOf(UserUtil.getParamString("transferAccountsCost"))*100;
                        tvSxf.setText("*转入现金余额将收取"+i+"%管理费");
                    }
                    break;
                    case 2145: {

                        hideProgress();
                        showMessage("转账成功");
                        payPop.dismiss();
                        getUserinfo();

                    }
                    break;
                }
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_zz_s;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // Read before any request is sent. getParam runs once per creation, while user info
        // reloads on each resume.
        type = getIntent().getIntExtra("zz", 1);
        topTitle.setTitle("转入现金余额");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        getParam();

    }

    /**
     * Posts with a null parameter map, and handleMsg matches the reply by arg1 1133.
     */
    private void getParam() {
        UserApi.postMethod(handler, mContext, 1133, 1157, null, Urls.APP_PARAM, (BaseActivity) mContext);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserinfo();
    }


    @OnClick({R.id.btn_confirm, R.id.tv_qbzc, R.id.tv_zrxj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm: {
                if (StringUtil.isNullOrEmpty(etPrice.getText().toString())) {
                    showMessage(etPrice.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPrice.getText().toString())) {
                    showMessage(etPrice.getHint().toString());
                    return;
                }
                // The limit is the label text, which is the bonus balance from the last 1010
                // reply. An empty or zero label stops the click here.
                if (StringUtil.isNullOrEmpty(tvKzye.getText().toString() + "") || Double.valueOf(tvKzye.getText().toString()) == 0) {
                    showMessage("没有可转出余额");
                    return;
                }
                // A null result from amountOf ends the click.
                Double amount = amountOf(etPrice);
                if (amount == null) {
                    return;
                }
                // Example: with label 20.0, an amount of 25 shows the limit message, while 15 goes
                // on to payOrder.
                if (Double.valueOf(tvKzye.getText().toString()) < amount) {
                    showMessage("输入金额不能大于当前可转出的余额");
                    return;
                }

                payOrder();
            }
            break;
            case R.id.tv_qbzc: {
                // Fills the full bonus balance. Before the first user-info reply userBean is null,
                // so nothing happens.
                if (userBean != null) {
                    etPrice.setText(userBean.getBonusMoney()+"");
                }
            }
            break;

            // On this screen tv_zrxj only closes the activity and returns to the caller.
            case R.id.tv_zrxj:
                finish();
                break;
        }
    }


    /**
     * Set in payOrder before the popup shows, and dismissed by the 2145 branch after a successful
     * transfer.
     */
    PayPwdPop payPop;

    private void payOrder() {
        // An empty stored payPwd leads to the dialog that offers password setup. Otherwise the
        // popup's entered password goes straight to getSubmit.
        if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("payPwd"))) {
            DialogUtil.showDailog( mContext, "您还未设置支付密码，请前往设置", "取消", "去设置", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    UiManager.switcher(mContext, PayPwdSetAndFindActivity.class);
                }
            }, null);
        } else {
            payPop = new PayPwdPop(mContext);
            payPop.setChooseListen(new PayPwdPop.OnChooseListen() {
                @Override
                public void setOnChoose(String pwd) {
                    getSubmit(pwd);
                }
            });
            new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(
                    payPop).show();
        }
    }

    private void getUserinfo() {
        showProgress("");
        HashMap params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, params, Urls.USERINFO, (BaseActivity) mContext);
    }

    /**
     * The account number comes from the stored user info under "accountNumber", not from a field.
     * The money string is sent as typed.
     */
    private void getSubmit(String pwd) {
        showProgress("");
        HashMap params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        params.put("money", etPrice.getText().toString());
        params.put("accountNumber", UserUtil.getJsonString("accountNumber"));
        params.put("type", type);
        params.put("payPwd", pwd);
        UserApi.postMethod(handler, mContext, 2145, 2145, params, Urls.GIVEMONEY, (BaseActivity) mContext);
    }
}
