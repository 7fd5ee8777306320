/* Stand-in for Android-PickerView 4.1.9 (com.contrarywind; not served by the registry): a picker with
 * one wheel over the list given to setPicker (entries shown by toString()). returnData() reports the
 * selected index to the OnOptionsSelectListener. */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelColumn wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel("");
    }

    public void setPicker(List<T> optionsItems) {
        List<String> texts = new ArrayList<>();
        if (optionsItems != null) {
            for (T item : optionsItems) {
                // Always toString(); the library shows IPickerViewData items by their
                // getPickerViewText().
                texts.add(item == null ? "" : item.toString());
            }
        }
        wheel.setItems(texts);
        wheel.setCurrent(0);
    }

    /** Hands the current selection to the select listener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getCurrent(), 0, 0, rootView);
        }
    }
}
