/*
 * A two-button dialog configured from its arguments bundle: a title, content, two button labels, a
 * jumpType that picks a visual variant, and an icon resource. onCreate copies the arguments into
 * fields, and onInitView then applies them to the views that ButterKnife bound in onCreateView. A
 * tap on either button calls the matching callback, if one is set, and then dismisses the dialog.
 * The callbacks live only in fields set through the setters, not in the arguments.
 */
package com.briretia.xf.ui.common;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melladex.base.util.StringUtil;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseDialogFragment;

public class OperationDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_left)
    LinearLayout btnLeft;
    @BindView(R.id.btn_left_img)
    ImageView btnLeftImg;
    @BindView(R.id.btn_left_tv)
    TextView btnLeftTv;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.btn_right_tv)
    TextView btnRightTv;
    @BindView(R.id.btn_right)
    LinearLayout btnRight;
    @BindView(R.id.btn_right_img)
    ImageView btnRightImg;
    @BindView(R.id.tv_content_lay)
    ScrollView tvContentLay;
    Unbinder unbinder;
    private String title;
    private String content;
    private String leftBtn;
    private String rightBtn;

    /**
     * The -1 holds only when there are no arguments. With a bundle that lacks "jumpType", getInt
     * returns 0, so no variant branch matches either way.
     */
    private int jumpType = -1;
    /**
     * Despite its name, variant 3 shows this icon on the left button.
     */
    private int rightIcon;

    private OnOperationConfirmListen mOnOperationConfirmListen;
    private OnOperationCancelListen mOnOperationCancelListen;

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_fragment_operation;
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
            jumpType = bundle.getInt("jumpType");
            rightIcon = bundle.getInt("rightIcon");
        }
    }

    @Override
    protected void onInitView() {
        // Both icons start hidden, so only variant 2 or 3 brings one back.
        btnRightImg.setVisibility(View.GONE);
        btnLeftImg.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvContent.setText(content);
        // A null or empty label falls back to the default text for that button.
        btnLeftTv.setText(!StringUtil.isNullOrEmpty(leftBtn) ? leftBtn : "拒绝");
        btnRightTv.setText(!StringUtil.isNullOrEmpty(rightBtn) ? rightBtn : "同意");

        // Variant 1 is a single-button dialog: the left button and the divider are hidden, and the
        // back key is swallowed so the dialog can be closed only through the right button.
        if (jumpType == 1) {
            btnLeft.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            // getDialog() must be non-null here, so this relies on onInitView running after the
            // dialog has been created.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Key code 4 is KEYCODE_BACK; returning true consumes it so the dialog does
                    // not dismiss.
                    if (keyCode == 4) {
                        return true;
                    }
                    return false;
                }
            });
        } else if (jumpType == 2) {
            btnRightImg.setImageResource(rightIcon);
            btnRightImg.setVisibility(View.VISIBLE);
        } else if (jumpType == 3) {
            btnLeftImg.setImageResource(rightIcon);
            btnLeftImg.setVisibility(View.VISIBLE);
        } else if (jumpType == 4) {
            btnLeftTv.setTextColor(Color.parseColor("#B2B2B2"));
        } else if (jumpType == 5) {
            // Only variant 5 makes the scrolling content container visible, and the other variants
            // keep its visibility from the layout.
            tvContentLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings for this view.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The callback runs before dismiss(), so it still sees the dialog attached. A missing callback
     * just dismisses the dialog.
     */
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                if (mOnOperationCancelListen != null) {
                    mOnOperationCancelListen.setOperationCancel();
                }
                dismiss();
                break;
            case R.id.btn_right:
                if (mOnOperationConfirmListen != null) {
                    mOnOperationConfirmListen.setOperationConfirm();
                }
                dismiss();
                break;

        }
    }

    /**
     * The listener is read when a button is clicked, so it may be set after show().
     */
    public void setOnOperationConfirmListen(OnOperationConfirmListen listen) {
        mOnOperationConfirmListen = listen;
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
