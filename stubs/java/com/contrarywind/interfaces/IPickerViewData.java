// Stand-in for Android-PickerView written for this app: an item that names itself on a picker wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
