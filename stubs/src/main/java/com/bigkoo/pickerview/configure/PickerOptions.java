/* Stand-in for Android-PickerView 4.1.9 (com.contrarywind; not served by the registry): the settings
 * a builder collects and hands to the picker view it builds. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public int layoutRes;
    public CustomListener customListener;
    /** Where show() puts the picker; null = the activity's content view. */
    public ViewGroup decorView;

    public int textSizeContent = 18;
    public int itemsVisibleCount = 7;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public boolean cancelable = true;

    public String labelYear = "";
    public String labelMonth = "";
    public String labelDay = "";
}
