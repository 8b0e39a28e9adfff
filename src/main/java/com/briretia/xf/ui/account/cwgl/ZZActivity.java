/*
 * Lets the user send part of one balance to another account, the balance picked by the integer
 * extra "zz" (1, 2 or 3, matched to the cashMoney, bonusMoney and consumerCouponMoney fields).
 * Each resume posts a user-info request. Its reply comes back to handleMsg under code 1010 and
 * refreshes the stored user info, userBean and the available-balance label. Confirm checks the
 * fields against that label. It then either sends the user to set a payment password or opens
 * PayPwdPop, whose entered password posts the transfer under code 2145. Success closes the popup
 * and reloads the user info.
 */
package com.briretia.xf.ui.account.cwgl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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

public class ZZActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_kzye)
    TextView tvKzye;
    @BindView(R.id.tv_qbzc)
    TextView tvQbzc;
    @BindView(R.id.et_id)
    EditText etId;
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
     * Read once in onInitView from the "zz" extra, default 1. It picks the title, the balance key
     * and the balanceType/type values sent to the server. A value outside 1 to 3 keeps the first
     * title and never fills the balance label.
     */
    int type;//1现金 2奖金 3消费券
    /**
     * Parsed from the latest user-info reply and null until the first one arrives, so fill-all
     * does nothing before then.
     */
    private UserBean userBean;

    /**
     * Gets the replies of UserApi.postMethod through handler. what 4001 carries an optional text
     * to show. what 4002 carries a NewsResponse, and its arg1 is the request code passed with the
     * call.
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
                        // The raw JSON is stored before the label is filled, and is then parsed
                        // into userBean for the fill-all click.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        userBean = JSON.parseObject(result.getData(), UserBean.class);

                        switch (type) {
                            case 1:
                                tvKzye.setText(UserUtil.getJsonString( "cashMoney"));
                                break;
                            case 2:
                                tvKzye.setText(UserUtil.getJsonString( "bonusMoney"));
                                break;
                            case 3:
                                tvKzye.setText(UserUtil.getJsonString( "consumerCouponMoney"));
                                break;
                        }
                    }

                    break;
                    // payPop is only assigned in payOrder, the only path to getSubmit. The user
                    // info is fetched again so the label shows the new balance.
                    case 2145:

                       hideProgress();
                       showMessage("转赠成功");
                       payPop.dismiss();
                       getUserinfo();
                        break;
                }
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_zz;
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        topTitle.setTitle("现金余额转账");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setRightText("转账记录");
        topTitle.setRightColor(R.color.black);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                showTransferRecords();
            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3,this);
        // Defaults to 1 when the extra is missing, and only type 2 shows the link to ZZActivity2.
        type = getIntent().getIntExtra("zz",1);
        tvZrxj.setVisibility(type==2? View.VISIBLE:View.GONE);
        switch (type){
            case 1:
                topTitle.setTitle("现金余额转账");
                tvType.setText("转出现金余额");
                break;
            case 2:
                topTitle.setTitle("奖金余额转账");
                tvType.setText("转出奖金余额");
                break;
            case 3:
                topTitle.setTitle("消费券余额转账");
                tvType.setText("转出消费券余额");
                break;
        }
    }

    /**
     * Fetching again on every resume keeps the balance label current after coming back from the
     * record list, ZZActivity2 or password setup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserinfo();
    }

    /**
     * Opens the shared list screen for this balance's records. mapFrom holds the query posted to
     * Urls.BALANCEDETAIL: this user, balanceType = type, plus fixed userType and sourceType
     * values. 2148 serves as both the list type and the request code for the switch.
     */
    private void showTransferRecords(){

        BaseAdapterDataBean data1 = new BaseAdapterDataBean();
        data1.setListType(2148);
        HashMap mapNext = new HashMap<>();
        data1.setMapNext(mapNext);
        HashMap map = new HashMap<>();
        map.put("userId",UserUtil.getUserId());
        map.put("userType","1");
        map.put("balanceType",type+"");//1现金，2奖金，3消费券
        map.put("sourceType","3");
        data1.setMapFrom(map);
        data1.setTitle("转账记录");
        data1.setNextStatus(0);
        data1.setUrls(Urls.BALANCEDETAIL);

        HashMap<String, Object> params = new HashMap<>();
        params.put("baseAdpterDataBean",data1);
        UiManager.switcher((Activity) mContext,params, BaseReclyListActivity.class,2148);

    }

    @OnClick({R.id.btn_confirm,R.id.tv_qbzc, R.id.tv_zrxj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:{
                // The checks run in order, and the first one that fails stops the click. An empty
                // field shows its own hint as the message.
                if (StringUtil.isNullOrEmpty(etPrice.getText().toString())) {
                    showMessage(etPrice.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etId.getText().toString())) {
                    showMessage(etId.getHint().toString());
                    return;
                }
                // The limit is the balance label's text, not userBean, so it is whatever the last
                // 1010 reply set. An empty or zero label blocks the transfer.
                if (StringUtil.isNullOrEmpty(tvKzye.getText().toString()) || Double.valueOf(tvKzye.getText().toString()) == 0) {
                    showMessage("没有可转出余额");
                    return;
                }
                // A null result from amountOf ends the click here.
                Double amount = amountOf(etPrice);
                if (amount == null) {
                    return;
                }
                // Example: with label 100.0, an amount of 150 shows the limit message, while 80
                // passes on to the password step.
                if (Double.valueOf(tvKzye.getText().toString()) < amount) {
                    showMessage("输入金额不能大于当前可转出的余额");
                    return;
                }

                payOrder();
            }
            break;
            case R.id.tv_qbzc:{
                if (userBean == null) {
                    break;
                }
                // Copies the whole balance for type into the amount field. Any other type leaves
                // the field as it is.
                switch (type) {
                    case 1:
                        etPrice.setText(""+userBean.getCashMoney());
                        break;
                    case 2:
                        etPrice.setText(""+userBean.getBonusMoney());
                        break;
                    case 3:
                        etPrice.setText(""+userBean.getConsumerCouponMoney());
                        break;
                }
            }
                break;

            // Passes the current type to ZZActivity2 under the same "zz" key that it reads.
            case R.id.tv_zrxj:{
                HashMap<String, Object> data = new HashMap<>();
                data.put("zz",type);
                UiManager.switcher(mContext,data,ZZActivity2.class);
            }
            break;
        }
    }


    /**
     * Created anew each time payOrder reaches the password popup, and dismissed by handleMsg after
     * a successful transfer.
     */
    PayPwdPop payPop;

    private void payOrder() {
        // An empty stored payPwd is taken as no password set. The dialog offers
        // PayPwdSetAndFindActivity, and cancel has a null listener, so it only closes.
        if(StringUtil.isNullOrEmpty( UserUtil.getJsonString( "payPwd" ) )) {
            DialogUtil.showDailog( mContext, "您还未设置支付密码，请前往设置", "取消", "去设置", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    UiManager.switcher( mContext, PayPwdSetAndFindActivity.class );
                }
            }, null );
        } else {
            payPop = new PayPwdPop( mContext );
            payPop.setChooseListen( new PayPwdPop.OnChooseListen() {
                @Override
                public void setOnChoose(String pwd) {
                      getSubmit(pwd);
                }
            } );
            // moveUpToKeyboard(false) keeps the popup from moving when the keyboard opens.
            new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(
                    payPop ).show();
        }
    }

    /**
     * Shows progress, which the 1010 branch of handleMsg hides again.
     */
    private void getUserinfo() {
        showProgress("");
        HashMap params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, params, Urls.USERINFO, (BaseActivity) mContext);
    }

    /**
     * Sends the amount text as typed rather than the parsed value, with etId's text as the
     * receiving account and type as the balance. The reply comes back as code 2145.
     */
    private void getSubmit(String pwd) {
        showProgress("");
        HashMap params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        params.put("money", etPrice.getText().toString());
        params.put("accountNumber", etId.getText().toString());
        params.put("type", type);
        params.put("payPwd", pwd);
        UserApi.postMethod(handler, mContext, 2145, 2145, params, Urls.GIVEMONEY, (BaseActivity) mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
