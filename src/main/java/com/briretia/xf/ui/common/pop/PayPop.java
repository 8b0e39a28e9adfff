/*
 * Bottom sheet that lets the user pick one of six payment methods for an order and then starts
 * that payment. onCreate binds the views, fills viewList in payment-type order, fetches the user's
 * balances and registers on EventBus. Every server call goes through UserApi.postMethod with this
 * popup's handler, and each reply comes back to handleMessage tagged with its request code.
 * Balance payment asks for a password in a PayPwdPop, WeChat opens WeiXinPayActivity, and Alipay
 * has the order signed by the server and then runs the SDK on a worker thread. Confirmed payments
 * reach the caller through OnChooseListen.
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

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.melladex.base.control.DailogShowUtil;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.event.RefreshUserEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.model.ZfbSignBean;
import com.briretia.xf.pay.alipay.PayResult;
import com.briretia.xf.pay.wx.WeChatPayBean;
import com.briretia.xf.pay.wx.WeiXinPayActivity;
import com.briretia.xf.ui.account.set.PayPwdSetAndFindActivity;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayPop extends BottomPopupView {

   @BindView(R.id.iv_finish)
   ImageView ivFinish;
   @BindView(R.id.tv_title_name)
   TextView tvTitleName;
   @BindView(R.id.tv_money)
   TextView tvMoney;
   @BindView(R.id.tv_xj)
   TextView tvXj;
   @BindView(R.id.iv_xj)
   ImageView ivXj;
   @BindView(R.id.ll_xj)
   LinearLayout llXj;
   @BindView(R.id.tv_jj)
   TextView tvJj;
   @BindView(R.id.iv_jj)
   ImageView ivJj;
   @BindView(R.id.ll_jj)
   LinearLayout llJj;
   @BindView(R.id.tv_xfq)
   TextView tvXfq;
   @BindView(R.id.iv_xfq)
   ImageView ivXfq;
   @BindView(R.id.ll_xfq)
   LinearLayout llXfq;
   @BindView(R.id.iv_wx)
   ImageView ivWx;
   @BindView(R.id.ll_wx)
   LinearLayout llWx;
   @BindView(R.id.iv_zfb)
   ImageView ivZfb;
   @BindView(R.id.ll_zfb)
   LinearLayout llZfb;
   @BindView(R.id.iv_yl)
   ImageView ivYl;
   @BindView(R.id.ll_yl)
   LinearLayout llYl;
   @BindView(R.id.ll_to_pay)
   LinearLayout llToPay;

   /**
    * Must be a BaseActivity: it is cast to Activity for the Alipay SDK and to BaseActivity for
    * every UserApi call.
    */
   private Context mContext;
   /**
    * These are read from the bundle. With a null bundle they keep their defaults (0, 0.0, null),
    * so the default title is shown and the order code is sent as null.
    */
   private int jumpType;
   private double payMoney;
   private String rechangeId;
   private String orderCode;
   private UserBean userBean;
   /**
    * Selection icons in an order that matches payType 1 to 6; setSelect relies on index payType -
    * 1.
    */
   List<ImageView> viewList = new ArrayList<>();

   public PayPop(@NonNull Context context, Bundle bundle) {
      super(context);
      this.mContext = context;
      if (bundle != null) {
         jumpType = bundle.getInt("jumpType");
         payMoney = bundle.getDouble("payMoney");
         rechangeId = bundle.getString("rechangeId");
         orderCode = bundle.getString("code");
      }
   }
   /**
    * Receives events only between the register in onCreate and the unregister in dis() or onDismiss().
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(RefreshUserEvent event) {
      // Reloads the balances with the same request that onCreate makes.
      getUserinfo();

   }

   public void setDissmissListen(OnDissmissListen dissmissListen) {
      this.dissmissListen = dissmissListen;
   }

   /**
    * Called only from dis(), before the popup is dismissed, so a dismissal that does not go
    * through dis() does not reach it.
    */
   private OnDissmissListen dissmissListen;

   public void setChooseListen(OnChooseListen chooseListen) {
      this.chooseListen = chooseListen;
   }

   /**
    * Fired on a balance-pay reply 2140, on Alipay status 9000, or on a 4009 event with position 0.
    */
   private OnChooseListen chooseListen;


   @Override
   protected int getImplLayoutId() {
      return R.layout.common_pop_pay;
   }

   /**
    * payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map returns
    * to the main thread as message 10012.
    */
   private void truePayAli(final String orderInfo) {
      Runnable payRunnable = new Runnable() {

         @Override
         public void run() {
            PayTask alipay = new PayTask((Activity) mContext);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 10012;
            msg.obj = result;
            handler.sendMessage(msg);
         }
      };

      Thread payThread = new Thread(payRunnable);
      payThread.start();
   }

   /**
    * Built with the no-argument constructor, so it is tied to the looper of the thread that
    * constructs the popup, which lets handleMessage update views. msg.what separates failures,
    * server replies and the Alipay result.
    */
   protected Handler handler = new Handler() {
      public void handleMessage(Message msg) {
         switch (msg.what) {
            // request failed
            case 4001:
               try {
                  // Any exception from closing the loading dialog is swallowed, so the error toast
                  // is still shown.
                  DailogShowUtil.dialogDissmiss();
               } catch (Exception e) {

               }

               if (msg.obj != null) {
                  Toast.makeText(mContext, msg.obj.toString(),
                        Toast.LENGTH_SHORT).show();
               }
               break;
            // request succeeded, arg1 tells which request
            case 4002: {
               NewsResponse<String> response = (NewsResponse<String>) msg.obj;
               switch (msg.arg1) {
                  case 1010:
                     // The raw user JSON is stored first. The three labels are then filled from
                     // UserUtil.getJsonString rather than from userBean.
                     PreferencesManager.getInstance().setUserInfo(response.getData());
                     userBean = JSON
                           .parseObject(response.getData(),
                                 UserBean.class);
                     tvXj.setText("(可用余额: ￥" + UserUtil.getJsonString("cashMoney") + ")");
                     tvJj.setText("(可用余额: ￥" + UserUtil.getJsonString("bonusMoney") + ")");
                     tvXfq.setText("(可用余额: ￥" + UserUtil.getJsonString("consumerCouponMoney") + ")");
                     break;
                  case 4008:
                     // WeiXinPayActivity starts only when the reply parses into a bean; otherwise
                     // the reply is ignored.
                     WeChatPayBean weChatPayBean = GsonUtil.getObject(response.getData(), WeChatPayBean.class);
                     if (weChatPayBean != null) {
                        Intent intent = new Intent(mContext, WeiXinPayActivity.class);
                        intent.putExtra("weChatPay", weChatPayBean);
                        mContext.startActivity(intent);
                     }
                     break;
                  case 20047:
                     DailogShowUtil.dialogDissmiss();
                     // Alipay starts only when the signed orderInfo is non-empty.
                     ZfbSignBean zfbSignBean = GsonUtil.getObject(response.getData(), ZfbSignBean.class);
                     if (zfbSignBean != null && !StringUtil.isNullOrEmpty(zfbSignBean.getOrderInfo())) {
                        truePayAli(zfbSignBean.getOrderInfo());
                     }
                     break;
                  case 2140:
                     DailogShowUtil.dialogDissmiss();
                     // This reply follows only balancePay, and balancePay is called only from the
                     // password popup that payOrder stored in payPop.
                     payPop.dismiss();
                     if (chooseListen != null) {
                        chooseListen.setOnChoose();
                     }
                     break;
               }

               break;
            }
            // Alipay SDK result
            case 10012:
               // Both outcomes close this popup through dis(); only status 9000 notifies
               // chooseListen first.
               @SuppressWarnings("unchecked")
               PayResult payResult = new PayResult((Map<String, String>) msg.obj);
               String resultInfo = payResult.getResult();
               String resultStatus = payResult.getResultStatus();
               // 判断resultStatus 为9000则代表支付成功
               if (TextUtils.equals(resultStatus, "9000")) {
                  if (chooseListen != null) {
                     chooseListen.setOnChoose();
                  }
                  dis();
               } else {
                  dis();
               }
               break;

         }
      }
   };

   /**
    * The reply, 20047, closes the loading dialog and passes orderInfo to truePayAli. Here "type"
    * carries jumpType, not payType.
    */
   private void aliSign() {
      Map<String, Object> params = new HashMap<>();
      params.put("code", orderCode);
      params.put("type", jumpType);
      UserApi.postMethod(handler, mContext,
            20047, 20047, params,
            Urls.ALIPAYSIGN, (BaseActivity) mContext);
   }

   /**
    * "type" carries payType 1, 2 or 3 as chosen in onViewClicked, and the reply is handled as
    * 2140.
    */
   private void balancePay(String payPwd) {
      Map<String, Object> params = new HashMap<>();
      params.put("userId", UserUtil.getUserId());
      params.put("code", orderCode);
      params.put("payPwd", payPwd);
      params.put("type", payType);
      UserApi.postMethod(handler, mContext,
            2140, 2140, params,
            Urls.BALANCEPAY, (BaseActivity) mContext);
   }

   /**
    * Replaced each time payOrder opens a password popup, and read when the 2140 reply arrives.
    */
   PayPwdPop payPop;

   @Override
   public void onCreate() {
      super.onCreate();
      ButterKnife.bind(this);
      // The add order xj, jj, xfq, wx, zfb, yl must line up with payType 1 to 6.
      viewList.add(ivXj);
      viewList.add(ivJj);
      viewList.add(ivXfq);
      viewList.add(ivWx);
      viewList.add(ivZfb);
      viewList.add(ivYl);
      // initView needs the bound views and a filled viewList, so it runs after both.
      initView();
      tvMoney.setText(StringUtil.formatDouble(payMoney));
      getUserinfo();
      // Registered last; dis() or onDismiss() does the matching unregister.
      EventBus.getDefault().register(this);
   }

   @Override
   protected void onDismiss() {
      super.onDismiss();
      // Covers dismissals that skip dis(). The isRegistered check avoids a second unregister after
      // dis() has already done it.
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
   }

   public void dis() {
      // Unregisters first so no event reaches a closing popup, then notifies dissmissListen and
      // dismisses; the onDismiss that follows finds nothing to unregister.
      EventBus.getDefault().unregister(this);
      if (dissmissListen != null) {
         dissmissListen.onClick();
      }
      dismiss();
   }

   private void getUserinfo() {
      HashMap<String, Object> params = new HashMap<>();
      params.put("userId", UserUtil.getUserId());
      // Request code 1010; the reply refills the three balance labels.
      UserApi.postMethod(handler, mContext,
            1010, 1010,
            params, Urls.USERINFO,
            (BaseActivity) mContext);

   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onEvent(OperatorEvent operatorEvent) {
      // pay status event
      if (operatorEvent.getType() == 4009) {
         // Position 0 notifies chooseListen and leaves the popup open. Any other position closes
         // it through dis() without notifying.
         int payStatus = operatorEvent.getPosition();
         if (payStatus == 0) {
            if (chooseListen != null) {
               chooseListen.setOnChoose();
            }
         } else {
            dis();
         }
      }
   }

   private void truePayWX() {
      HashMap<String, Object> params = new HashMap<>();
      params.put("userId", UserUtil.getUserId());
      params.put("code", orderCode);
      // Request code 4008; trade_type is always "APP".
      params.put("trade_type", "APP");
      UserApi.postMethod(handler, mContext,
            4008, 4008,
            params, Urls.WECHATPAY,
            (BaseActivity) mContext);
   }

   public interface OnDissmissListen {
      void onClick();
   }

   public interface OnChooseListen {
      void setOnChoose();
   }

   @OnClick({R.id.ll_xj, R.id.ll_jj, R.id.ll_xfq, R.id.ll_wx, R.id.ll_zfb,
         R.id.ll_yl, R.id.ll_to_pay})
   public void onViewClicked(View view) {
      // Tapping a method row only records payType and updates the icons; nothing is paid until
      // ll_to_pay is tapped. Example: ll_zfb sets payType 5, setSelect then selects viewList[4],
      // which is ivZfb, and the next ll_to_pay calls aliSign.
      switch (view.getId()) {
         case R.id.ll_xj:
            payType = 1;
            setSelect();
            break;
         case R.id.ll_jj:
            payType = 2;
            setSelect();
            break;
         case R.id.ll_xfq:
            payType = 3;
            setSelect();
            break;
         case R.id.ll_wx:
            payType = 4;
            setSelect();
            break;
         case R.id.ll_zfb:
            payType = 5;
            setSelect();
            break;
         case R.id.ll_yl:
            payType = 6;
            setSelect();
            break;
         case R.id.ll_to_pay:
            // Types 1 to 3 share the password-protected balance path.
            switch (payType) {
               case 1:
               case 2:
               case 3:
                  payOrder();
                  break;
               case 4:
                  //微信支付
                  truePayWX();
                  break;
               case 5:
                  //支付宝支付
                  aliSign();
                  break;
               case 6:
                  //银联支付
                  break;
            }

            break;
      }
   }

   private void payOrder() {
      // Without a stored payPwd, the user is offered the setup screen and no password popup opens.
      if (StringUtil.isNullOrEmpty(UserUtil.getJsonString("payPwd"))) {
         DialogUtil.showDailog(mContext, "您还未设置支付密码，请前往设置", "取消", "去设置", new OnConfirmListener() {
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
            balancePay(psw);
         }
      });
      // moveUpToKeyboard(false) stops the password popup from being pushed up when the soft
      // keyboard appears.
      new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(payPop).show();
   }

   private void initView() {
      // iv_finish is not in the @OnClick list, so its listener is set here; it closes through
      // dis() so that the dismiss listener runs.
      ivFinish.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dis();
         }
      });
      // Each initialisation starts on the first method, ivXj.
      payType = 1;
      setSelect();
      tvTitleName.setText("确认下单");
      if (jumpType == 1) {
         tvTitleName.setText("确认支付");
      }
   }

   int payType = 1;

   /**
    * Exactly one icon is selected when payType is 1 to 6; any other value clears all six.
    */
   private void setSelect() {
      for (int i = 0; i < viewList.size(); i++) {
         if (payType == i + 1) {
            viewList.get(i).setSelected(true);
         } else {
            viewList.get(i).setSelected(false);
         }
      }
   }
}
