/*
 * Shows a centered popup with a six-cell password grid under the title "输入支付密码" and hands the
 * finished password to the listener set through setChooseListen. The views are looked up in
 * onCreate through initView, so they exist only after the popup library builds the content.
 * Tapping the close icon dismisses the popup. If no listener is set, finished input is ignored and
 * the popup stays open.
 */
package com.briretia.xf.ui.common.pop;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melladex.base.util.StringUtil;
import com.jungly.gridpasswordview.GridPasswordView;
import com.lxj.xpopup.core.CenterPopupView;
import com.briretia.xf.R;

public class PayPwdPop extends CenterPopupView {
    private ImageView ivFinish;
    private TextView tvTitleName;
    private Context mContext;
    private int jumpType;
    private GridPasswordView gridPasswordView;
    /**
     * Null until setChooseListen is called, so every use is guarded by a null check.
     */
    private OnChooseListen chooseListen;

    public void setChooseListen(OnChooseListen chooseListen) {
        this.chooseListen = chooseListen;
    }

    /**
     * A null bundle leaves jumpType at 0, the same as a bundle without the "jumpType" key.
     */
    public PayPwdPop(Context context, Bundle bundle) {
        super(context);
        mContext = context;
        if (bundle != null) {
            jumpType = bundle.getInt("jumpType");
        }
    }

    public PayPwdPop(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.common_pop_pay_pwd;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before the title and click listener are set, because those fields are null
        // until initView finds them.
        initView();
        tvTitleName.setText("输入支付密码");
        ivFinish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ivFinish = findViewById(R.id.iv_finish);
        tvTitleName = findViewById(R.id.tv_title_name);
        gridPasswordView = findViewById(R.id.gridPasswordView);
        // Only the finish callback does anything, so intermediate input is not reported.
        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String password) {

            }
            @Override
            public void onInputFinish(String password) {
                // Only a non-empty six-character value is forwarded, so a five-character value
                // such as "12345" is dropped.
                if (!StringUtil.isNullOrEmpty(password) && password.length()==6) {
                    if (chooseListen != null) {
                        chooseListen.setOnChoose(password);
                    }
                }
            }
        });


    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomEditTextBottomPopup  onDismiss");
    }

    /**
     * Callback that receives the six-character password; the popup does not dismiss itself after
     * calling it.
     */
    public interface OnChooseListen {
        void setOnChoose(String password);
    }
}
