/* Stand-in for EaseIMKit's EasePopupWindowHelper: a message's long-press menu (a PopupMenu on the
 * message), whose items the app may hide before it shows. */
package com.hyphenate.easeui.modules.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.function.Predicate;

public class EasePopupWindowHelper {
    private final PopupMenu popup;

    public EasePopupWindowHelper(Context context, View anchor) {
        popup = new PopupMenu(context, anchor);
    }

    /** Adds an item; an id of 0 (the app declares no such id) adds none. */
    public void addItem(int itemId, String title) {
        if (itemId != 0) popup.getMenu().add(0, itemId, popup.getMenu().size(), title);
    }

    public void findItemVisible(int itemId, boolean visible) {
        MenuItem item = popup.getMenu().findItem(itemId);
        if (item != null) item.setVisible(visible);
    }

    public void show(Predicate<MenuItemBean> onClick) {
        popup.setOnMenuItemClickListener(item -> onClick.test(new MenuItemBean(item.getItemId())));
        popup.show();
    }
}
