/* Stand-in for EaseIMKit's EaseConversationListLayout: the conversations, the one with the latest
 * message first, each with the other account's name (from EaseIM's user provider, else the account),
 * its last message and the count of those unread; or the app's empty layout when there are none. The
 * stand-in shows no row menu, so showItemDefaultMenu changes nothing. */
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListLayout extends RecyclerView {
    private final EaseConversationListFragment fragment;
    private final ListAdapter adapter = new ListAdapter();

    EaseConversationListLayout(Context context, EaseConversationListFragment fragment) {
        super(context);
        this.fragment = fragment;
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public void showItemDefaultMenu(boolean show) {
    }

    public void loadDefaultData() {
        List<EaseConversationInfo> rows = new ArrayList<>();
        // Each row goes to the front, so the list runs in the reverse of the order in which the
        // conversation map's values are iterated. Nothing here sorts by message time or pins any
        // conversation to the top, unlike the kit, whose layout sorts conversations by their
        // latest message.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EaseConversationInfo row = new EaseConversationInfo();
            row.setInfo(conversation);
            rows.add(0, row);
        }
        setData(rows);
    }

    public void setData(List<EaseConversationInfo> data) {
        adapter.data = new ArrayList<>(data);
        adapter.notifyDataSetChanged();
    }

    public EaseConversationInfo getItem(int position) {
        return adapter.data.get(position);
    }

    public class ListAdapter extends Adapter<ViewHolder> {
        private List<EaseConversationInfo> data = new ArrayList<>();
        private int emptyLayoutId;

        public void setEmptyLayoutId(int layoutId) {
            emptyLayoutId = layoutId;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.isEmpty() && emptyLayoutId != 0 ? 1 : data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return data.isEmpty() ? 1 : 0;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = viewType == 1 ? LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (data.isEmpty()) return;
            Object info = data.get(position).getInfo();
            if (!(info instanceof EMConversation)) return;
            EMConversation conversation = (EMConversation) info;
            EaseUser user = EaseIM.getInstance().getUserProvider() == null ? null
                    : EaseIM.getInstance().getUserProvider().getUser(conversation.conversationId());
            String name = user == null || user.getNickname() == null ? conversation.conversationId() : user.getNickname();
            EMMessage last = conversation.getLastMessage();
            int unread = conversation.getUnreadMsgCount();
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(unread > 0 ? name + " (" + unread + ")" : name);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType().name().toLowerCase() + "]");
            holder.itemView.setOnClickListener(v -> fragment.onItemClick(v, holder.getAdapterPosition()));
        }
    }
}
