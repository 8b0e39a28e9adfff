package com.melladex.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melladex.base.R;

/**
 * Alert dialog with a title, a message or an input box, and one or two buttons. builder() must run
 * before any setter. Buttons do not close the dialog by themselves: their listeners call dismiss().
 * The message shows once set; setInput shows the input box in its place, setInputHint shows the box
 * under it.
 */
public class P2pAlertDialog {
    private Context context;
    private Dialog dialog;
    private Display display;
    private LinearLayout lLayoutBg;
    private TextView txtTitle;
    private TextView txtMsg;
    private EditText edtInput;
    private Button btnNeg;
    private Button btnPos;
    private boolean showMsg = false;
    private boolean showInput = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean cancelBtn = true;

    public P2pAlertDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public P2pAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_p2p_alert, null);
        lLayoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        txtTitle = (TextView) view.findViewById(R.id.txt_title);
        txtMsg = (TextView) view.findViewById(R.id.txt_msg);
        edtInput = (EditText) view.findViewById(R.id.edt_input);
        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        edtInput.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.TransparentStyle);
        dialog.setContentView(view);
        // 85% of the display width, as high as the content.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85),
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * A null or empty title leaves the title row hidden.
     */
    public P2pAlertDialog setTitle(String title) {
        if (title != null && title.length() > 0) {
            txtTitle.setText(title);
            txtTitle.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public P2pAlertDialog setMsg(String msg) {
        showMsg = true;
        txtMsg.setText(msg == null ? "" : msg);
        return this;
    }

    public P2pAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * false hides the negative button even when one is set.
     */
    public P2pAlertDialog setCancelBtn(boolean show) {
        cancelBtn = show;
        return this;
    }

    /**
     * The hint of the input box.
     */
    public P2pAlertDialog setEdt(String hint) {
        edtInput.setHint(hint);
        return this;
    }

    public P2pAlertDialog setEdtContent(String content) {
        edtInput.setText(content);
        if (content != null) {
            edtInput.setSelection(edtInput.getText().length());
        }
        return this;
    }

    /**
     * The input box instead of the message.
     */
    public P2pAlertDialog setInput(boolean input) {
        showInput = input;
        if (input) {
            showMsg = false;
        }
        return this;
    }

    /**
     * The input box under the message.
     */
    public P2pAlertDialog setInputHint(boolean inputHint) {
        showInput = inputHint;
        return this;
    }

    /**
     * The text typed in the input box.
     */
    public String getEdt() {
        return edtInput.getText().toString();
    }

    public P2pAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text == null || text.length() == 0 ? DialogManager.confirm : text);
        btnPos.setOnClickListener(clickOrDismiss(listener));
        return this;
    }

    public P2pAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text == null || text.length() == 0 ? DialogManager.cancel : text);
        btnNeg.setOnClickListener(clickOrDismiss(listener));
        return this;
    }

    /**
     * Without a listener the button just closes the dialog.
     */
    private View.OnClickListener clickOrDismiss(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        };
    }

    public void show() {
        txtMsg.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        edtInput.setVisibility(showInput ? View.VISIBLE : View.GONE);
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn && cancelBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
