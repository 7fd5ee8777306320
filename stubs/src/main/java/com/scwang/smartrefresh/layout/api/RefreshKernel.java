/* Stand-in for SmartRefreshLayout 1.1 (not served by the registry): the layout's handle given to a
 * header/footer in onInitialized. Nothing in the app calls into it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
