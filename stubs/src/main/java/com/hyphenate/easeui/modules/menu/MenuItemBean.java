/* Stand-in for EaseIMKit's MenuItemBean: an item of a message's long-press menu. */
package com.hyphenate.easeui.modules.menu;

public class MenuItemBean {
    private final int itemId;
    private final CharSequence title;

    public MenuItemBean(int itemId, CharSequence title) {
        this.itemId = itemId;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public CharSequence getTitle() {
        return title;
    }
}
