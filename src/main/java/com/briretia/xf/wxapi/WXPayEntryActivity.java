/*
 * Receives WeChat payment results and shows them on a result screen. On creation and on each new
 * intent, the intent is handed to the WeChat SDK's IWXAPI, which calls back onResp with the
 * outcome. onResp maps the pay response's errCode to a success, cancel or failure display. It then
 * posts an OperatorEvent with code 4009 and the errCode on the default EventBus and closes the
 * activity. onResp uses the views bound in findViews, which runs from the onInitView hook.
 */
package com.briretia.xf.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.base.event.OperatorEvent;
import com.melladex.base.util.LogUtil;
import com.melladex.base.widget.MyTitleView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IWXAPIEventHandler so this activity can be passed to handleIntent as the callback
 * target.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private TextView tv;
    /**
     * 自定义标题
     */
    private MyTitleView mMyTitleView;
    private ImageView iv_succ_or_fail;
    private TextView tv_succ_or_fail;
    private TextView tv_desc;
    private Button btn_operate;
    private int pay_type;
    private String payTypeStr;
    /**
     * Holds the latest pay errCode; it starts at 10000, which the success branch of onResp also
     * accepts.
     */
    private int error_code = 10000;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_pay_result;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        findViews();
        setListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passes the launching intent to the SDK, which dispatches it to onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    protected void findViews() {
        tv = (TextView) findViewById(R.id.tv_wxpay_result);
        mMyTitleView = (MyTitleView) findViewById(R.id.top_title);
        mMyTitleView.setBgColor(2, this);
        mMyTitleView.setVisibility(View.VISIBLE);
        mMyTitleView.setTitle("支付结果");
        mMyTitleView.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        mMyTitleView.setLeftBackGround(R.drawable.back_black);

        mMyTitleView.setRightButtonVisibility(View.INVISIBLE);
        iv_succ_or_fail = (ImageView) findViewById(R.id.iv_succ_or_fail);
        tv_succ_or_fail = (TextView) findViewById(R.id.tv_succ_or_fail);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        btn_operate = (Button) findViewById(R.id.btn_operate);

        // The description stays hidden until onResp shows it for a cancel or a failure.
        tv_desc.setVisibility(View.GONE);
    }

    protected void setListeners() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest result rather than
        // the launch intent.
        setIntent(intent);
        // Each redelivered intent is dispatched again, so onResp can run more than once on the
        // same instance.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are handled; any other response type is ignored and leaves the screen
        // open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            error_code = resp.errCode;
            // Example: errCode -2 shows the cancel text, posts the event, sets result 5001 and
            // finishes. errCode -5 falls to default and is treated as a failure.
            switch (error_code) {
                case 0:// 支付成功后的处理
                case 10000:
                    tv_succ_or_fail.setText("支付成功");
                    tv_desc.setVisibility(View.GONE);
                    iv_succ_or_fail.setBackgroundResource(R.mipmap.identify_success);
                    // All three branches post 4009 with the raw errCode, so subscribers tell
                    // success, cancel and failure apart by that code.
                    EventBus.getDefault().post(new OperatorEvent(4009, error_code, null));
                    LogUtil.showLog("支付成功回调", "支付成功回调" + error_code);
                    finish();
                    break;
                case -2:// 支付取消后的处理
                    tv_succ_or_fail.setText("支付取消");
                    tv_desc.setText("您的支付取消了，请返回重新支付！");
                    iv_succ_or_fail.setBackgroundResource(R.mipmap.identify_fail);
                    tv_desc.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new OperatorEvent(4009, error_code, null));
                    // Only the cancel branch sets a result code for the caller; success and
                    // failure leave the default result.
                    setResult(5001);
                    finish();
                    break;
                case -1:// 支付失败后的处理
                // Every code other than 0, 10000 and -2, including -1, ends up here.
                default:
                    iv_succ_or_fail.setBackgroundResource(R.mipmap.identify_fail);
                    tv_desc.setVisibility(View.VISIBLE);
                    tv_desc.setText("sorry!您的支付失败了，可能是由于您的卡内余额不足等原因!请返回选择其他方式进行支付");
                    tv_succ_or_fail.setText("支付失败");
                    EventBus.getDefault().post(new OperatorEvent(4009, error_code, null));
                    finish();
                    break;
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void refreshOrFinish() {
    }
}
