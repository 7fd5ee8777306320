/* Stand-in for EaseIMKit's IChatExtendMenu: the chat's "+" panel of items (picture, camera, ...). */
package com.hyphenate.easeui.modules.chat.interfaces;

public interface IChatExtendMenu {
    void clear();

    void registerMenuItem(int nameRes, int drawableRes, int itemId);
}
