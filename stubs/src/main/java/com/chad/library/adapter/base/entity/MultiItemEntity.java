/* Stand-in for BRVAH 2.9 (not served by the registry): an item that names its row type for
 * BaseMultiItemQuickAdapter. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
