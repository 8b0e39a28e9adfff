// Stand-in for Android-PickerView written for this app: the settings a builder hands to the picker it builds.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    /** 0: the picker builds its own bar and wheels. */
    public int layoutRes;
    public CustomListener customListener;
    public String titleText;
    public Integer bgColor;
    public Integer dividerColor;
    public Integer textColorOut;
    public Integer textColorCenter;

    /** Year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean centerLabel;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
