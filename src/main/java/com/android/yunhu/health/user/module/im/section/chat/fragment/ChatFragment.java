/*
 * Chat screen built on EaseChatFragment, the chat component of the Hyphenate SDK: it disables
 * emoji input, replaces the extend menu with picture items, restores and saves a per-conversation
 * draft, and refreshes the message list when LiveDataBus events arrive. setDoctorInfo must run
 * before messages are sent, because it builds userSendMsg. addMsgAttrsBeforeSend then stamps the
 * order id and both users' info onto each outgoing message, and onChatSuccess turns each sent
 * message into a JSON record posted to a backend through OkHttp. initView creates okHttpClient and
 * extBean, which setExtForJava and sendMessageToJava both use later. Recalling a message shows a
 * progress dialog that recallSuccess or recallFail dismisses.
 */
package com.android.yunhu.health.user.module.im.section.chat.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.android.solvovan.health.module.core.bean.UserBean;
import com.android.solvovan.health.module.core.manager.AppServiceManager;
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant;
import com.android.solvovan.health.module.core.utils.GsonUtil;
import com.android.yunhu.health.user.module.im.DemoHelper;
import com.android.yunhu.health.user.module.im.R;
import com.android.yunhu.health.user.module.im.common.livedatas.LiveDataBus;
import com.android.yunhu.health.user.module.im.common.model.ExtBean;
import com.android.yunhu.health.user.module.im.common.model.MessageItemBean;
import com.android.yunhu.health.user.module.im.dialog.CommonDialog;
import com.android.yunhu.health.user.module.im.section.chat.activity.ImageGridActivityIM;
import com.android.yunhu.health.user.module.im.section.chat.viewmodel.MessageViewModel;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle;
import com.hyphenate.easeui.modules.chat.interfaces.IChatExtendMenu;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.util.EMFileHelper;
import com.hyphenate.util.EMLog;
import com.kongzue.takephoto.util.imagezip.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ChatFragment extends EaseChatFragment implements OnRecallMessageResultListener {

    /**
     * Request codes matched in onActivityResult; selectVideoFromLocal launches its picker with
     * REQUEST_CODE_SELECT_VIDEO.
     */
    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    private static final int REQUEST_CODE_SELECT_USER_CARD = 20;
    private static final String TAG = "kkk";
    private static final String[] calls = {"视频通话", "语音通话"};

    protected ClipboardManager clipboard;
    /**
     * Receives chat errors and typing notices; it stays null until setOnFragmentInfoListener is
     * called, and both forwarding callbacks check for null.
     */
    private OnFragmentInfoListener infoListener;

    private MessageViewModel viewModel;
    private EMConversation conversation;

    /**
     * Recall progress dialog; showProgressBar replaces it each time, and the recall result
     * callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Number dialed as a tel: URI when the phone dialog is confirmed.
     */
    private String chatUserPhone;
    //医患沟通关键属性字段
    private String orderId;
    private String userName;
    private String doctorName;
    private String doctorHeadUrl;
    /**
     * Built by setDoctorInfo; while it is null, addMsgAttrsBeforeSend and saveMsgToService return
     * without doing anything.
     */
    private MessageItemBean userSendMsg;
    /**
     * Created once in initView and cleared and refilled by every setExtForJava call, so that
     * method's result depends on this shared instance.
     */
    private ExtBean extBean;


    /**
     * Single background thread; onDestroy shuts it down.
     */
    private ExecutorService workthread = Executors.newSingleThreadExecutor();

    /**
     * Used to log a sent message's ext map as JSON in onChatSuccess.
     */
    private Gson gson = new Gson() ;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running task and drops queued ones, so no work outlives the
        // fragment.
        workthread.shutdownNow();
    }

    @Override
    public void initView() {
        super.initView();
        // getActivity must be non-null here, so this relies on the fragment being attached when
        // initView runs.
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        chatLayout.getChatMessageListLayout();
        IChatPrimaryMenu chatInputMenu = chatLayout.getChatInputMenu().getPrimaryMenu();
        // The primary menu may be absent, so emoji input is disabled only when it exists.
        if (chatInputMenu != null) {
            chatInputMenu.setMenuShowType(EaseInputMenuStyle.DISABLE_EMOJICON);
        }
        // Turns off the library's default long-press item menu for messages.
        chatLayout.showItemDefaultMenu(false);
        // sendMessageToJava uses this client, so it must not be called before initView.
        okHttpClient = new OkHttpClient.Builder().build();
        extBean = new ExtBean();
    }

    /**
     * 设置医生端信息
     */
    public void setDoctorInfo(String userName, String orderId, String doctorName, String doctorHeadUrl) {
        // Keeps the order and peer fields, then builds userSendMsg, which holds both users' info
        // as JSON strings that later feed message attributes and server records.
        this.userName = userName;
        this.orderId = orderId;
        this.doctorName = doctorName;
        this.doctorHeadUrl = doctorHeadUrl;
        //用于向服务器返回数据
        userSendMsg = new MessageItemBean();
        //设置订单号
        userSendMsg.setOrderId(orderId);
        //对方信息
        MessageItemBean.ToUserInfo userInfo = new MessageItemBean.ToUserInfo();
        userInfo.setUserAvatar(doctorHeadUrl);
        userInfo.setNickName(doctorName);
        // The peer's IM account name; saveMsgToService later reads it back as toUser.
        userInfo.setUserName(userName);
        String ToUserInfoJson = GsonUtil.Companion.getGson().toJson(userInfo);
        userSendMsg.setToUserInfo(ToUserInfoJson);

        //自己信息
        UserBean userService = AppServiceManager.Companion.getInstance().getUserService().getUserInfo();
        MessageItemBean.SendUserInfo userSendInfo = new MessageItemBean.SendUserInfo();
        userSendInfo.setUserAvatar(StringUtil.isEmpty(userService.getHead_url()) ? "" : userService.getHead_url());
        userSendInfo.setNickName(StringUtil.isEmpty(userService.getNickname()) ? "" : userService.getNickname());
        // The current IM account name; saveMsgToService sends it as fromUser.
        userSendInfo.setUserName(DemoHelper.getInstance().getModel().getCurrentUsername());
        userSendInfo.setPatientId(DemoHelper.getInstance().getModel().getCurrentPatientId());
        String SendUserInfoJson = GsonUtil.Companion.getGson().toJson(userSendInfo);
        userSendMsg.setSendUserInfo(SendUserInfoJson);
    }

    private void resetChatExtendMenu() {
        // Clearing first means the menu ends up holding exactly the two items registered below,
        // picture and take picture.
        IChatExtendMenu chatExendMenu = chatLayout.getChatInputMenu().getChatExtendMenu();
        chatExendMenu.clear();
        //注册menu item
        chatExendMenu.registerMenuItem(R.string.attach_picture, R.drawable.icon_chat_ext_image, R.id.extend_item_picture);
        chatExendMenu.registerMenuItem(R.string.attach_take_pic, R.drawable.icon_chat_ext_takepic, R.id.extend_item_take_picture);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Routes recall results to this fragment so the progress dialog opened by showProgressBar
        // gets dismissed.
        chatLayout.setOnRecallMessageResultListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        resetChatExtendMenu();
        addItemMenuAction();
        // conversationId comes from the base fragment; the conversation is looked up from the
        // SDK's chat manager.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        //set draft
        //设置草稿
        chatLayout.getChatInputMenu().getPrimaryMenu().getEditText().setText(getUnSendMsg());
        chatLayout.turnOnTypingMonitor(DemoHelper.getInstance().getModel().isShowMsgTyping());

        // Posts a message_change event of TYPE.MESSAGE; postValue hands it to observers on the
        // main thread later, not synchronously.
        LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));

        // Observers are bound to the view lifecycle owner, so they stop with the view; a true
        // value scrolls to the latest message, while false or null is ignored.
        LiveDataBus.get().with("message_call_save", Boolean.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event) {
                chatLayout.getChatMessageListLayout().refreshToLatest();
            }
        });

        // Deletion and read events reload the list in place with refreshMessages, whereas
        // message_change events below jump to the newest message with refreshToLatest.
        LiveDataBus.get().with("conversation_delete", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        LiveDataBus.get().with("message_change", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshToLatest();
            }
        });

        LiveDataBus.get().with("conversation_read", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event.isMessageChange()) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        //监听联系人
        LiveDataBus.get().with("contact_add", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });

        LiveDataBus.get().with("contact_update", EaseEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event == null) {
                return;
            }
            if (event != null) {
                chatLayout.getChatMessageListLayout().refreshMessages();
            }
        });
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!chatLayout.getChatMessageListLayout().isGroupChat()) {
            return;
        }
    }

    @Override
    protected void selectVideoFromLocal() {
        super.selectVideoFromLocal();
        // The picked video comes back in onActivityResult under REQUEST_CODE_SELECT_VIDEO.
        startActivityForResult(new Intent(getActivity(), ImageGridActivityIM.class), REQUEST_CODE_SELECT_VIDEO);
    }


    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        // The base class handles the click first; then the item id picks a dialog, and conference
        // call and user card ids return with no action.
        super.onChatExtendMenuItemClick(view, itemId);
        if (itemId == R.id.extend_item_video_call) { //通话 录音。视频
            showSelectDialog();
        } else if (itemId == R.id.extend_item_conference_call) {
            //multiple Call  会议
            return;
        } else if (itemId == R.id.extend_item_delivery) {
            showDeliveryDialog();
        } else if (itemId == R.id.extend_item_user_card) {
            return;
        } else if (itemId == R.id.extend_item_take_phone) { //呼叫
            showPhoneDialog();
        }
    }

    @Override
    public void onChatError(int code, String errorMsg) {
        // Forwards to the host listener when one is set; otherwise the error is dropped.
        if (infoListener != null) {
            infoListener.onChatError(code, errorMsg);
        }
    }

    @Override
    public void onOtherTyping(String action) {
        if (infoListener != null) {
            infoListener.onOtherTyping(action);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_VIDEO: //send the video
                    if (data != null) {
                        // A missing "dur" extra gives a duration of 0.
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        String _uri = data.getStringExtra("uri");
                        EMLog.d(TAG, "path = " + videoPath + " uriString = " + _uri);
                        // The file path wins when present; for example, an empty "path" with a
                        // content "uri" extra sends the URI converted by EMFileHelper.formatInUri
                        // instead.
                        if (!TextUtils.isEmpty(videoPath)) {
                            Uri uri = Uri.parse(videoPath);
                            chatLayout.sendVideoMessage(uri, duration);
                        } else {
                            Uri _uriValue = EMFileHelper.getInstance().formatInUri(_uri);
                            chatLayout.sendVideoMessage(_uriValue, duration);
                        }

                    }
                    break;
                case REQUEST_CODE_SELECT_AT_USER:
                    if (data != null) {
                        String username = data.getStringExtra("username");
                        chatLayout.inputAtUsername(username, false);
                    }
                    break;
                case REQUEST_CODE_SELECT_USER_CARD:
                    if (data != null) {
                        // The picked contact arrives as a serializable EaseUser; a null user sends
                        // nothing.
                        EaseUser user = (EaseUser) data.getSerializableExtra("user");
                        if (user != null) {
                            sendUserCardMessage(user);
                        }
                    }
                    break;
            }
        }
    }

    private  void addItemMenuAction(){

    }

    private void sendUserCardMessage(EaseUser user) {
        // Custom message with event "userCard" whose params carry the contact's uid, nickname and
        // avatar, addressed to the current conversation.
        EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CUSTOM);
        EMCustomMessageBody customMessageBody = new EMCustomMessageBody("userCard");
        Map<String, String> params = new HashMap<>();
        params.put("uid", user.getUsername());
        params.put("nickname", user.getNickname());
        params.put("avatar", user.getAvatar());
        customMessageBody.setParams(params);
        emMessage.setBody(customMessageBody);
        emMessage.setTo(conversationId);
        chatLayout.sendMessage(emMessage);
    }


    @Override
    public void onStop() {
        super.onStop();
        // The draft is saved only when the hosting activity is finishing; a stop caused by
        // backgrounding saves nothing, and message_not_send is posted true after saving.
        if (mContext != null && mContext.isFinishing()) {
            if (chatLayout.getChatInputMenu() != null) {
                saveUnSendMsg(chatLayout.getInputContent());
                LiveDataBus.get().with("message_not_send").postValue(true);
            }
            return;
        }
    }

    private void saveUnSendMsg(String target) {
        // Drafts are stored per conversationId, which is the key getUnSendMsg reads back.
        DemoHelper.getInstance().getModel().saveUnSendMsg(conversationId, target);
    }

    private String getUnSendMsg() {
        return DemoHelper.getInstance().getModel().getUnSendMsg(conversationId);
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {
        // Recall is offered only within two minutes: 1000 * 60 * 2 = 120000 ms, so a message sent
        // 121 seconds ago has its recall item hidden.
        long distance = System.currentTimeMillis() - message.getMsgTime();
        if (distance > (1000 * 60 * 2)) {
            helper.findItemVisible(R.id.action_chat_recall, false);
        }
        EMMessage.Type messageType = message.getType();
        // Forward starts hidden, and the switch re-enables it for text that is not a call record
        // and for images.
        helper.findItemVisible(R.id.action_chat_forward, false);
        switch (messageType) {
            case TXT:
                // Call records are text messages flagged with the is_video_call or is_voice_call
                // attribute; those keep forward hidden.
                boolean isCall = message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("is_voice_call", false);
                if (!isCall) {
                    helper.findItemVisible(R.id.action_chat_forward, true);
                }
                break;
            case IMAGE:
                helper.findItemVisible(R.id.action_chat_forward, true);
                break;
            default:
                break;
        }
        // When chatType equals 3, forward is shown whatever the message type.
        if (chatType == 3) {
            helper.findItemVisible(R.id.action_chat_forward, true);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        int id = item.getItemId();
        // Forward and delete are consumed without further action; recall shows the progress dialog
        // and starts the recall; any other item returns false, reporting it unhandled.
        if (id == R.id.action_chat_forward) {
            return true;
        } else if (id == R.id.action_chat_delete) {
            return true;
        } else if (id == R.id.action_chat_recall) {
            showProgressBar();
            chatLayout.recallMessage(message);
            return true;
        }
        return false;
    }

    private void showProgressBar() {
        // Each call inflates a fresh view and dialog and overwrites the dialog field.
        View view = View.inflate(mContext, R.layout.demo_layout_progress_recall, null);
        dialog = new Dialog(mContext, R.style.dialog_recall);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, params);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    @Override
    public boolean onBubbleClick(EMMessage message) {
        // Returning false reports the bubble click as not consumed by this fragment.
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {

    }

    @Override
    public void onUserAvatarLongClick(String username) {

    }


    public void setOnFragmentInfoListener(OnFragmentInfoListener listener) {
        this.infoListener = listener;
    }

    @Override
    public void recallSuccess(EMMessage message) {
        // Success and failure both just dismiss the progress dialog when it is showing; the
        // failure code and text are not shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void recallFail(int code, String error) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Implemented by the host to receive chat errors and the peer's typing action.
     */
    public interface OnFragmentInfoListener {
        void onChatError(int code, String errorMsg);

        void onOtherTyping(String action);
    }

    private void showPhoneDialog() {
        CommonDialog commonDialog = new CommonDialog(getActivity(), "您是否需要马上联系用户", "确定", "取消");
        commonDialog.setListener(new CommonDialog.Listener() {
            @Override
            public void sure() {
                // ACTION_CALL dials directly instead of opening the dialer, and Android requires
                // the CALL_PHONE permission for it.
                startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:" + chatUserPhone)));
            }

            @Override
            public void cancel() {
            }
        });
        // Neither back nor an outside touch closes the dialog, so one of its two buttons must be
        // chosen.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    private void showDeliveryDialog() {

    }

    private void showSelectDialog() {

    }
    /**
     * Built in initView and shared by every sendMessageToJava call.
     */
    OkHttpClient okHttpClient;


    @Override
    public void onChatSuccess(EMMessage message) {
        Log.d("hds",gson.toJson(message.ext()));
        //保存消息
        saveMsgToService(message);
    }

    private void saveMsgToService(EMMessage message) {
        if (userSendMsg == null){
            return ;
        }
        String text = "";
        EMMessageBody body = message.getBody();
        String msgId = message.getMsgId();
        //只管文本、图片、音频的消息
        if (body instanceof EMTextMessageBody){
            text = ((EMTextMessageBody) body).getMessage();
        }
        String fileName = "";
        String fileUrl = "";
        if (body instanceof EMImageMessageBody){
            EMImageMessageBody myBody = (EMImageMessageBody)body ;
            fileName = msgId+myBody.getFileName();
            fileUrl = myBody.getRemoteUrl();
        }
        if (body instanceof EMVoiceMessageBody){
            EMVoiceMessageBody myBody = (EMVoiceMessageBody)body ;
            fileName = msgId+myBody.getFileName();
            fileUrl = myBody.getRemoteUrl();
        }


        EMMessage.Type messageType = message.getType();
        //消息类型整理
        String msgType = "";
        // Maps the SDK type to the backend type: TXT to "txt", IMAGE to "img", VOICE to "audio";
        // other types such as video or custom send an empty type, text, url and file name.
        if (messageType.equals(EMMessage.Type.TXT)){
            msgType = "txt";
        }
        if (messageType.equals(EMMessage.Type.IMAGE)){
            msgType = "img";
        }
        if (messageType.equals(EMMessage.Type.VOICE)){
            msgType = "audio";
        }

        // Arguments follow sendMessageToJava's parameter order; toUser is the peer's IM name and
        // fromUser the current user's, both taken from the info built in setDoctorInfo.
        sendMessageToJava(
                setExtForJava(userSendMsg),
                msgId,
                message.getMsgTime()+"",
                userSendMsg.getToUserInfo(false).getUserName(),
                msgType,
                userSendMsg.getSendUserInfo(false).getUserName(),
                text,
                fileUrl,
                fileName
        );
    }

    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
        //加入扩展信息，方便对方接收使用
        if (userSendMsg == null){
            return ;
        }
        // Attaches the order id and the two JSON strings built in setDoctorInfo, so the receiving
        // side can read them from the message's attributes.
        message.setAttribute("orderId",userSendMsg.getOrderId());

        message.setAttribute("toUserInfo",userSendMsg.toUserInfo);

        message.setAttribute("sendUserInfo",userSendMsg.sendUserInfo);
    }

    /**
     * Rebuilds the shared extBean from msg and returns its JSON; userName is filled with the
     * nickname while imName holds the IM account name, and patientId is read again from DemoHelper
     * when called.
     */
    public String  setExtForJava(MessageItemBean msg){
        extBean.clean();
        extBean.setOrderId(msg.getOrderId());
        //toUserInfo
        ExtBean.ToUserInfo toUser = new ExtBean.ToUserInfo();
        MessageItemBean.ToUserInfo currentToUserInfo = msg.getToUserInfo(false);

        toUser.setUserAvatar(currentToUserInfo.getUserAvatar());
        toUser.setNickName(currentToUserInfo.getNickName());
        toUser.setUserName(currentToUserInfo.getNickName());
        toUser.setImName(currentToUserInfo.getUserName());

        extBean.setToUserInfo(GsonUtil.Companion.getGson().toJson(toUser));
        //sendUserInfo
        ExtBean.SendUserInfo sendUser = new ExtBean.SendUserInfo();
        MessageItemBean.SendUserInfo currentSendUserInfo = msg.getSendUserInfo(false);

        sendUser.setUserAvatar(currentSendUserInfo.getUserAvatar());
        sendUser.setNickName(currentSendUserInfo.getNickName());
        sendUser.setUserName(currentSendUserInfo.getNickName());
        sendUser.setPatientId(DemoHelper.getInstance().getModel().getCurrentPatientId());
        sendUser.setImName(currentSendUserInfo.getUserName());
        extBean.setSendUserInfo(GsonUtil.Companion.getGson().toJson(sendUser));

        return GsonUtil.Companion.getGson().toJson(extBean);
    }

    /**
     * Posts one JSON record per sent message, with direction fixed to "outgoing"; the call is
     * queued asynchronously and its outcome is only logged, with no retry.
     */
    public void sendMessageToJava(String ext , //扩展信息
                                  String msgId,//消息id
                                  String timestamp,//消息时间
                                  String toUser,//接收方用户名
                                  String msgType,//消息类型
                                  String fromUser,//发送方用户名
                                  String msg,//消息内容
                                  String url ,//文件链接
                                  String fileName//文件名称
                                  ){
        //requestBody
        Map requestBody =  new HashMap();
        requestBody.put("ext",ext);
        requestBody.put("msgId",msgId);
        requestBody.put("direction","outgoing");
        requestBody.put("timestamp",timestamp);
        requestBody.put("toUser",toUser);
        requestBody.put("type",msgType);
        requestBody.put("fromUser",fromUser);
        requestBody.put("msg",msg);
        requestBody.put("url",url);
        requestBody.put("fileName",fileName);
        // The map's entries become the JSON body's fields, sent with a UTF-8 JSON media type.
        JSONObject jsonObject = new JSONObject(requestBody);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8")
                , jsonObject.toString());
        // The token header comes from NetParamConstant's salt, and the device header is always
        // "1".
        Request newreq = new Request.Builder()
                .url("https://api.clinic.example/im/message/saveMessage")
                .addHeader("X-Litemall-Token", NetParamConstant.Companion.getSalt())
                .addHeader("X-Yh-Device", "1")
                .post(body)
                .build();
        // OkHttp runs these callbacks on its own background thread, not the main thread, so no
        // views are touched from them.
        okHttpClient.newCall(newreq).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("hds", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole response body and closes it.
                Log.d("hds", response.body().string());
            }
        });
    }
}
