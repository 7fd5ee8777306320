/* Stand-in for Android-PickerView 4.1.9 (com.contrarywind; not served by the registry). */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Indexes of the selected entry in each wheel (0 for wheels not in use). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
