/*
 * Screen that hands a server-prepared WeChat Pay order to the installed WeChat client. onCreate
 * creates the API handle, binds the views, sizes the pay image and reads a WeChatPayBean from the
 * "weChatPay" intent extra. If the client's API level supports payment, it registers the order's
 * appid and sends a PayReq built from the bean; otherwise it shows a toast and closes. The screen
 * also closes when an OperatorEvent of type 4009 is delivered on the main thread.
 */
package com.briretia.xf.pay.wx;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.widget.MyTitleView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付页面
 */

public class WeiXinPayActivity extends BaseActivity {
    private static final String TAG = "MicroMsg.SDKSample.PayActivity";

    /**
     * Created without an app ID in onCreate. The order's appid is registered only after the
     * support check passes.
     */
    private IWXAPI msgApi;
    @BindView(R.id.title_bar)
    MyTitleView titleBar;
    @BindView(R.id.rl_pay_waite)
    RelativeLayout rlPayWaite;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    private WeChatPayBean weixinPay;

    @Override
    protected void handleMsg(Message msg) {
        // No message codes are handled, so every message is ignored.
        switch (msg.what) {
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        ButterKnife.bind(this);
        setLayParams();
        // If the extra is missing, weixinPay is null and no request is sent, but the activity
        // stays open.
        weixinPay = (WeChatPayBean) getIntent().getSerializableExtra("weChatPay");
        // Compares the API level reported by the installed WeChat client with the SDK's minimum
        // for payment.
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
        if (isPaySupported) {
            if (weixinPay != null) {
                // 将该app注册到微信
                msgApi.registerApp(weixinPay.getAppid());
                genPayReq();
            }
        } else {
            ToastUtil.show("当前手机安装的微信客户端不支持微信支付，请下载最新的微信客户端", mContext);
            finish();
        }
    }


    /**
     * 动态设置 支付背景 宽高
     */
    private void setLayParams() {
        // The cast assumes ivPay's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPay.getLayoutParams();
        // Square side is two thirds of the screen width in integer math, e.g. 1080 gives 720.
        layoutParams.height = ScreenUtil.getScreenWidth(mContext) * 2 / 3;
        layoutParams.width = ScreenUtil.getScreenWidth(mContext) * 2 / 3;
        ivPay.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_pay_activity_wechat;
    }

    @Override
    protected void onInitView() {
        titleBar.setLeftBackGround(R.drawable.back_black);
        titleBar.setTitle("微信支付");
        titleBar.setBgColor(2, WeiXinPayActivity.this);
        titleBar.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                WeiXinPayActivity.this.finish();
            }
        });

    }


    /**
     * No signing happens here: the bean's sign, nonce and timestamp are passed through unchanged,
     * and packageValue is the fixed "Sign=WXPay".
     */
    private void genPayReq() {
        Logger.json(JSON.toJSONString(weixinPay));
        PayReq req = new PayReq();
        req.appId = weixinPay.getAppid();
        req.partnerId = weixinPay.getPartnerid();
        req.prepayId = weixinPay.getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = weixinPay.getNoncestr();
        req.timeStamp = weixinPay.getTimestamp();
        req.sign = weixinPay.getSign();
        // Only dispatches the request; this method does not wait for or read a payment result.
        msgApi.sendReq(req);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperatorEvent operatorEvent) {
        // Only type 4009 closes the screen; other event types are ignored.
        if (operatorEvent.getType() == 4009) {
            finish();
        }


    }

}
