/* Stand-in for EaseIMKit's MenuItemBean: an item of a message's long-press menu. */
package com.hyphenate.easeui.modules.menu;

public class MenuItemBean {
    private final int itemId;

    public MenuItemBean(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
