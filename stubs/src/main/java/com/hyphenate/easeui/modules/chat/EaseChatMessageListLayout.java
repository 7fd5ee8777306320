/* Stand-in for EaseIMKit's EaseChatMessageListLayout: the messages of one conversation, oldest first,
 * each on the side of its sender: a text, a picture, or its kind in brackets. Showing them marks them
 * read. A click or long press goes to the chat. */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageListLayout extends RecyclerView {
    private final EaseChatLayout chat;
    private final List<EMMessage> messages = new ArrayList<>();
    private String conversationId;
    private int chatType;

    EaseChatMessageListLayout(Context context, EaseChatLayout chat) {
        super(context);
        this.chat = chat;
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                row.setPadding(24, 12, 24, 12);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                bind((FrameLayout) holder.itemView, messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    void init(String conversationId, int chatType) {
        this.conversationId = conversationId;
        this.chatType = chatType;
        refreshMessages();
    }

    public void refreshMessages() {
        messages.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            // Only the messages that getAllMessages returns are shown. Unlike the kit's list,
            // there is no pull to load older messages from the database, so older messages never
            // appear here.
            messages.addAll(conversation.getAllMessages());
            conversation.markAllMessagesAsRead();
        }
        getAdapter().notifyDataSetChanged();
    }

    public void refreshToLatest() {
        refreshMessages();
        if (!messages.isEmpty()) scrollToPosition(messages.size() - 1);
    }

    public boolean isGroupChat() {
        return chatType == 2;
    }

    private void bind(FrameLayout row, EMMessage message) {
        row.removeAllViews();
        View bubble;
        if (message.getBody() instanceof EMImageMessageBody) {
            ImageView picture = new ImageView(row.getContext());
            picture.setImageURI(((EMImageMessageBody) message.getBody()).getLocalUri());
            picture.setBackgroundColor(Color.LTGRAY);
            bubble = picture;
        } else {
            TextView text = new TextView(row.getContext());
            text.setText(message.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) message.getBody()).getMessage() : "[" + message.getType().name().toLowerCase() + "]");
            text.setTextColor(Color.BLACK);
            bubble = text;
        }
        boolean mine = message.direct() == EMMessage.Direct.SEND;
        bubble.setBackgroundColor(mine ? Color.rgb(0xA8, 0xE0, 0x7A) : Color.WHITE);
        bubble.setPadding(20, 14, 20, 14);
        bubble.setOnClickListener(v -> chat.fragment.onBubbleClick(message));
        bubble.setOnLongClickListener(v -> {
            chat.onLongClick(v, message);
            return true;
        });
        int size = bubble instanceof ImageView ? 240 : FrameLayout.LayoutParams.WRAP_CONTENT;
        row.addView(bubble, new FrameLayout.LayoutParams(size, size, mine ? Gravity.END : Gravity.START));
    }
}
