/*
 * The launch screen: once the view is ready it either shows the agreement dialog or starts a
 * countdown, and both paths end in toActivity. toActivity opens the welcome screen or the tab
 * screen, depending on the first-launch preference, and finishes the splash. Alongside this,
 * getParam requests the app parameters, and handleMsg saves the reply in preferences under
 * "param". The countdown is cancelled in onDestroy.
 */
package com.briretia.xf.ui.common;

import android.os.Bundle;
import android.os.Message;

import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.SplashTimeUtil;
import com.briretia.xf.utils.Urls;

public class SplashActivity extends BaseActivity {

    private SplashTimeUtil timeCountUtil;


    @Override
    protected int getLayoutResource() {
        return R.layout.common_splash;
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Both message codes arrive through the handler passed to UserApi in getParam.
            case 4001:
                hideProgress();
                Object obj = msg.obj;
                break;
            case 4002:
                NewsResponse<String> appParamResponse = (NewsResponse<String>) msg.obj;
                // The payload is stored only when arg1 is 1133, the same code getParam sends with
                // its request.
                if (msg.arg1 == 1133){
                    PreferencesManager.getInstance().putString("param",appParamResponse.getData());
                }
                break;
        }
    }

    @Override
    protected void onInitView() {

        super.onInitView();
        timeCountUtil = new SplashTimeUtil(3000L, 1000L, mContext);
        // The countdown's finish callback leads straight into the shared toActivity exit.
        timeCountUtil.setOnFinishListen(new TimeCountTextViewUtil.OnFinishListen() {
            @Override
            public void setFinish() {
                toActivity();
            }
        });

        // While the agreement flag is set, the countdown is not started, so the only ways forward
        // are the dialog's two buttons.
        if(PreferencesManager.getInstance().getProtcal()){
            //弹出隐私协议框
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            ProtcalDialogFragment protcalDialogFragment = new ProtcalDialogFragment();
            protcalDialogFragment.setArguments(bundle);
            protcalDialogFragment.show(getSupportFragmentManager(), "protca");
            // The listeners are attached after show(), which works because the dialog reads them
            // only when a button is clicked.
            protcalDialogFragment.setOnOperationConfirmListen(new ProtcalDialogFragment.OnOperationConfirmListen() {
                @Override
                public void setOperationConfirm() {
                    // Confirming clears the flag, so later launches skip the dialog and go through
                    // the countdown.
                    PreferencesManager.getInstance().setProtcal(false);
                    toActivity();
                }
            });
            protcalDialogFragment.setOnOperationCancelListen(new ProtcalDialogFragment.OnOperationCancelListen() {
                @Override
                public void setOperationCancel() {
                    // Declining closes the splash without opening any other screen.
                    finish();
                }
            });
        }else{
            timeCountUtil.start();
        }

        // The parameter request is sent on both paths, whether or not the dialog is shown.
        getParam();
    }

    private void toActivity(){
        // Only one of the two screens is opened, and the splash is then finished so the back
        // button does not return to it.
        if (PreferencesManager.getInstance().getFirstTime()) {
            UiManager.switcher(mContext, WelcomeActivity.class);
        } else {
            UiManager.switcher(mContext,TabsActivity.class);
        }
        finish();
    }


    /**
     * 获取系统参数
     */
    private void getParam() {
        UserApi.postMethod(handler, mContext, 1133, 1133, null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown exists once onInitView has run; cancelling it here stops it after the
        // activity is destroyed.
        if (timeCountUtil != null){
            timeCountUtil.cancel();
        }
    }
}
