// Stand-in for YImagePicker written for this app: settings for picking images from the gallery, then picking (optionally cropping) one.
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.selectconfig.CropConfig;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class MultiPickerBuilder {
    private final IPickerPresenter presenter;
    private final CropConfig cropConfig = new CropConfig();
    private int maxCount = 9;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        cropConfig.setCropRatio(x, y);
        return this;
    }

    /** Picks images (one, since nobody chooses more here; none if the count allows none). */
    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.deliver(activity, presenter, Math.min(1, maxCount), null, listener);
    }

    /** Picks one image and crops it as set. */
    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        ImagePicker.deliver(activity, presenter, 1, cropConfig, listener);
    }
}
