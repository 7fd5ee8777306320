/* Stand-in for Android-PickerView 4.1.9 (com.contrarywind; not served by the registry): called with
 * the picker's custom layout (setLayoutRes) once it is inflated, to wire its buttons. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
