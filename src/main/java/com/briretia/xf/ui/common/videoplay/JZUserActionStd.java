package com.briretia.xf.ui.common.videoplay;

/**
 * Extends JZUserAction with three more action codes, 101 to 103.
 */
public interface JZUserActionStd extends JZUserAction {

    int ON_CLICK_START_THUMB = 101;
    int ON_CLICK_BLANK = 102;
    int ON_CLICK_START_WIFIDIALOG = 103;

}
