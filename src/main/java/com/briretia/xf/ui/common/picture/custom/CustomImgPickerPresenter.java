package com.briretia.xf.ui.common.picture.custom;

import android.content.Context;

import com.melladex.base.control.ToastUtil;
import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's hook into the image picker: the picker's messages show as the app's own toast.
 */
public class CustomImgPickerPresenter implements IPickerPresenter {

    @Override
    public void tip(Context context, String msg) {
        if (context != null && msg != null) {
            ToastUtil.show(msg, context);
        }
    }
}
