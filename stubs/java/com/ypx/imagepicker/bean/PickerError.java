// Stand-in for YImagePicker written for this app: why a pick produced no images.
package com.ypx.imagepicker.bean;

public enum PickerError {
    /** The screen that asked had closed. */
    CANCEL,
    /** The image file could not be written. */
    SAVE_FAILED
}
