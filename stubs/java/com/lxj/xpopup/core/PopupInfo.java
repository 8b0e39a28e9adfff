// Stand-in for XPopup 1.x written for this app: the display options an XPopup.Builder gives a popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean moveUpToKeyboard = true;
    public boolean autoOpenSoftInput = false;
    public boolean hasShadowBg = true;
    /** null shows the popup without an animation. */
    public PopupAnimation popupAnimation;
}
