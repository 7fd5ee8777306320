/* Stand-in for EaseIMKit's EaseChatLayout: the chat's message list above its input menu; sends what the
 * input menu and the chat fragment give it, recalls, and shows a message's long-press menu (delete,
 * forward and, for one sent, recall), whose items the fragment handles (the kit has no actions of its
 * own for them, so showItemDefaultMenu changes nothing; nor does the stand-in IM service relay typing,
 * so neither does turnOnTypingMonitor). */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;

public class EaseChatLayout extends LinearLayout {
    final EaseChatFragment fragment;
    private final EaseChatMessageListLayout messageList;
    private final EaseChatInputMenu inputMenu;
    private OnRecallMessageResultListener recallListener;

    EaseChatLayout(Context context, EaseChatFragment fragment) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        messageList = new EaseChatMessageListLayout(context, this);
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context, this);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The id the app declares under this name, or 0. */
    static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageList;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    public void showItemDefaultMenu(boolean show) {
    }

    public void turnOnTypingMonitor(boolean on) {
    }

    public void setOnRecallMessageResultListener(OnRecallMessageResultListener listener) {
        recallListener = listener;
    }

    public String getInputContent() {
        return inputMenu.getEditText().getText().toString();
    }

    /** Puts "@username " into the input; autoAddAtSymbol false: the "@" is typed already. */
    public void inputAtUsername(String username, boolean autoAddAtSymbol) {
        inputMenu.getEditText().append((autoAddAtSymbol ? "@" : "") + username + " ");
    }

    void sendTextMessage(String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setBody(new EMTextMessageBody(text));
        sendMessage(message);
    }

    void sendImageMessage(Uri uri) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setBody(new EMImageMessageBody(uri));
        sendMessage(message);
    }

    public void sendVideoMessage(Uri uri, int duration) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VIDEO);
        message.setBody(new EMVideoMessageBody(uri, duration));
        sendMessage(message);
    }

    /** Sends to this chat's account; the fragment hears how it went. */
    public void sendMessage(EMMessage message) {
        message.setTo(fragment.conversationId);
        fragment.addMsgAttrsBeforeSend(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (message.getType() == EMMessage.Type.TXT) inputMenu.getEditText().setText("");
                messageList.refreshToLatest();
                fragment.onChatSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                fragment.onChatError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public void recallMessage(EMMessage message) {
        EMClient.getInstance().chatManager().asyncRecallMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                messageList.refreshMessages();
                if (recallListener != null) recallListener.recallSuccess(message);
            }

            @Override
            public void onError(int code, String error) {
                if (recallListener != null) recallListener.recallFail(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** A message long-pressed: unless the fragment handles it, its menu. */
    void onLongClick(View view, EMMessage message) {
        if (fragment.onBubbleLongClick(view, message)) return;
        Context context = view.getContext();
        EasePopupWindowHelper menu = new EasePopupWindowHelper(context, view);
        menu.addItem(id(context, "action_chat_delete"), "删除");
        menu.addItem(id(context, "action_chat_forward"), "转发");
        if (message.direct() == EMMessage.Direct.SEND) menu.addItem(id(context, "action_chat_recall"), "撤回");
        fragment.onPreMenu(menu, message);
        menu.show(item -> fragment.onMenuItemClick(item, message));
    }
}
