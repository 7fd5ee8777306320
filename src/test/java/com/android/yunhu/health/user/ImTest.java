/*
 * Exercises doctor chat over IM under Robolectric against the AppDriver fake server. Tests log in
 * and start Main, which starts the IM service. They then reach a chat either from the message
 * centre's doctor row or from a web page calling the JS bridge. Each sent message is checked
 * twice: on the server's im_messages list, and in the app's own store, saved_im_messages. Doctor
 * replies are injected with imDoctorText while holding the server state's lock. Because replies
 * and stores land asynchronously, assertions poll with idleUntil. rows and messages read names and
 * bubbles out of the EaseUI list layouts.
 */
package com.android.yunhu.health.user;

import static com.android.yunhu.health.user.AppDriver.clickRow;
import static com.android.yunhu.health.user.AppDriver.findText;
import static com.android.yunhu.health.user.AppDriver.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.yunhu.health.user.module.im.section.chat.activity.ChatActivity;
import com.android.yunhu.health.user.module.im.section.chat.activity.ConversationListActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.view.MessageCenterActivity;
import com.google.gson.JsonObject;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.conversation.EaseConversationListLayout;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import example.healthapp.server.ServerState;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Doctor consultation by IM: the conversations from the message centre's doctor row, the chat
 * from a page's consultDoctor (through the IM gateway's doctor look-up), texts and pictures sent and
 * stored on the IM service and in the app's message store, a recall, a doctor's reply arriving, the
 * unsent draft, and what is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ImTest {
    /**
     * The account every test logs in as. It is also the expected fromUser of each message the app
     * stores.
     */
    private static final String OWNER = "13800138000";
    /** The seed's message from 赵明. */
    private static final String SEEN = "血压药饭后吃，一天一次。";
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Field initializers run in the order written, so app is already built when its server's state
     * is read here.
     */
    private final ServerState state = app.server.state();
    @Test
    public void theDoctorRowListsTheChatsWhereADoctorsReplyArrivesUnreadUntilItsChatOpens() throws Exception {
        // An unread doctor reply shows as a count in brackets after the row's name. The count must
        // go once the chat is opened.
        ConversationListActivity list = openConversations();
        assertEquals(Arrays.asList("赵明"), rows(list));

        synchronized (state) {
            state.imDoctorText("d8003", OWNER, "今天血压量了吗？");
        }
        // The reply reaches the app asynchronously, so the test idles until the row shows the
        // count rather than checking once.
        idleUntil(() -> rows(list).equals(Arrays.asList("赵明 (1)")));

        clickRow(list, "赵明 (1)");
        ChatActivity chat = AppDriver.follow(ChatActivity.class);
        assertEquals("赵明", title(chat));
        assertEquals(Arrays.asList(SEEN, "今天血压量了吗？"), messages(chat));
        // The list is polled after the chat opens, to see the unread count drop away.
        idleUntil(() -> rows(list).equals(Arrays.asList("赵明")));
    }

    @Test
    public void aPageConsultsADoctorWhoseChatSendsTextsAndPicturesRecallsOneAndGetsAReply() throws Exception {
        app.logIn(OWNER);
        startMain();
        H5Activity page = AppDriver.launch(H5Activity.class,
                new Intent().putExtra("url", "http://m.health-app.example/doctor/d8003")).get();

        // An unknown doctor id still causes one gateway look-up. The test waits for that call and
        // settles, so the empty queue shows a refusal and not a look-up still in flight.
        callBridge(page, "consultDoctor", "{\"doctor_uid\":\"d9999\"}"); // no such doctor: no chat
        idleUntil(() -> app.server.calls("gateway.clinic-service.example/wx/im/getDoctor").size() == 1);
        app.settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        callBridge(page, "consultDoctor", "{\"doctor_uid\":\"d8003\"}");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ChatActivity chat = AppDriver.follow(ChatActivity.class);
        assertEquals("赵明", title(chat));

        // The chat's input box is the first EditText found in its view tree.
        EditText input = find(chat.getWindow().getDecorView(), EditText.class);
        input.setText("赵医生您好，药吃完了还要再开吗？");
        click(chat, "发送");
        // The app's send is the last message on the server. It carries the doctor's IM name as its
        // recipient and the consultation's order id in ext, and sending clears the input.
        ServerState.ImMessage text = lastMessage();
        assertEquals("赵医生您好，药吃完了还要再开吗？", text.text);
        assertEquals("doctor_8003", text.to);
        assertEquals("IM202106150001", text.ext.get("orderId"));
        assertEquals("", input.getText().toString());
        // saved waits until the app's store holds one entry, then ties that entry's msgId to the
        // server message.
        JsonObject saved = saved(1);
        assertEquals(text.msg_id, saved.get("msgId").getAsString());
        assertEquals("txt", saved.get("type").getAsString());
        assertEquals(OWNER, saved.get("fromUser").getAsString());

        // The plus button opens the extra menu. Its picture item launches a GET_CONTENT picker
        // that expects a result.
        click(chat, "+");
        click(chat, "图片");
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The returned Uri points at a four-byte file. The upload is checked byte for byte in
        // imFiles, keyed by the message's url.
        File picture = new File(chat.getCacheDir(), "tongue.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ServerState.ImMessage gallery = lastMessage();
        assertEquals("img", gallery.type);
        assertTrue(Arrays.equals(new byte[]{1, 2, 3, 4}, state.imFiles.get(gallery.url)));
        saved = saved(2);
        // The stored file name is the message id followed by the picked file's name.
        assertEquals(gallery.msg_id + "tongue.jpg", saved.get("fileName").getAsString());
        assertEquals(gallery.url, saved.get("url").getAsString());

        click(chat, "+");
        click(chat, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera returns an 8x8 bitmap in the data extra instead of a Uri. The app must still
        // upload some non-empty bytes for it.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals("img", lastMessage().type);
        assertTrue(state.imFiles.get(lastMessage().url).length > 0);
        saved(3);
        assertEquals(Arrays.asList(SEEN, "赵医生您好，药吃完了还要再开吗？", "[picture]", "[picture]"), messages(chat));

        // Long-pressing the text just sent opens a popup with a visible recall item. Choosing
        // recall must leave no dialog showing, and must remove the message from both the server
        // and the chat.
        findText(chat.getWindow().getDecorView(), "赵医生您好，药吃完了还要再开吗？").performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem recall = menu.getMenu().findItem(R.id.action_chat_recall);
        assertTrue(recall.isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(recall);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(state.im_messages.contains(text));
        assertEquals(Arrays.asList(SEEN, "[picture]", "[picture]"), messages(chat));

        synchronized (state) {
            state.imDoctorText("d8003", OWNER, "还要再开，下周来复诊。");
        }
        idleUntil(() -> messages(chat).equals(Arrays.asList(SEEN, "[picture]", "[picture]", "还要再开，下周来复诊。")));

        // chatNow with empty parameters opens a chat with a different doctor, the one of the
        // latest consultation, and the page must finish.
        callBridge(page, "chatNow", "{}"); // the doctor of the latest consultation; the page closes
        idleUntil(page::isFinishing);
        assertEquals("王建国", title(AppDriver.follow(ChatActivity.class)));
    }

    @Test
    public void anUnsentTextIsKeptWhenTheChatIsLeftAndShownWhenItOpensAgain() throws Exception {
        ConversationListActivity list = openConversations();
        clickRow(list, "赵明");
        // start is used instead of follow because it returns the controller, so the test can drive
        // the chat's lifecycle itself.
        ActivityController<ChatActivity> chat = AppDriver.start(ChatActivity.class);
        find(chat.get().getWindow().getDecorView(), EditText.class).setText("明天上午复诊");
        chat.get().findViewById(R.id.btnTopBarBack).performClick();
        // The chat is taken through pause, stop and destroy before reopening. The draft therefore
        // has to outlive the activity itself, not just stay in the view.
        chat.pause().stop().destroy();

        clickRow(list, "赵明");
        ChatActivity again = AppDriver.follow(ChatActivity.class);
        assertEquals("明天上午复诊", find(again.getWindow().getDecorView(), EditText.class).getText().toString());
    }

    @Test
    public void anEmptyTextIsRefusedAndATextSentOverTwoMinutesAgoCannotBeRecalled() throws Exception {
        // An outgoing text dated three minutes back, with order id and doctor user info in ext, is
        // put on the server before the list opens, so the chat loads it.
        ServerState.ImMessage old = new ServerState.ImMessage();
        old.msg_id = "m0000002";
        old.from = OWNER;
        old.to = "doctor_8003";
        old.type = "txt";
        old.text = "好的，谢谢赵医生";
        // 3 * 60 * 1000 = 180000 ms, past the two-minute recall limit the test's name states.
        old.time = System.currentTimeMillis() - 3 * 60 * 1000;
        old.ext.put("orderId", "IM202106150001");
        old.ext.put("toUserInfo", "{\"userName\":\"doctor_8003\",\"nickName\":\"赵明\",\"userAvatar\":\"http://img.health-app.example/doctor/8003.png\"}");
        state.im_messages.add(old);
        ConversationListActivity list = openConversations();
        clickRow(list, "赵明");
        ChatActivity chat = AppDriver.follow(ChatActivity.class);
        // The count is taken before send is pressed with an empty input. The toast and the
        // unchanged size show that nothing went out.
        int stored = state.im_messages.size();
        click(chat, "发送");
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, state.im_messages.size());

        findText(chat.getWindow().getDecorView(), "好的，谢谢赵医生").performLongClick();
        // For this old message the recall item exists in the menu but is hidden.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_chat_recall).isVisible());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Signed in, Main started, the message centre's doctor row tapped: the conversations. */
    private ConversationListActivity openConversations() {
        app.logIn(OWNER);
        startMain();
        MessageCenterActivity centre = AppDriver.launch(MessageCenterActivity.class).get();
        // Waits for all three message-centre rows before tapping, so the doctor row is there to
        // click.
        idleUntil(() -> AppDriver.shown(centre, R.id.listOfMessage).size() == 3);
        clickRow(centre, "医生消息");
        ConversationListActivity list = AppDriver.follow(ConversationListActivity.class);
        idleUntil(() -> !rows(list).isEmpty());
        return list;
    }

    /** Main as a later run starts it (it starts the IM service); the screens it opened are left aside. */
    private void startMain() {
        // The launched Main may open other screens. They are drained so that later follow and peek
        // calls see only screens the test opened.
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        AppDriver.launch(MainActivity.class);
        app.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // forget them
        }
    }

    /** The page calls a bridge handler. */
    private static void callBridge(H5Activity page, String function, String parameters) {
        // Calls the handler on the first WebView found in the view that getWebView returns, that
        // view included.
        AppDriver.callBridge(find(page.getWebView(), android.webkit.WebView.class), function, parameters);
    }

    private ServerState.ImMessage lastMessage() {
        // Returns the newest message on the server list. An empty list makes get throw.
        return state.im_messages.get(state.im_messages.size() - 1);
    }

    /** The app's store of its messages once it holds n of them: the last one. */
    private JsonObject saved(int n) {
        // Polls until exactly n entries exist, then returns the nth. Pass 1 after the first send,
        // 2 after the second, and so on.
        idleUntil(() -> state.saved_im_messages.size() == n);
        return state.saved_im_messages.get(n - 1).getAsJsonObject();
    }

    /**
     * Idles the main looper after the click, so work the click posted runs before the test checks.
     */
    private static void click(Activity screen, String text) {
        findText(screen.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The conversations' names as the list shows them. */
    private static List<String> rows(Activity list) {
        // Idles 100 ms first so pending list updates land. Children without a text1 view add
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup rows = find(list.getWindow().getDecorView(), EaseConversationListLayout.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(android.R.id.text1);
            if (name != null) shown.add(name.getText().toString());
        }
        return shown;
    }

    private static String title(ChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.tvTopBarTitle)).getText().toString();
    }

    /** The chat's messages as shown: a text, or the kind of the message in brackets. */
    private static List<String> messages(ChatActivity chat) {
        // Takes each row's first child as its bubble. Anything that is not a TextView is reported
        // as a picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup list = find(chat.getWindow().getDecorView(), EaseChatMessageListLayout.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View bubble = ((ViewGroup) list.getChildAt(i)).getChildAt(0);
            shown.add(bubble instanceof TextView ? ((TextView) bubble).getText().toString() : "[picture]");
        }
        return shown;
    }

    /**
     * Searches depth first, root included, and returns the first view of the type, or null when
     * none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
