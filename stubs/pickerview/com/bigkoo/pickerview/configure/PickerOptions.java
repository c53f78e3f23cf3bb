// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project from its callers:
// the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public boolean isDialog;
    public boolean outSideCancelable = true;
    public int submitColor;
    public int cancelColor;
    public String titleText;
    public int titleColor;
    public int titleSize = 18;
    public int subCalSize = 17;
    public int contentTextSize = 18;
    public String[] labels = new String[3];
    public boolean restoreItem;

    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;

    public OnOptionsSelectListener optionsSelectListener;
}
