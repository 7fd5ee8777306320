/*
 * Shows the chat conversation list on top of a base list fragment and keeps it current. When data
 * starts, it first caches the other party's user name, nickname and avatar, read from the ext map
 * of each local conversation's last message. It then loads conversations from the server on a
 * first install with no local conversations, or leaves loading to the base class otherwise.
 * ViewModel results and many LiveDataBus channels reload the list through loadDefaultData. Tapping
 * a row reads the last message's ext again and opens ChatActivity with nickname, avatar and order
 * id, or shows a toast when any of them is missing.
 */
package com.android.yunhu.health.user.module.im.section.chat.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.android.yunhu.health.lib.utils.toast.ToastUtil;
import com.android.solvovan.health.module.core.utils.GsonUtil;
import com.android.yunhu.health.user.module.im.ChatListUserInfo;
import com.android.yunhu.health.user.module.im.DemoHelper;
import com.android.yunhu.health.user.module.im.ImUserInfoBean;
import com.android.yunhu.health.user.module.im.R;
import com.android.yunhu.health.user.module.im.common.interfaceOrImplement.OnResourceParseCallback;
import com.android.yunhu.health.user.module.im.common.livedatas.LiveDataBus;
import com.android.yunhu.health.user.module.im.common.model.MessageItemBean;
import com.android.yunhu.health.user.module.im.common.net.Resource;
import com.android.yunhu.health.user.module.im.common.utils.ToastUtils;
import com.android.yunhu.health.user.module.im.section.base.IMBaseActivity;
import com.android.yunhu.health.user.module.im.section.chat.activity.ChatActivity;
import com.android.yunhu.health.user.module.im.section.chat.viewmodel.MessageViewModel;
import com.android.yunhu.health.user.module.im.section.conversation.viewmodel.ConversationListViewModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseSearchTextView;
import com.kongzue.takephoto.util.imagezip.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会话列表界面（展示跟具体用户的会话）
 */
public class ConversationListFragment extends EaseConversationListFragment implements View.OnClickListener {

    /**
     * Assigned in initViewModel, which initView calls; initData may call
     * fetchConversationsFromServer on it, so initView has to run first.
     */
    private ConversationListViewModel mViewModel;

    private EaseSearchTextView tvSearch;
    private List<ImUserInfoBean> userInfoList = new ArrayList<>();
    private ChatListUserInfo chatListUserInfo = new ChatListUserInfo();

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // This layout is shown whenever the adapter holds no items.
        conversationListLayout.getListAdapter().setEmptyLayoutId(R.layout.ease_layout_default_no_data);
        initViewModel();
        // The default item menu is turned off; onMenuItemClick below consumes any menu click
        // without acting.
        conversationListLayout.showItemDefaultMenu(false);
    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void initData() {
        // Runs before either loading branch, so the counterpart names and avatars are cached
        // before the list is filled.
        handleCustom();
        //第一次安装且本地没有会话时，从服务器获取会话列表
        if (DemoHelper.getInstance().isFirstInstall()
                && EMClient.getInstance().chatManager().getAllConversations().isEmpty()) {
            // The fetched list comes back through getConversationInfoObservable, which sets it on
            // the layout; the base initData is skipped in this branch.
            mViewModel.fetchConversationsFromServer();
        } else {
            super.initData();
        }
    }

    /**
     * 遍历所有聊天列表（聊天记录），获取NickName与Avatar进行保存，以便于后续进行显示
     * 会话、聊天记录。以 对方 为单位
     */
    private void handleCustom() {
        Map<String, EMConversation> allConversations = DemoHelper.getInstance().getChatManager().getAllConversations();
        for (Map.Entry<String, EMConversation> entry : allConversations.entrySet()) {
            EMConversation conversation = entry.getValue();
            EMMessage conversationMessage = conversation.getLastMessage();
            // A conversation with no last message has no ext to read, so it adds nothing to the
            // cache.
            if (conversationMessage == null) {
                continue;
            }
            // The ext map is written to JSON and read back to turn it into a typed
            // MessageItemBean.
            String ext = GsonUtil.Companion.getGson().toJson(conversationMessage.ext());
            MessageItemBean messageItemBean = GsonUtil.Companion.getGson().fromJson(ext, MessageItemBean.class);
            // The direction decides which side of the bean counts as the other party: a received
            // message gives isReceiver true.
            boolean isReceiver = conversationMessage.direct().equals(EMMessage.Direct.RECEIVE);
            MessageItemBean.ToUserInfo toUserInfo = messageItemBean.getToUserInfo(isReceiver);
            messageItemBean.getSendUserInfo(isReceiver);

            // Only the counterpart is cached, keyed by user name; a bean that gives no counterpart
            // is skipped.
            if (toUserInfo != null) {
                //仅保存 其他人 的
                DemoHelper.getInstance().setUserPhotoAndName(toUserInfo.getUserName(), toUserInfo.getNickName(), toUserInfo.getUserAvatar());
            }
        }
    }

