/*
 * Tests the message centre and push handling against the AppDriver server. The user logs in, opens
 * Mine and reaches the centre, snapshots, doctor sessions and message boards, and unread counts
 * are checked on the rows and as the dot on Mine. Push is driven through the PushAgent that
 * startMainWithPush returns once Main has installed its click handler: click imitates tapping a
 * notification and deliver imitates a message arriving, both with a JSON payload whose type picks
 * the page. Lists are read through AppDriver.shown and polled until the expected row count
 * appears. Paging is driven by real touch gestures on the refresh layout.
 */
package com.android.yunhu.health.user;

import static com.android.yunhu.health.user.AppDriver.clickRow;
import static com.android.yunhu.health.user.AppDriver.findText;
import static com.android.yunhu.health.user.AppDriver.openedPage;
import static com.android.yunhu.health.user.AppDriver.rowOf;
import static com.android.yunhu.health.user.AppDriver.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant;
import com.android.yunhu.health.module.core.constant.H5UrlConstant;
import com.android.yunhu.health.module.core.constant.SPConstant;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.profile.bean.item.MessageBoardMultiEntity;
import com.android.yunhu.health.user.module.profile.view.DoctorMessageActivity;
import com.android.yunhu.health.user.module.profile.view.MessageBoardActivity;
import com.android.yunhu.health.user.module.profile.view.MessageCenterActivity;
import com.android.yunhu.health.user.module.profile.view.OrderSnapshotActivity;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.solvavex.android.arch.lib.base.utils.KVUtil;
import com.umeng.message.PushAgent;

