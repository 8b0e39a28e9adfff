package com.briretia.xf.ui.common.picture;

import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.ui.common.picture.custom.CustomImgPickerPresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

/**
 * Opens the image picker for the app's screens: several photos for a comment, an application or
 * a chat, or one cropped photo for an avatar or a licence.
 */
public class PictureUtil {

    /**
     * Picks up to maxCount images from the gallery, less those already chosen (selected may be
     * null); nothing opens when there is no room left. The images come to listener.
     */
    public static void chooseImage(CustomImgPickerPresenter presenter, int maxCount, int cropRatioX, int cropRatioY,
                                   boolean showCamera, BaseActivity activity, OnImagePickCompleteListener2 listener,
                                   ArrayList<ImageItem> selected) {
        int count = maxCount - (selected == null ? 0 : selected.size());
        if (count <= 0) {
            return;
        }
        // The picker here has no camera row and crops no multi-pick, so showCamera and the ratio
        // change nothing yet.
        ImagePicker.withMulti(presenter)
                .setMaxCount(count)
                .setCropRatio(cropRatioX, cropRatioY)
                .pick(activity, listener);
    }

    /**
     * Picks one image and crops it to cropRatioX:cropRatioY; the listener reads the cropped file
     * from ImageItem.getCropUrl().
     */
    public static void pickAndCrop(CustomImgPickerPresenter presenter, boolean isCircle, int cropRatioX, int cropRatioY,
                                   boolean showCamera, BaseActivity activity, OnImagePickCompleteListener listener) {
        // isCircle and showCamera are the callers' wishes; the picker here crops to a rectangle
        // from the gallery.
        ImagePicker.withMulti(presenter)
                .setMaxCount(1)
                .setCropRatio(cropRatioX, cropRatioY)
                .crop(activity, listener);
    }
}
