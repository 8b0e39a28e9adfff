/*
 * Shows a bottom popup with an order amount and lets the user pick Alipay or WeChat, then starts
 * payment for the order code taken from the bundle. For Alipay, the pay button calls aliSign,
 * which posts the order with request code 20047. The handler takes orderInfo from the reply and
 * truePayAli runs the Alipay SDK on a new thread, posting the result back as what 10012. For
 * WeChat, truePayWX posts with request code 4008, and the handler opens WeiXinPayActivity with the
 * parsed bean. The outcome returns as an EventBus OperatorEvent, which is received only between
 * registration in onCreate and unregistration in dismiss. The context must be an Activity that is
 * also a BaseActivity, because it is cast to both.
 */
package com.briretia.xf.ui.common.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.melladex.base.control.DailogShowUtil;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.model.ZfbSignBean;
import com.briretia.xf.pay.alipay.PayResult;
import com.briretia.xf.pay.wx.WeChatPayBean;
import com.briretia.xf.pay.wx.WeiXinPayActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayZfbAndWxBottomPop extends BottomPopupView {
    private ImageView ivFinish;
    private TextView tvTitleName;
    private Context mContext;
    private int jumpType;
    private TextView tvMoney;
    private TextView tvHint;
    private LinearLayout llZfb;
    private ImageView ivZfb;
    private LinearLayout llWx;
    private ImageView ivWx;
    private LinearLayout llToPay;
    private UserBean userBean;
    private double payMoney;//支付金额
    private String orderCode;//支付订单号
    private OnDissmissListen dissmissListen;
    private OnChooseListen chooseListen;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the popup, so results
     * posted from the Alipay thread are handled there and can touch views.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 4001://支付失败
                    try {
                        // Any exception from hiding the loading dialog is swallowed so the toast
                        // with msg.obj's text still shows.
                        DailogShowUtil.dialogDissmiss();
                    } catch (Exception e) {
                    }
                    if (msg.obj != null) {
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4002: {
                    // The reply data is a JSON string, and arg1 is matched against the same codes
                    // this class passes to UserApi.postMethod to pick the parser.
                    NewsResponse<String> result = (NewsResponse) msg.obj;
                    switch (msg.arg1) {
                        case 4008: {
                            WeChatPayBean payReq = GsonUtil.getObject(result.getData(), WeChatPayBean.class);
                            // If parsing yields null, no activity starts and the popup stays open.
                            if (payReq != null) {
                                Intent i = new Intent(mContext, WeiXinPayActivity.class);
                                i.putExtra("weChatPay", payReq);
                                mContext.startActivity(i);
                            }
                        }
                        break;
                        case 20047: {
                            DailogShowUtil.dialogDissmiss();
                            ZfbSignBean zfbSignBean = GsonUtil.getObject(result.getData(), ZfbSignBean.class);
                            if (zfbSignBean != null) {
                                // Only a non-empty orderInfo reaches the SDK call; otherwise
                                // nothing further happens.
                                if (!StringUtil.isNullOrEmpty(zfbSignBean.getOrderInfo())) {
                                    truePayAli(zfbSignBean.getOrderInfo());
                                }
                            }
                        }
                        break;
                    }
                }
                break;
                case 10012: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (chooseListen != null) {
                            chooseListen.setOnChoose();
                        }
                        dismiss();
                    } else {
                        dismiss();
                    }
                }
                break;
            }
        }
    };
    /**
     * 1 selects Alipay and 2 selects WeChat in the pay button's switch, and otherInit resets it to
     * 1.
     */
    int payType = 1;

    public void setDissmissListen(OnDissmissListen dissmissListen) {
        this.dissmissListen = dissmissListen;
    }

    public void setChooseListen(OnChooseListen chooseListen) {
        this.chooseListen = chooseListen;
    }

    /**
     * The bundle keys are "jumpType", "payMoney" and "code"; a null bundle leaves payMoney at 0.0
     * and orderCode null.
     */
    public PayZfbAndWxBottomPop(Context context, Bundle bundle) {
        super(context);
        mContext = context;
        if (bundle != null) {
            jumpType = bundle.getInt("jumpType");
            payMoney = bundle.getDouble("payMoney");
            orderCode = bundle.getString("code");
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_pay_zfb_and_wx;
    }


    //支付宝支付
    private void truePayAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 10012;
                msg.obj = result;
                // The result map goes back through the handler so that PayResult parsing and
                // dismiss run on the handler's thread rather than the pay thread.
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝签约
     */
    private void aliSign() {
        Map map = new HashMap();
        map.put("code", orderCode);
        // The reply comes back through handler as a 4002 message whose arg1 is 20047.
        map.put("type", "2");
        UserApi.postMethod(handler, mContext, 20047, 20047,
                map, Urls.ALIPAYSIGN, (BaseActivity) mContext);
    }

    /**
     * 初始化控件
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        tvMoney.setText(StringUtil.formatDouble(payMoney));
        // Registration is paired with unregistration in dismiss; without it onEvent never receives
        // the WeChat result.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        // Unregisters first, then tells the dismiss listener, then closes the popup through the
        // library.
        EventBus.getDefault().unregister(this);
        if (dissmissListen != null) {
            dissmissListen.onClick();
        }
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperatorEvent messageEvent) {
        // Only events of type 4009 are handled. Position 0 notifies the choose listener and leaves
        // the popup open, and any other position dismisses without notifying.
        if (messageEvent.getType() == 4009) {
            int payStatus = messageEvent.getPosition();
            if (payStatus == 0) {
                if (chooseListen != null) {
                    chooseListen.setOnChoose();
                }
            } else {
                dismiss();
            }
        }
    }

    //微信支付
    private void truePayWX() {
        HashMap map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("code", orderCode);
        // Sends the current user id along with the order code and the fixed trade type "APP"; the
        // reply reaches handler with arg1 4008.
        map.put("trade_type", "APP");
        UserApi.postMethod(handler, mContext, 4008, 4008,
                map, Urls.WECHATPAY, (BaseActivity) mContext);
    }

    private void initView() {
        ivFinish = findViewById(R.id.iv_finish);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvMoney = findViewById(R.id.tv_money);
        tvHint = findViewById(R.id.tv_hint);
        llZfb = findViewById(R.id.ll_zfb);
        ivZfb = findViewById(R.id.iv_zfb);
        llWx = findViewById(R.id.ll_wx);
        ivWx = findViewById(R.id.iv_wx);
        llToPay = findViewById(R.id.ll_to_pay);
        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Each choice sets payType and flips both icons' selected state, so exactly one method
        // shows as chosen.
        llZfb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                ivWx.setSelected(false);
                ivZfb.setSelected(true);
            }
        });
        llWx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                ivWx.setSelected(true);
                ivZfb.setSelected(false);
            }
        });
        llToPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A payType other than 1 or 2 makes the pay button do nothing.
                switch (payType) {
                    case 1:
                        aliSign();
                        break;
                    case 2:
                        truePayWX();
                        break;
                }
            }
        });

        otherInit();
    }

    private void otherInit() {
        // Defaults the selection to Alipay and sets the title each time the views are initialised.
        payType = 1;
        ivWx.setSelected(false);
        ivZfb.setSelected(true);
        tvTitleName.setText("确认支付");
    }

    /**
     * Called on a confirmed Alipay success or a WeChat event with position 0.
     */
    public interface OnChooseListen {
        void setOnChoose();
    }

    /**
     * Invoked from dismiss, including dismisses triggered by payment results or the close icon.
     */
    public interface OnDissmissListen {
        void onClick();
    }
}
