/*
 * Builds a confirm dialog: showDailog passes its texts and listeners to a private ConfirmPopup,
 * which XPopup shows centred using the dialog_util_confirm layout. The popup fills its text views
 * and wires both buttons only in onCreate, once the dialog is being shown.
 */
package com.briretia.xf.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;

/**
 * Asks the user to confirm an action in a centred XPopup dialog.
 */
public class DialogUtil {

    /**
     * Shows content with a cancel and a confirm button labelled cancelText and confirmText.
     * Either button closes the dialog first; confirm then runs confirmListener, cancel runs
     * cancelListener when there is one (null: nothing happens).
     */
    public static void showDailog(Context context, String content, String cancelText, String confirmText,
                                  OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        // A new builder and popup are made on every call, so each dialog keeps its own texts and
        // listeners and no state is shared between calls.
        new XPopup.Builder(context)
                .asCustom(new ConfirmPopup(context, content, cancelText, confirmText, confirmListener, cancelListener))
                .show();
    }

    /**
     * Run by ConfirmPopup only after the cancel button has already dismissed the dialog.
     */
    public interface OnCancelListener {
        void onCancel();
    }

    private static class ConfirmPopup extends CenterPopupView {
        private final String content;
        private final String cancelText;
        private final String confirmText;
        private final OnConfirmListener confirmListener;
        private final OnCancelListener cancelListener;

        ConfirmPopup(Context context, String content, String cancelText, String confirmText,
                     OnConfirmListener confirmListener, OnCancelListener cancelListener) {
            super(context);
            this.content = content;
            this.cancelText = cancelText;
            this.confirmText = confirmText;
            this.confirmListener = confirmListener;
            this.cancelListener = cancelListener;
        }

        @Override
        protected int getImplLayoutId() {
            // This layout must contain TextViews with the ids dialog_util_content,
            // dialog_util_cancel and dialog_util_confirm, or the lookups and setText calls in
            // onCreate fail.
            return R.layout.dialog_util_confirm;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            ((TextView) findViewById(R.id.dialog_util_content)).setText(content);
            TextView tvCancel = findViewById(R.id.dialog_util_cancel);
            TextView tvConfirm = findViewById(R.id.dialog_util_confirm);
            tvCancel.setText(cancelText);
            tvConfirm.setText(confirmText);
            tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss comes before the listener, so anything the listener opens or closes
                    // happens after this dialog has started closing.
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The confirm listener is null-checked too, so with none the confirm button
                    // only closes the dialog.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    }
                }
            });
        }
    }
}
