/* Stand-in for SmartRefreshLayout 1.1 (not served by the registry): makes the footer for a layout
 * that has none in its XML. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
