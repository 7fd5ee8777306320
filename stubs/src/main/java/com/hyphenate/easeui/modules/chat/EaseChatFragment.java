/* Stand-in for EaseIMKit's EaseChatFragment (the Easemob UI kit, not served): a one-to-one chat, built
 * in code (EaseChatLayout), with the conversation of the arguments "conversationId" and "chatType".
 * Subclasses change it through the hooks below. The "+" panel's picture item asks for a picture with
 * ACTION_GET_CONTENT, its camera item with ACTION_IMAGE_CAPTURE (the camera's thumbnail, extra "data"),
 * and the picture is sent. The kit finds the items and menu entries by the ids the app declares:
 * extend_item_picture, extend_item_take_picture, action_chat_delete, action_chat_forward and
 * action_chat_recall. */
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EaseChatFragment extends Fragment {
    private static final int REQUEST_PICTURE = 0x7E01;
    private static final int REQUEST_CAMERA = 0x7E02;

    protected EaseChatLayout chatLayout;
    protected String conversationId;
    protected int chatType;
    protected Activity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationId = requireArguments().getString("conversationId");
        chatType = requireArguments().getInt("chatType", 1);
        chatLayout = new EaseChatLayout(inflater.getContext(), this);
        return chatLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public void initView() {
    }

    public void initListener() {
    }

    /** Shows the conversation's messages (and marks them read). */
    public void initData() {
        chatLayout.getChatMessageListLayout().init(conversationId, chatType);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected void selectVideoFromLocal() {
    }

    public void onChatExtendMenuItemClick(View view, int itemId) {
        if (itemId == EaseChatLayout.id(view.getContext(), "extend_item_picture")) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
        } else if (itemId == EaseChatLayout.id(view.getContext(), "extend_item_take_picture")) {
            // No EXTRA_OUTPUT is passed, so only the thumbnail comes back, while EaseIMKit hands
            // the camera a file to hold the full photo.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_PICTURE && data.getData() != null) {
            chatLayout.sendImageMessage(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getParcelableExtra("data") != null) {
            File photo = new File(mContext.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(photo)) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                onChatError(400, "can't keep the photo: " + e.getMessage());
                return;
            }
            chatLayout.sendImageMessage(Uri.fromFile(photo));
        }
    }

    public void onChatError(int code, String errorMsg) {
    }

    public void onOtherTyping(String action) {
    }

    /** Before a message's menu shows: the app may hide items. */
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {
    }

    /** A message's menu item chosen; true when the app handled it. */
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        return false;
    }

    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    /** A message long-pressed; true when the app handled it, else its menu shows. */
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    public void onUserAvatarClick(String username) {
    }

    public void onUserAvatarLongClick(String username) {
    }

    /** A message the server has taken. */
    public void onChatSuccess(EMMessage message) {
    }

    /** A message about to be sent: the app may add attributes. */
    public void addMsgAttrsBeforeSend(EMMessage message) {
    }
}
