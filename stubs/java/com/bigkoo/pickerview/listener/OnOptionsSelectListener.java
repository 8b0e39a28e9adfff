// Stand-in for Android-PickerView written for this app: told the chosen wheel positions when an options picker confirms.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
