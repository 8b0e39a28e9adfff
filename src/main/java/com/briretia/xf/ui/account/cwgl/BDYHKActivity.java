/*
 * Screen for binding a bank card: the user picks a bank from a list screen, fills in branch, card
 * number, reserved phone and an SMS code, then submits. The bank is chosen by launching
 * BaseReclyListActivity with request code 2114, and the choice comes back through onActivityResult
 * into tvYhName. Sending the code starts a 60-second countdown and posts request 1003; confirming
 * posts request 2152 once all five fields are non-empty. Both replies arrive through handleMsg,
 * which matches msg.arg1 against those request codes, and the confirm button stays unclickable
 * from submit until a reply arrives.
 */
package com.briretia.xf.ui.account.cwgl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.YHLBBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class BDYHKActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.tv_yh_name)
    TextView tvYhName;
    @BindView(R.id.et_khy_name)
    EditText etKhyName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    /**
     * Last bank returned by the picker; only its name is used, shown in tvYhName.
     */
    YHLBBean yhlbBean;

    private TimeCountTextViewUtil timeCountUtil;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // 4002 carries a NewsResponse and 4001 an optional text to show; in both, arg1 tells which
        // request the reply belongs to.
        switch (msg.what) {
            case 4002:
                NewsResponse result = (NewsResponse) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 2152:
                        btnConfirm.setClickable(true);
                        // A 2152 reply closes the screen; nothing from the response body is read.
                        finish();
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                btnConfirm.setClickable(true);
                switch (msg.arg1) {
                    case 1003:
                        // When sending the code fails, the countdown is stopped and its onFinish
                        // step run at once, so the send control does not keep counting for the
                        // full minute.
                        timeCountUtil.cancel();
                        timeCountUtil.onFinish();
                        break;
                }
                break;
        }

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_bdyhk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counter over tvSendSms running 60000 ms in 1000 ms steps, so 60 ticks.
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000L, 1000L, mContext,
                0, 0);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking on the views of a destroyed screen.
        timeCountUtil.cancel();
        super.onDestroy();
    }


    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("添加银行卡");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3,this);
    }

    @OnClick({R.id.ll_yh, R.id.btn_confirm, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checks run in on-screen order and stop at the first empty field, so only one
                // message shows per tap.
                if (StringUtil.isNullOrEmpty(tvYhName.getText().toString())) {
                    showMessage("请选择");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etKhyName.getText().toString())) {
                    showMessage("请输入开户行");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etId.getText().toString())) {
                    showMessage("请输入卡号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入预留手机号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                submit();
                break;
            case R.id.ll_yh:
                yhlb();
                break;
            case R.id.tv_send_sms:
                // Only emptiness is checked before the code is requested.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入预留手机号");
                    return;
                }

                getSms();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        // 2114 is the request code used in yhlb; the picker must also return result code 1162 and
        // a serializable "bean" extra, otherwise the selection is ignored.
        if (requestCode == 2114 && resultCode == 1162 &&
                data != null) {
            if (data.hasExtra("bean")) {
                yhlbBean = (YHLBBean) data.getSerializableExtra("bean");
                Logger.json(JSON.toJSONString(yhlbBean));
                tvYhName.setText(yhlbBean.getName());
            }
        }
    }

    private void yhlb() {
        // Configures the generic list screen: list type 2114, a title, next status 2, the
        // bank-list URL and two empty maps, handed over under the key "baseAdpterDataBean".
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();
        baseOne.setListType(2114);
        HashMap<String, Object> mapNext = new HashMap<>();
        baseOne.setMapNext(mapNext);
        HashMap<String, Object> mapFrom = new HashMap<>();
        baseOne.setMapFrom(mapFrom);
        baseOne.setTitle("选择银行");
        baseOne.setNextStatus(2);
        baseOne.setUrls(Urls.BANK_LIST);
        HashMap<String, Object> map = new HashMap<>();
        map.put("baseAdpterDataBean", baseOne);
        // Started for a result with code 2114 so onActivityResult can pick up the chosen bank; the
        // cast requires mContext to be an Activity.
        UiManager.switcher((Activity) mContext, map, BaseReclyListActivity.class,
                2114);
    }

    private void getSms() {
        // The countdown starts before the request is sent; a failed 1003 reply stops it again in
        // handleMsg.
        timeCountUtil.start();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        map.put("phone", etPhone.getText().toString());
        UserApi.postMethod(handler, mContext, 1003, 1003, map, Urls.SENDSMS, (BaseActivity) mContext);
    }

    private void submit() {
        showProgress("");
        // Stays disabled until handleMsg sees a 2152 reply or any 4001 reply, which blocks
        // repeated submissions in between.
        btnConfirm.setClickable(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("bankName", tvYhName.getText().toString());
        map.put("branchName", etKhyName.getText().toString());
        map.put("bankNumber", etId.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("smsCode", etCode.getText().toString());
        UserApi.postMethod(handler, mContext, 2152, 2152, map, Urls.BINDINGBANK, (BaseActivity) mContext);
    }
}
