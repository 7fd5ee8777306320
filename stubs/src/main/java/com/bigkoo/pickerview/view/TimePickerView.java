/* Stand-in for Android-PickerView 4.1.9 (com.contrarywind; not served by the registry): a date
 * picker with year (1900-2100), month and day wheels, starting at today. returnData() reports the
 * selected date (at 00:00 local time) to the OnTimeSelectListener. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final WheelColumn yearWheel;
    private final WheelColumn monthWheel;
    private final WheelColumn dayWheel;

    public TimePickerView(PickerOptions options) {
        super(options);
        yearWheel = addWheel(options.labelYear);
        monthWheel = addWheel(options.labelMonth);
        dayWheel = addWheel(options.labelDay);
        yearWheel.setItems(numbers(START_YEAR, END_YEAR));
        monthWheel.setItems(numbers(1, 12));

        Calendar today = Calendar.getInstance();
        yearWheel.setCurrent(today.get(Calendar.YEAR) - START_YEAR);
        monthWheel.setCurrent(today.get(Calendar.MONTH));
        updateDays();
        dayWheel.setCurrent(today.get(Calendar.DAY_OF_MONTH) - 1);

        WheelColumn.OnChangeListener onMonthChange = new WheelColumn.OnChangeListener() {
            @Override
            public void onChanged(int index) {
                updateDays();
            }
        };
        yearWheel.setOnChangeListener(onMonthChange);
        monthWheel.setOnChangeListener(onMonthChange);
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.valueOf(i));
        return list;
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(START_YEAR + yearWheel.getCurrent(), monthWheel.getCurrent(), 1);
        dayWheel.setItems(numbers(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Hands the selected date to the select listener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(START_YEAR + yearWheel.getCurrent(), monthWheel.getCurrent(), dayWheel.getCurrent() + 1);
            // The picker's rootView is passed here as the clicked view, where the library passes
            // the view given to show(View), or null when the picker was shown without one.
            mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), rootView);
        }
    }
}
