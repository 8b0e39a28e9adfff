// Stand-in for DiscreteScrollView written for this app: the direction the items run in.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
