/*
 * A bottom popup with one text field whose text goes to a send callback. Sending happens either
 * from the keyboard action with id 4 or from the finish button. initPopupContent finds the field,
 * applies the optional hint and installs both handlers. Each handler refuses empty, untrimmed text
 * with a toast and otherwise sends the text and dismisses. Every dismissal also reports to the
 * same callback through onDissmiss.
 */
package com.briretia.xf.ui.comment.fragment;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.briretia.xf.R;

public class EditTextBottomPopup extends BottomPopupView {


    private EditText et_comment;

    private Context context;

    private OnEditSendClick onEditSendClick;
    /**
     * Null keeps the layout's own hint; the value is stored in the constructor and applied only
     * when the content is initialised.
     */
    private String hint;

    public OnEditSendClick getOnEditSendClick() {
        return onEditSendClick;
    }

    public void setOnEditSendClick(OnEditSendClick onEditSendClick) {
        this.onEditSendClick = onEditSendClick;
    }
    public EditTextBottomPopup(Context context,String hint) {
        super(context);
        this.context=context;
        this.hint=hint;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.commend_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        et_comment = findViewById(R.id.et_comment);
        if(hint != null){
            et_comment.setHint(hint);
        }
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the action with id 4 is consumed, and it is consumed even when the text is
                // empty; returning false for other actions lets the field's default handling run.
                if (actionId == 4) {
                    if(!StringUtil.isNullOrEmpty(et_comment.getText().toString())){
                        if (onEditSendClick != null) {
                            onEditSendClick.send(et_comment.getText().toString());
                        }
                        dismiss();
                    }else {
                        ToastUtil.show("请输入要说的内容", context);
                    }
                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtil.isNullOrEmpty(et_comment.getText().toString())){
                    ToastUtil.show("请输入要说的内容", context);
                    return;
                }
                if (onEditSendClick != null) {
                    onEditSendClick.send(et_comment.getText().toString());
                }

                dismiss();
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
        // Runs on every dismissal, including the one that follows a send, so listeners get
        // onDissmiss after send.
        if (onEditSendClick != null) {
            onEditSendClick.onDissmiss();
        }

        Log.e("tag", "CustomEditTextBottomPopup  onDismiss");
    }

    /**
     * Looks the field up again in the content view to read its current text, so the content must
     * already be inflated.
     */
    public String getComment() {
        EditText et_comment = (EditText) findViewById(R.id.et_comment);
        return et_comment.getText().toString();
    }



    public interface OnEditSendClick{
        void send(String str);
        void onDissmiss();
    }
}
