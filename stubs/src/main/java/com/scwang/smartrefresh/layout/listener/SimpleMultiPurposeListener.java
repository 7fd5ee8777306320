/* Stand-in for SmartRefreshLayout 1.1 (not served by the registry): a listener with empty methods
 * to override; the layout reports every header movement to onHeaderMoving. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Only onHeaderMoving here; the library's class has many more empty callbacks.
 */
public class SimpleMultiPurposeListener {
    /** offset is how far (px) the header is pulled in; percent = offset / headerHeight. */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }
}
