/*
 * An agreement dialog that shows a fixed notice with two tappable, highlighted titles, each
 * opening its own agreement screen. Its arguments are copied into fields in onCreate, and
 * onInitView builds the notice text, while ButterKnife binds the views in onCreateView. The left
 * and right buttons call the cancel and confirm callbacks, if set, and then dismiss the dialog.
 * The callbacks live only in fields set through the setters.
 */
package com.briretia.xf.ui.common;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melladex.base.base.BaseDialogFragment;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.manager.UiManager;
import com.briretia.xf.R;
import com.briretia.xf.widget.MaxHeightScrollView;

public class ProtcalDialogFragment extends BaseDialogFragment {


    @BindView(R.id.tv_protcal_title)
    TextView tvProtcalTitle;
    @BindView(R.id.scroll_view)
    MaxHeightScrollView scrollView;
    @BindView(R.id.protcal_dialog_content)
    TextView protcalDialogContent;
    @BindView(R.id.btn_protcal_left)
    TextView btnProtcalLeft;
    @BindView(R.id.btn_protcal_right)
    TextView btnProtcalRight;

    private Unbinder unbinder;

    private String title;
    private String content;
    private String leftBtn;
    private String rightBtn;

    private int jumpType = -1;

    private ProtcalDialogFragment.OnOperationConfirmListen mOnOperationConfirmListen;
    private ProtcalDialogFragment.OnOperationCancelListen mOnOperationCancelListen;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_dialog_fragment_protcal;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            content = bundle.getString("content");
            leftBtn = bundle.getString("leftBtn");
            rightBtn = bundle.getString("rightBtn");
            // The arguments key here is "type", not "jumpType" as in OperationDialogFragment.
            jumpType = bundle.getInt("type");
        }

    }

    @Override
    protected void onInitView() {
        // Caps the scroll area at a quarter of the screen height, for example 480 px on a 1920 px
        // tall screen, so a long notice scrolls inside it.
        scrollView.setMaxHeight(ScreenUtil.getScreenHeight(getActivity())/4);

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("请您在使用之前点击阅读《用户协议》与《隐私政策》,如果同意，请点击下方“同意”按钮开启应用服务。");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UiManager.switcher(mContext, RegisterProtoclActivity.class);
            }
        };
        // Offsets are character indices into the appended text, with an exclusive end: 11..17
        // covers 《用户协议》, including its brackets. Changing the text above requires moving these
        // offsets.
        style.setSpan(clickableSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F3286D"));
        style.setSpan(foregroundColorSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second clickable span opens PrivacyActivity.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UiManager.switcher(mContext, PrivacyActivity.class);
            }
        };

        // 18..24 covers 《隐私政策》, skipping the 与 at index 17 between the two titles.
        style.setSpan(clickableSpan1, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#F3286D")), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick, so
        // the two titles would be coloured but inert.
        protcalDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        protcalDialogContent.setText(style);

    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder is kept so onDestroyView can release the bindings for this view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setOnOperationConfirmListen(OnOperationConfirmListen listen) {
        mOnOperationConfirmListen = listen;
    }


    /**
     * The callback runs before dismiss(); other ids fall through to default and do nothing.
     */
    @OnClick({R.id.btn_protcal_left, R.id.btn_protcal_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_protcal_left:
                if (mOnOperationCancelListen != null) {
                    mOnOperationCancelListen.setOperationCancel();
                }
                dismiss();
                break;
            case R.id.btn_protcal_right:
                if (mOnOperationConfirmListen != null) {
                    mOnOperationConfirmListen.setOperationConfirm();
                }
                dismiss();
                break;
            default:
                break;

        }
    }

    public void setOnOperationCancelListen(OnOperationCancelListen listen) {
        mOnOperationCancelListen = listen;
    }


    public interface OnOperationConfirmListen {
        public void setOperationConfirm();
    }

    public interface OnOperationCancelListen {
        public void setOperationCancel();
    }
}
