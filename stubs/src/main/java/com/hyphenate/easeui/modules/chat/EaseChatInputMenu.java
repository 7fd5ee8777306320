/* Stand-in for EaseIMKit's EaseChatInputMenu: the input row (text, "+" and "发送", which sends the text)
 * and below it the "+" panel of the items registered, which the "+" button shows or hides. One view
 * serves as both the primary and the extend menu. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;

public class EaseChatInputMenu extends LinearLayout implements IChatPrimaryMenu, IChatExtendMenu {
    private final EaseChatLayout chat;
    private final EditText input;
    private final LinearLayout extendMenu;

    EaseChatInputMenu(Context context, EaseChatLayout chat) {
        super(context);
        this.chat = chat;
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        input = new EditText(context);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                chat.fragment.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        row.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        // The text stays in the input here until the send succeeds, and only a text message's
        // success clears it; the kit's primary menu empties the input as soon as 发送 is tapped,
        // before the message is sent.
        send.setOnClickListener(v -> chat.sendTextMessage(input.getText().toString()));
        row.addView(send);
        addView(row);
        extendMenu = new LinearLayout(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);
        more.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public IChatPrimaryMenu getPrimaryMenu() {
        return this;
    }

    public IChatExtendMenu getChatExtendMenu() {
        return this;
    }

    /** The stand-in has no emoji panel: every style shows the same row. */
    @Override
    public void setMenuShowType(EaseInputMenuStyle style) {
    }

    @Override
    public EditText getEditText() {
        return input;
    }

    @Override
    public void clear() {
        extendMenu.removeAllViews();
    }

    @Override
    public void registerMenuItem(int nameRes, int drawableRes, int itemId) {
        TextView item = new TextView(getContext());
        item.setId(itemId);
        item.setText(nameRes);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setPadding(24, 16, 24, 16);
        item.setOnClickListener(v -> {
            extendMenu.setVisibility(GONE);
            chat.fragment.onChatExtendMenuItemClick(v, itemId);
        });
        extendMenu.addView(item);
    }
}
