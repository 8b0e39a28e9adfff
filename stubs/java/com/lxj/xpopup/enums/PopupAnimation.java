// Stand-in for XPopup 1.x written for this app: the ways a popup's content can appear.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Slides down from above its place while fading in. */
    TranslateAlphaFromTop
}
