// Stand-in for XPopup 1.x written for this app: told when the user confirms a dialog.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
