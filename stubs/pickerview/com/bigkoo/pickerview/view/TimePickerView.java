// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this project from its callers:
// a DatePicker limited to the range given, instead of wheels. returnData() reports the date shown.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) current.setTimeInMillis(options.date.getTimeInMillis());
        // Only a date can be picked in this stub. The DatePicker changes year, month and day, and
        // the time of day stays as options.date (or the current time) set it. The library's
        // TimePickerView can also show hour, minute and second wheels through its type setting.
        DatePicker picker = new DatePicker(context);
        if (options.startDate != null) {
            picker.setMinDate(options.startDate.getTimeInMillis());
            if (current.before(options.startDate)) current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            picker.setMaxDate(options.endDate.getTimeInMillis());
            if (current.after(options.endDate)) current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        picker.init(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    current.set(year, month, day);
                    if (options.timeSelectChangeListener != null) {
                        options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
                    }
                });
        setUp(picker);
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(current.getTime(), clickView);
    }
}