import example.healthapp.server.ServerState;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages and push: the message centre from Mine's message icon with its unread
 * counts and the dot on Mine, the order snapshots, the doctors' message boards that notifications
 * open, and push registration, arrival and notification clicks in the foreground and the background.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /**
     * The account the message data on the server belongs to.
     */
    private static final String OWNER = "13800138000";
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void unreadCountsShowOnMineAndInTheCentreAndClearOnceTheSnapshotsAreRead() {
        SPConstant.LiveData.Companion.getMESSAGE_CHANGE_FOR_JAVA().setValue(false); // not an earlier test's
        app.logIn(OWNER);
        View mine = app.openMine();
        View dot = mine.findViewById(R.id.msgRedPointView);
        // The dot on Mine appears only once the unread counts have been fetched.
        AppDriver.idleUntil(() -> dot.getVisibility() == View.VISIBLE);

        ActivityController<MessageCenterActivity> centre = openCentre(mine);
        // Only the snapshot and doctor rows show a count; the promotions row shows none.
        assertEquals("1", badge(centre.get(), "订单快照"));
        assertNull(badge(centre.get(), "优惠促销"));
        assertEquals("1", badge(centre.get(), "医生消息"));
        clickRow(centre.get(), "优惠促销");
        // The promotions row opens its H5 page rather than a native list.
        assertEquals(H5UrlConstant.Companion.getMESSAGE_MARKETING(), openedPage());

        clickRow(centre.get(), "订单快照");
        OrderSnapshotActivity snapshots = AppDriver.follow(OrderSnapshotActivity.class);
        AppDriver.idleUntil(() -> shown(snapshots, R.id.listOfOrderSnapshot).size() == 1);
        // Pausing and resuming the centre makes it read the counts again after the snapshots were
        // opened.
        centre.pause().resume();
        AppDriver.idleUntil(() -> badge(centre.get(), "订单快照") == null);
        assertEquals("1", badge(centre.get(), "医生消息"));
        // With no unread snapshots left, the dot is INVISIBLE, not GONE, while the doctor count of
        // 1 stays.
        assertEquals(View.INVISIBLE, dot.getVisibility());
    }

    @Test
    public void snapshotsPageAndOneOpensItsOrderPage() {
        synchronized (app.server.state()) {
            // Adds eleven order-snapshot messages of type 9 for user 10001, each with its own
            // detail id. The list then pages: ten rows first, twelve in total after loading more.
            for (int i = 0; i < 11; i++) {
                ServerState.Message m = new ServerState.Message();
                m.id = 70100 + i;
                m.user_id = 10001;
                m.type = 9;
                m.title = "订单已签收";
                m.detail_id = "2021061000000" + i;
                m.created_at = "2021-06-10 09:00:00";
                app.server.state().messages.add(m);
            }
        }
        app.logIn(OWNER);
        clickRow(openCentre(app.openMine()).get(), "订单快照");
        OrderSnapshotActivity snapshots = AppDriver.follow(OrderSnapshotActivity.class);
        RecyclerView list = snapshots.findViewById(R.id.listOfOrderSnapshot);
        AppDriver.idleUntil(() -> shown(snapshots, R.id.listOfOrderSnapshot).size() == 10);
        // Drags up at the end of the list to load the next page.
        drag(snapshots, list, false);
        AppDriver.idleUntil(() -> shown(snapshots, R.id.listOfOrderSnapshot).size() == 12);

        list.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // The twelfth row's order number is none of the added detail ids, so it is the snapshot
        // that was on the server before them.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        assertEquals(H5UrlConstant.Companion.getORDER_DETAIL() + "?order_uni=202106011830000001", openedPage());
    }

    @Test
    public void aDoctorNotificationOpensTheSessionsThenABoardWithItsHistoryWhereATextIsSent() {
        synchronized (app.server.state()) {
            for (int i = 0; i < 10; i++) {
                // Ten doctor texts go into session 80001, the last one being "第9条".
                app.server.state().addChatText(app.server.state().chatSession(80001), "d8001", "第" + i + "条");
            }
        }
        app.logIn(OWNER);
        PushAgent push = startMainWithPush();
        // A type 1 payload with no session id opens the list of doctor sessions.
        push.click("{\"type\":1,\"content\":{}}");
        DoctorMessageActivity doctors = AppDriver.follow(DoctorMessageActivity.class);
        AppDriver.idleUntil(() -> shown(doctors, R.id.listOfDoctorMessage).size() == 2);
        View first = rowOf(findText(doctors.getWindow().getDecorView(), "王建国"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.msgRedPointView).getVisibility());
        // The row shows the session's newest text and an unread dot.
        assertEquals("第9条", ((TextView) first.findViewById(R.id.tvMessageContent)).getText().toString());

        first.performClick();
        MessageBoardActivity board = AppDriver.follow(MessageBoardActivity.class);
        RecyclerView list = board.findViewById(R.id.listOfMessageBoard);
        // The board first shows the ten newest texts. Dragging down at the top loads the three
        // older ones, making thirteen.
        AppDriver.idleUntil(() -> shown(board, R.id.listOfMessageBoard).size() == 10);
        drag(board, list, true);
        AppDriver.idleUntil(() -> shown(board, R.id.listOfMessageBoard).size() == 13);
        // Position 0 is now the oldest text, one the patient sent, which sits on the right.
        assertEquals("王医生，胃胀好多了，药还要继续吃吗？", text(board, 0));
        assertEquals(MessageBoardMultiEntity.RIGHT_TEXT, entity(board, 0).getItemType());
        assertEquals(MessageBoardMultiEntity.LEFT_TEXT, entity(board, 1).getItemType());

        ((EditText) board.findViewById(R.id.editMessage)).setText("好的，周五上午见。");
        board.findViewById(R.id.btnSend).performClick();
        // The sent text is appended at the end as a right-hand row.
        AppDriver.idleUntil(() -> shown(board, R.id.listOfMessageBoard).size() == 14);
        assertEquals("好的，周五上午见。", text(board, 13));
        assertEquals(MessageBoardMultiEntity.RIGHT_TEXT, entity(board, 13).getItemType());

        board.findViewById(R.id.btnSend).performClick(); // an empty text is refused
        AppDriver.idleUntil(() -> "消息不能为空".equals(ShadowToast.getTextOfLatestToast()));
        app.settle();
        assertEquals(14, shown(board, R.id.listOfMessageBoard).size());
        // The server holds fourteen texts, thirteen loaded plus the one sent; the empty send added
        // none.
        assertEquals(14, app.server.state().chatSession(80001).texts.size());
    }

    @Test
    public void aDoctorsReplyShowsOnTheBoardOnceItsMessageArrives() {
        app.logIn(OWNER);
        PushAgent push = startMainWithPush();
        // A session id in the payload opens that session's board directly.
        push.click("{\"type\":1,\"content\":{\"session_id\":80002}}");
        MessageBoardActivity board = AppDriver.follow(MessageBoardActivity.class);
        AppDriver.idleUntil(() -> shown(board, R.id.listOfMessageBoard).size() == 1);
        assertEquals("赵明", ((TextView) board.findViewById(R.id.tvTopBarTitle)).getText().toString());

        synchronized (app.server.state()) {
            app.server.state().addChatText(app.server.state().chatSession(80002), "d8003", "明早空腹来测一次血压。");
        }
        // Arrival, not a click: the open board reloads and shows the doctor's new text on the
        // left.
        push.deliver("{\"type\":1,\"content\":{\"session_id\":80002}}");
        AppDriver.idleUntil(() -> shown(board, R.id.listOfMessageBoard).size() == 2);
        assertEquals("明早空腹来测一次血压。", text(board, 1));
        assertEquals(MessageBoardMultiEntity.LEFT_TEXT, entity(board, 1).getItemType());
    }

    @Test
    public void pushRegistersWithItsTokenAndNoticesOpenTheirPageButADoctorMessageNeedsALogin() {
        // The token is set before Main starts, so Main's push set-up passes it to
        // NetParamConstant.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).setDeviceToken("umeng-token-0001");
        PushAgent push = startMainWithPush();
        assertEquals("umeng-token-0001", NetParamConstant.Companion.getDeviceToken());

        push.click("{\"type\":1,\"content\":{\"session_id\":80001}}");
        shadowOf(Looper.getMainLooper()).idle();
        // Logged out, a doctor message opens no screen at all.
        assertNull(nextScreen());

        // An inner type 10 opens its redirect_url as a page. An inner type 2 opens Main.
        push.click("{\"type\":2,\"content\":{\"type\":10,\"redirect_url\":\"http://m.health-app.example/activity/dragon-boat\"}}");
        assertEquals("http://m.health-app.example/activity/dragon-boat", openedPage());
        push.click("{\"type\":2,\"content\":{\"type\":2}}");
        AppDriver.follow(MainActivity.class);
    }

    @Test
    public void aNotificationClickedInTheBackgroundReopensTheAppThroughSplashAndMain() {
        app.logIn(OWNER);
        PushAgent push = startMainWithPush();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // Marks every process as cached, so the app is treated as being in the background when the
        // click arrives.
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        }
        String payload = "{\"type\":1,\"content\":{\"session_id\":80001}}";
        push.click(payload);
        // In the background the payload is stored under UMESSAGE instead of being opened.
        assertEquals(payload, KVUtil.instance.getString("UMESSAGE", ""));

        AppDriver.follow(SplashActivity.class);
        AppDriver.follow(MainActivity.class);
        MessageBoardActivity board = AppDriver.follow(MessageBoardActivity.class);
        AppDriver.idleUntil(() -> shown(board, R.id.listOfMessageBoard).size() == 3);
        // Splash and then Main reopen the app. Main opens the stored message's board and clears
        // the stored payload.
        assertEquals("", KVUtil.instance.getString("UMESSAGE", ""));
    }

    /** Starts Main as a later run does; hands back the push agent once Main has set up push. */
    private static PushAgent startMainWithPush() {
        // Marks the app as installed before, so Main starts as on a later run.
        KVUtil.instance.putBoolean("IS_FIRST_INSTALL", false);
        AppDriver.launch(MainActivity.class);
        PushAgent push = PushAgent.getInstance(RuntimeEnvironment.getApplication());
        // The click handler exists only once Main has set up push. Clicks sent before that would
        // not reach the app.
        AppDriver.idleUntil(() -> push.getNotificationClickHandler() != null);
        return push;
    }

    /** Taps Mine's message icon; hands back the message centre once its three rows show. */
    private static ActivityController<MessageCenterActivity> openCentre(View mine) {
        mine.findViewById(R.id.btnMessageCenter).performClick();
        // Returns a controller, so a test can later pause and resume the centre to make it
        // refresh.
        ActivityController<MessageCenterActivity> centre = AppDriver.start(MessageCenterActivity.class);
        AppDriver.idleUntil(() -> shown(centre.get(), R.id.listOfMessage).size() == 3);
        return centre;
    }

    /** The unread count on a message centre row, or null when it shows none. */
    private static String badge(Activity centre, String title) {
        TextView count = rowOf(findText(centre.getWindow().getDecorView(), title)).findViewById(R.id.forMessageRedPoint);
        // A row counts as having no unread items when its count view is not VISIBLE, whatever text
        // it holds.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    private static MessageBoardMultiEntity entity(Activity board, int position) {
        return (MessageBoardMultiEntity) shown(board, R.id.listOfMessageBoard).get(position);
    }

    private static String text(Activity board, int position) {
        // The message text of the list entry at this position.
        return entity(board, position).getData().getMessage().getContent();
    }

    /** Drags a list at its start down (refresh) or at its end up (load more) past the refresh layout's edge. */
    private static void drag(Activity screen, RecyclerView list, boolean down) {
        // Advances the clock a second before the gesture, then scrolls to the end the drag starts
        // from.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = screen.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Down: press at 0, move in 20-pixel steps from 20 to 400, release at 400. Up: press at
        // 400, move from 380 to 0, release at 0. All events share the time t.
        int from = down ? 0 : 400;
        int step = down ? 20 : -20;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int y = from + step; y >= 0 && y <= 400; y += step) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 - from, 0));
    }

    /** The next screen of the app's that was started, or null. */
    private static Intent nextScreen() {
        Intent intent;
        do {
            // Skips started intents without a component, such as implicit ones. Returns the first
            // explicit one, or null once nothing is left.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }
}
