/*
 * A bottom popup, built on XPopup's BottomPopupView, that offers three ways to sign in. Each
 * option opens a login screen, records the choice under loginPosition in preferences, and
 * dismisses the popup. Tapping the close icon or the ll_main area only dismisses it.
 */
package com.briretia.xf.login.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melladex.base.manager.UiManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;
import com.briretia.xf.utils.PreferencesManager;

/**
 * 登录提示
 **/
public class LoginHintPop  extends BottomPopupView {
    private LinearLayout mLlToVip,mLlVip,mLlUser,mLlMain;
    private ImageView mIvFinish; // 取消
    /**
     * Kept for UiManager.switcher, which starts the chosen screen from it.
     */
    private Context mContext;

    public LoginHintPop(Context context) {
        super(context);
        this.mContext = context ;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_login_pop ;
    }

    @Override
    protected void onCreate() {
        // initView runs after super.onCreate, once the layout from getImplLayoutId is in place, so
        // findViewById can find the views.
        super.onCreate();

        initView();
    }

    private void initView() {
        mLlToVip = findViewById(R.id.ll_to_vip);
        mLlVip = findViewById(R.id.ll_vip);
        mLlUser = findViewById(R.id.ll_user);
        mIvFinish = findViewById(R.id.iv_finish);
        mLlMain = findViewById(R.id.ll_main);
        mLlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mLlToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ll_to_vip and ll_vip both open QuickLoginActivity and differ only in the
                // loginPosition they store, 1 or 2; ll_user opens LoginActivity and stores 0.
                UiManager.switcher(mContext, QuickLoginActivity.class);
                PreferencesManager.getInstance().putInt("loginPosition",1);
                dismiss();
            }
        });

        mLlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiManager.switcher(mContext,QuickLoginActivity.class);
                PreferencesManager.getInstance().putInt("loginPosition",2);
                dismiss();
            }
        });

        mLlUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiManager.switcher(mContext,LoginActivity.class);
                PreferencesManager.getInstance().putInt("loginPosition",0);
                dismiss();
            }
        });
        mLlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