    /**
     * 初始化 ConversationListViewModel 且关键操作交给了LiveDataBus进行处理
     */
    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(ConversationListViewModel.class);
        // A successful delete posts a message_change event and reloads the list from local data.
        mViewModel.getDeleteObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        // A successful mark-as-read does the same as a delete: it broadcasts message_change and
        // reloads.
        mViewModel.getReadObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                    conversationListLayout.loadDefaultData();
                }
            });
        });
        mViewModel.getConversationInfoObservable().observe(getViewLifecycleOwner(), response -> {
            parseResource(response, new OnResourceParseCallback<List<EaseConversationInfo>>(true) {
                @Override
                public void onSuccess(List<EaseConversationInfo> data) {
                    // The server result replaces whatever rows the layout showed.
                    conversationListLayout.setData(data);
                }
            });
        });
        //获取 通过LiveDataBus 传递的信息
        LiveDataBus messageChange = new ViewModelProvider(this).get(MessageViewModel.class).getMessageChange();
        //收到消息
        messageChange.with("notify_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        // Every EaseEvent channel here goes to loadList, which reloads only for the event types it
        // checks.
        messageChange.with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("group_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("chat_room_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        //联系人变化
        messageChange.with("contact_change", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);
        messageChange.with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), this::loadList);

        //来电或去电
        messageChange.with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
        //消息未发送
        messageChange.with("message_not_send", Boolean.class).observe(getViewLifecycleOwner(), this::refreshList);
    }

    /**
     * 刷新列表
     */
    private void refreshList(Boolean change) {
        // Null and false both leave the list as it is.
        if (change == null) {
            return;
        }
        if (change) {
            conversationListLayout.loadDefaultData();
        }
    }

    /**
     * 加载列表
     */
    private void loadList(EaseEvent event) {
        if (event == null) {
            return;
        }
        // An event of any type not listed here arrives on a channel but causes no reload.
        if (event.isMessageChange() || event.isNotifyChange()
                || event.isGroupLeave() || event.isChatRoomLeave()
                || event.isContactChange() || event.type == EaseEvent.TYPE.CHAT_ROOM
                || event.isGroupChange()) {
            conversationListLayout.loadDefaultData();
        }
    }

    public <T> void parseResource(Resource<T> response, OnResourceParseCallback<T> callback) {
        // The response is handed on only when the host is an IMBaseActivity; under any other host
        // neither callback runs, so observers above never update the list.
        if (mContext instanceof IMBaseActivity) {
            ((IMBaseActivity) mContext).parseResource(response, callback);
        }
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        // Returning true marks the menu click as handled, and nothing more happens.
        return true;
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.tv_search) {


        }
    }

    @Override
    public void notifyItemChange(int position) {
        super.notifyItemChange(position);
        // After the base class updates the row, a message_change event is posted so listeners on
        // that channel can refresh.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
    }

    @Override
    public void notifyAllChange() {
        super.notifyAllChange();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The base click handling runs before the chat screen is opened.
        super.onItemClick(view, position);
        EaseConversationInfo conversation = conversationListLayout.getItem(position);
        // Only rows backed by an EMConversation open a chat; other rows get just the base
        // handling.
        if (conversation.getInfo() instanceof EMConversation) {
            EMConversation conversationInfo = (EMConversation) conversation.getInfo();

            //解析出 NickName&Avatar
            EMMessage conversationMessage = conversationInfo.getLastMessage();
            // Without a last message there is no ext, so no nickname, avatar or order id can be
            // read.
            if (conversationMessage == null) {
                ToastUtil.showLong("数据问题，请联系工作人员！");
                return;
            }
            String ext = GsonUtil.Companion.getGson().toJson(conversationMessage.ext());
            MessageItemBean messageItemBean = GsonUtil.Companion.getGson().fromJson(ext, MessageItemBean.class);
            // The same direction rule as in handleCustom picks the other party from the bean.
            boolean isReceiver = conversationMessage.direct().equals(EMMessage.Direct.RECEIVE);
            MessageItemBean.ToUserInfo toUserInfo = messageItemBean.getToUserInfo(isReceiver);
            // All four values must be present: for example, an empty order id alone shows the
            // toast and stops navigation.
            if (toUserInfo == null
                    || StringUtil.isEmpty(toUserInfo.getNickName()) || StringUtil.isEmpty(toUserInfo.getUserAvatar())
                    || StringUtil.isEmpty(messageItemBean.getOrderId())) {
                ToastUtil.showLong("数据问题，请联系工作人员！");
                return;
            }
            // The chat type comes from the conversation; the conversation id, nickname, avatar and
            // order id are passed to ChatActivity.
            ChatActivity.actionStart(mContext, conversationInfo.conversationId(), EaseCommonUtils.getChatType(conversationInfo),
                    toUserInfo.getNickName(), toUserInfo.getUserAvatar(), messageItemBean.getOrderId());

        }
    }
}
