// Stand-in for YImagePicker written for this app: the app's hook into the picker; here it only shows the picker's messages to the user.
package com.ypx.imagepicker.presenter;

import android.content.Context;

public interface IPickerPresenter {
    void tip(Context context, String msg);
}
