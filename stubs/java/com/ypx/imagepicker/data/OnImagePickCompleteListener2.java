// Stand-in for YImagePicker written for this app: receives the picked images, or why there are none.
package com.ypx.imagepicker.data;

import com.ypx.imagepicker.bean.PickerError;

public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
