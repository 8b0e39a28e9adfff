package com.melladex.base.control;

import android.app.Activity;
import android.content.Context;

import com.melladex.base.widget.AlertProDialog;

/**
 * One app-wide loading dialog (the gif AlertProDialog). Showing a new one closes the previous one,
 * and dialogDissmiss closes whichever is up.
 */
public class DailogShowUtil {
    private static AlertProDialog dialog;

    /**
     * The context must be an Activity; any other context shows nothing.
     */
    public static synchronized void dialogShow(Context context) {
        dialogDissmiss();
        if (!(context instanceof Activity)) {
            return;
        }
        dialog = new AlertProDialog(context).builder();
        dialog.show();
    }

    public static synchronized void dialogDissmiss() {
        if (dialog != null) {
            dialog.dissmiss();
            dialog = null;
        }
    }
}
