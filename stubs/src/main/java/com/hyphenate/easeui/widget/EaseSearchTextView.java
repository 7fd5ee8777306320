/* Stand-in for EaseIMKit's EaseSearchTextView: the search box text of a list. */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EaseSearchTextView extends TextView {
    public EaseSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
