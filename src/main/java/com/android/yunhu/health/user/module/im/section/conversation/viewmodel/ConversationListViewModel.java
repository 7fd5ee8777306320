/*
 * Builds the conversation list from the IM chat manager's conversations and publishes it through
 * conversationInfoObservable as a successful Resource. The delete and read observables are exposed
 * as read-only LiveData.
 */
package com.android.yunhu.health.user.module.im.section.conversation.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.yunhu.health.user.module.im.common.net.Resource;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表：从服务器取会话；删除会话、标为已读的结果
 */
public class ConversationListViewModel extends ViewModel {

    private final MutableLiveData<Resource<Boolean>> deleteObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<Boolean>> readObservable = new MutableLiveData<>();
    private final MutableLiveData<Resource<List<EaseConversationInfo>>> conversationInfoObservable = new MutableLiveData<>();

    /**
     * 从 IM 服务器取会话，最新的在前
     */
    public void fetchConversationsFromServer() {
        List<EaseConversationInfo> conversations = new ArrayList<>();
        // Each item is inserted at index 0, which reverses the map's iteration order: values A, B,
        // C become the list C, B, A. An empty map publishes an empty list.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            conversations.add(0, info);
        }
        // setValue must run on the main thread, so call this method from there.
        conversationInfoObservable.setValue(Resource.success(conversations));
    }

    public LiveData<Resource<Boolean>> getDeleteObservable() {
        return deleteObservable;
    }

    public LiveData<Resource<Boolean>> getReadObservable() {
        return readObservable;
    }

    public LiveData<Resource<List<EaseConversationInfo>>> getConversationInfoObservable() {
        return conversationInfoObservable;
    }
}
