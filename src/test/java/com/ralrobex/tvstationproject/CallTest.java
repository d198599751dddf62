/*
 * Drives the app under Robolectric against a StubServer to check its socket features: presence in
 * the contacts list, voice calls, link requests during a live, and position reports. Most tests
 * log a staff user in, build the VoiceCallService that login started, and wait for its WebSocket
 * to open. Other users are Peer objects, plain WebSocket clients connected under a user id that
 * queue every JSON message the server relays to them. Tests then drive the screens and check peer
 * messages, toasts, view visibility and the records the server stores. closeSockets runs before
 * the base class's stopServer, because JUnit runs a subclass's @After methods first.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.rtcdemo.activity.WkxRtcChatActivity;
import com.aliyun.rtcdemo.service.ForegroundService;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.service.LocationService;
import com.ralrobex.tvstationproject.service.TaskLocationService;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.pushLive.QnPushLiveActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.ColumnDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.LiveDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyBranchActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.PersonCenterActivity;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The socket service, contacts presence, voice calls, 连麦, location reports. */
@Config(qualifiers = "h3000dp")
public class CallTest extends AppTestCase {

    /**
     * Every peer a test opens, kept so closeSockets can close them all; each test gets a fresh
     * list because JUnit makes a new instance per test.
     */
    private final List<Peer> peers = new ArrayList<>();
    /**
     * Set by online; left null when no test started the service, and cleared after a logout test
     * destroys it, which is why closeSockets checks for null.
     */
    private ServiceController<VoiceCallService> socket;

    /** Another user's plain socket client. */
    static class Peer extends WebSocketClient {
        /**
         * The socket thread adds messages and the test thread takes them, so a blocking queue lets
         * next wait for a message to arrive.
         */
        final BlockingQueue<JSONObject> got = new LinkedBlockingQueue<>();

        Peer(URI uri) {
            super(uri);
        }

        /**
         * Open, close and error events are ignored; tests rely only on connectBlocking's result
         * and on the messages received.
         */
        @Override public void onOpen(ServerHandshake h) { }
        /**
         * Each text frame is expected to be exactly one JSON object.
         */
        @Override public void onMessage(String s) { got.add(JSON.parseObject(s)); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception e) { }

        /**
         * Discards messages whose handler differs until one matches, and those messages are lost
         * to later calls. Each poll waits up to 10 seconds, so a silent socket fails after 10
         * seconds, but a steady stream of unrelated messages keeps it waiting longer.
         */
        JSONObject next(String handler) throws InterruptedException {
            for (JSONObject m; (m = got.poll(10, TimeUnit.SECONDS)) != null; ) {
                if (handler.equals(m.getString("handler"))) return m;
            }
            throw new AssertionError("no " + handler);
        }
    }

    /**
     * Runs before the base class's teardown, so the service socket and the peers are closed while
     * the server is still up.
     */
    @After
    public void closeSockets() {
        if (socket != null) socket.destroy();
        for (Peer p : peers) p.close();
    }

    private Peer peer(String userId) throws Exception {
        // The server's socket path ends in the user id, so the connection speaks for that user.
        Peer p = new Peer(URI.create("ws://127.0.0.1:" + server.port() + "/socket-boot/" + userId));
        // Fails the test if the handshake does not finish within 10 seconds.
        assertTrue(p.connectBlocking(10, TimeUnit.SECONDS));
        peers.add(p);
        return p;
    }

    /**
     * Drains Robolectric's queue of started services until one of the given class turns up.
     * Intents of other classes taken along the way are gone, and null means none was started since
     * the last drain.
     */
    private static Intent startedService(Class<?> type) {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    /** Logs a staff user in and runs the socket service LoginFragment starts for them. */
    private void online(String phone) {
        logIn(phone, "123456");
        // Robolectric only records the start, so the service is built from the same intent login
        // used.
        Intent started = startedService(VoiceCallService.class);
        assertNotNull("login starts the socket service", started);
        // Only create is run, with no start command; the wait below then expects the socket to
        // open.
        socket = Robolectric.buildService(VoiceCallService.class, started).create();
        waitUntil(() -> VoiceCallService.getMyWSClient() != null && VoiceCallService.getMyWSClient().isOpen());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Runs the activity through create, start, resume and visible with the given intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MyBranchActivity contacts() {
        // Reaches the contacts screen the way a user does, through the person centre's contacts
        // row.
        PersonCenterActivity centre = PersonTest.centre();
        PersonTest.tapRow(centre, "通讯录");
        MyBranchActivity branch = open(MyBranchActivity.class, started(centre, MyBranchActivity.class));
        // The list arrives over HTTP, so the test polls until the adapter reports the two groups
        // the seed yields.
        waitUntil(() -> list(branch).getExpandableListAdapter().getGroupCount() == 2);
        return branch;
    }

    private static ExpandableListView list(MyBranchActivity branch) {
        return branch.findViewById(R.id.expandable_listView);
    }

    private static String row(MyBranchActivity branch, int group, int child) {
        ExpandableListView l = list(branch);
        // Builds a fresh child view from the adapter rather than reading the on-screen list, so
        // the text follows the adapter's data even before layout; visibleText gives one line per
        // visible non-empty TextView.
        return visibleText(l.getExpandableListAdapter().getChildView(group, child, false, null, l));
    }

    /** Taps a contact the way the list reports a child click (group 0 expanded). */
    private static void tap(MyBranchActivity branch, int child) {
        ExpandableListView l = list(branch);
        // Expanding group 0 first makes the flat positions map onto its children.
        l.expandGroup(0);
        // The expanded group's header holds flat position 0, so child n of group 0 sits at 1 + n;
        // for example, child 1 is flat position 2.
        l.performItemClick(null, 1 + child, 0);
    }

    private static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    private static boolean shown(Activity a, int id) {
        // Throws a NullPointerException if the activity has no view with that id.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The socket keeps trying while the server is away, so it is open again once the server is back. */
    @Test
    public void socketReconnectsWhenTheServerIsBack() throws Exception {
        online("13800000005");
        // The port is kept so the server can come back at the same address the app's socket keeps
        // dialling.
        int port = server.port();
        server.stop();
        waitUntil(() -> !VoiceCallService.getMyWSClient().isOpen());
        // Runs the app's main-thread reaction to the drop, about 15 rounds of 40 ms, before the
        // server returns.
        settle(0);
        // The same port and the same seed make the restarted server look like the old one to the
        // app.
        server = StubServer.start(port, seed());
        waitUntil(() -> VoiceCallService.getMyWSClient().isOpen());
    }

    @Test
    public void contactsShowWhoIsOnlineAndFollowIt() throws Exception {
        // The peer connects before the login so it is present to receive the announcement that
        // user 5 came online.
        Peer wang = peer("3");
        online("13800000005");
        // Logging in with this phone is expected to announce user id 5 to the peers already
        // connected.
        assertEquals("5", wang.next("addOnlineHandler").getString("userId"));

        MyBranchActivity branch = contacts();
        assertTrue(visibleText(branch.getWindow().getDecorView()).contains("通讯录"));
        ExpandableListView l = list(branch);
        assertEquals("新闻中心\n", visibleText(l.getExpandableListAdapter().getGroupView(0, false, null, l)));
        assertEquals("李明\n离线\n", row(branch, 0, 0));
        // The second contact shows online only because user 3's peer is connected at this point.
        assertEquals("王芳\n在线\n", row(branch, 0, 1));

        // Connecting as user 2 and closing user 3's peer should swap the two rows; the test polls
        // because presence changes arrive over the socket.
        peer("2");
        wang.close();
        waitUntil(() -> row(branch, 0, 0).contains("在线") && row(branch, 0, 1).contains("离线"));
        assertEquals("李明\n在线\n", row(branch, 0, 0));
    }

    @Test
    public void logoutEndsTheSocketOfThatUser() throws Exception {
        // User 3's peer stays connected to receive the removal sent when user 5 logs out.
        Peer wang = peer("3");
        online("13800000005");
        PersonCenterActivity centre = PersonTest.centre();
        PersonTest.tapRow(centre, "退出登录");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the logout's HTTP call and its main-thread work finish so the service stop gets
        // recorded.
        settle(0);
        boolean stopped = false;
        // Robolectric only records stopService calls, so the stopped-service queue is drained
        // looking for the socket service.
        for (Intent i; (i = shadowOf(app()).getNextStoppedService()) != null; ) {
            stopped |= i.getComponent().getClassName().equals(VoiceCallService.class.getName());
        }
        assertTrue("logout stops the socket service", stopped);
        // A recorded stop does not tear the service down, so it is destroyed here to close its
        // socket. Clearing the field keeps closeSockets from destroying it a second time.
        socket.destroy();
        socket = null;
        // Other users are told that user 5 went offline.
        assertEquals("5", wang.next("removeOnlineHandler").getString("userId"));
    }

    @Test
    public void contactCallsNeedTheMicrophoneAndAnOnlineCallee() throws Exception {
        online("13800000005");
        MyBranchActivity branch = contacts();
        // Without RECORD_AUDIO the tap ends at the permission toast.
        tap(branch, 1);
        assertEquals("无录音权限无法使用", ShadowToast.getTextOfLatestToast());

        grant("android.permission.RECORD_AUDIO");
        // With the permission, the callee's presence is checked next; no peer is connected as the
        // callee, so the call is refused with a toast and no confirm dialog appears.
        tap(branch, 1);
        assertEquals("对方不在线", ShadowToast.getTextOfLatestToast());
        assertFalse("no call offered", ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void callerRingsTheCalleeAndHangsUp() throws Exception {
        grant("android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
        Peer wang = peer("3");
        online("13800000005");
        MyBranchActivity branch = contacts();
        // With both audio permissions and the callee's peer connected, the tap raises a confirm
        // dialog instead.
        tap(branch, 1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否对王芳发起语音通话", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // started() skips other starts, such as permission requests, until the chat screen's
        // intent turns up.
        WkxRtcChatActivity chat = open(WkxRtcChatActivity.class, started(branch, WkxRtcChatActivity.class));
        String screen = visibleText(chat.getWindow().getDecorView());
        assertTrue(screen, screen.contains("13800000003") && screen.contains("正在等待对方接听..."));
        // The ring carries the caller's user info and an auth block whose channel id and user id
        // both equal the callee's id.
        JSONObject ring = wang.next("callHandler");
        assertEquals("5", ring.getJSONObject("callUserInfo").getString("id"));
        assertEquals("3", ring.getJSONObject("authInfo").getString("channelId"));
        assertEquals("3", ring.getJSONObject("authInfo").getString("userId"));
        assertNotNull("the call keeps a foreground service", startedService(ForegroundService.class));

        // Hanging up before an answer shows the exit toast and finishes the chat screen.
        chat.findViewById(R.id.relative_action_off).performClick();
        assertEquals("已退出聊天", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }

    /** The callee's MainActivity opens the call and answers it. */
    @Test
    public void calleeAnswersAnIncomingCall() throws Exception {
        grant("android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS");
        online("13800000005");
        // The main screen must be open before the ring, because the incoming-call screen is
        // expected to be started from it.
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        // A raw message from user 3's peer naming user 5 as callee, using the same handler the
        // caller's side sends.
        peer("3").send("{\"handler\":\"callHandler\",\"calledUserId\":\"5\"}");

        WkxRtcChatActivity chat = open(WkxRtcChatActivity.class, started(main, WkxRtcChatActivity.class));
        assertTrue(visibleText(chat.getWindow().getDecorView()).contains("13800000003"));
        // Before answering, only the answer control shows; after the tap, the hang-up control
        // replaces it.
        assertTrue(shown(chat, R.id.relative_action_answer));
        assertFalse(shown(chat, R.id.relative_action_off));

        chat.findViewById(R.id.relative_action_answer).performClick();
        waitUntil(() -> shown(chat, R.id.relative_action_off));
        assertFalse(shown(chat, R.id.relative_action_answer));
    }

    /** Opens the live with the extra its list gives and taps 连麦; answers the 连麦 window. */
    private View watch(Class<? extends Activity> screen, String liveId) throws Exception {
        // Finds the live in the server's full list, the same source the app's list uses, so the
        // extra has the same OnlineLive shape; live stays null if the id is absent.
        OnlineLive live = null;
        for (OnlineLive l : JSON.parseArray(get("onlineLive/list?pageNo=1&pageSize=100").getJSONObject("result")
                .getString("records"), OnlineLive.class)) {
            if (l.getId().equals(liveId)) live = l;
        }
        Activity detail = open(screen, new Intent(app(), screen).putExtra("data", live));
        waitUntil(() -> shown(detail, R.id.linear_lian_mai));
        detail.findViewById(R.id.linear_lian_mai).performClick();
        // The tap opens a popup, and its content view is returned so callers can press its
        // controls.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private static void invite(Peer host, View window) throws Exception {
        // Pressing answer in the link window sends the request; the host's peer should get it with
        // the viewer's real name and a channel id equal to the host's id, 2.
        window.findViewById(R.id.relative_action_answer).performClick();
        assertEquals("连麦邀请已发送", ShadowToast.getTextOfLatestToast());
        JSONObject invite = host.next("lianMaiHandler");
        assertEquals("孙丽", invite.getJSONObject("callUserInfo").getString("realname"));
        assertEquals("2", invite.getJSONObject("authInfo").getString("channelId"));
    }

    @Test
    public void viewerLinksWithTheHost() throws Exception {
        Peer host = peer("2");
        online("13800000005");
        View window = watch(LiveDetailActivity.class, "501");
        invite(host, window);
        // The window then switches to its linked state: the hang-up control and the status show,
        // and the answer control is gone.
        waitUntil(() -> window.findViewById(R.id.relative_action_off).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_lian_mai_status).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.relative_action_answer).getVisibility());
    }

    @Test
    public void columnViewerLinksOnlyWhileOnAir() throws Exception {
        Peer host = peer("2");
        online("13800000005");
        // Live 501 accepts the request, while live 503, a preview not on air, is refused in the
        // window with a toast.
        invite(host, watch(ColumnDetailActivity.class, "501"));
        watch(ColumnDetailActivity.class, "503").findViewById(R.id.relative_action_answer).performClick();
        assertEquals("非直播状态无法连麦", ShadowToast.getTextOfLatestToast());
    }

    /** The server's error message (raised on the socket thread) reaches the user. */
    @Test
    public void linkToAnAbsentHostShowsTheServerError() throws Exception {
        online("13800000005");
        // No peer is connected as the host, so the server replies with an error. The toast comes
        // from the socket thread, so the test polls the latest toast.
        watch(LiveDetailActivity.class, "501").findViewById(R.id.relative_action_answer).performClick();
        waitUntil(() -> "对方不在线".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hostJoinsTheViewerWhoAsked() throws Exception {
        online("13800000002");
        // The record is read back from the server in the same form a caller of the push screen
        // would pass.
        OnlineLive live = JSON.parseObject(get("onlineLive/queryById?id=501").getString("result"), OnlineLive.class);
        Activity from = open(MainActivity.class, new Intent(app(), MainActivity.class));
        QnPushLiveActivity.startActivity(from, live);
        // The screen is built from the intent its own launcher made, so it gets exactly the extras
        // that launcher sets.
        QnPushLiveActivity push = open(QnPushLiveActivity.class, started(from, QnPushLiveActivity.class));

        Peer viewer = peer("5");
        // The viewer's request to user 2 brings the viewer a reply with a channel and no caller
        // info, and the host's push screen then shows the link card with the viewer's name.
        viewer.send("{\"handler\":\"lianMaiHandler\",\"calledUserId\":\"2\"}");
        JSONObject mine = viewer.next("lianMaiHandler");
        assertNull(mine.get("callUserInfo"));
        assertEquals("2", mine.getJSONObject("authInfo").getString("channelId"));
        waitUntil(() -> shown(push, R.id.cv_lian_mai));
        assertEquals("孙丽", ((TextView) push.findViewById(R.id.tv_user_name)).getText().toString());
    }

    private JSONObject firstStored(String coll) {
        JSONObject[] first = new JSONObject[1];
        // Polls the collection's list until it has a record, then checks the first record's
        // coordinates against what locateAt set. An exception inside the supplier is wrapped as an
        // AssertionError, which waitUntil does not catch, so a failed read ends the test at once.
        waitUntil(() -> {
            try {
                com.alibaba.fastjson.JSONArray rec = get(coll + "/list").getJSONObject("result").getJSONArray("records");
                first[0] = rec.isEmpty() ? null : rec.getJSONObject(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return first[0] != null;
        });
        assertEquals("37.07", first[0].getString("latitude"));
        assertEquals("114.5", first[0].getString("longitude"));
        return first[0];
    }

    @Test
    public void staffPositionIsReported() throws Exception {
        // The fix is in place before the service exists, so its first report can use it.
        locateAt(37.07, 114.5);
        logIn("13800000005", "123456");
        open(MainActivity.class, new Intent(app(), MainActivity.class));

        Intent started = startedService(LocationService.class);
        assertNotNull("main screen starts the location service", started);
        // Built and created only, as the socket service is; creating it is expected to report the
        // position and go to the foreground.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        // The foreground notification must carry a small icon.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification().getSmallIcon());
        assertEquals("5", firstStored("userlocation/userLocation").getString("userid"));
        service.destroy();

        // Once stopped, the service reports no later fix.
        int stored = get("userlocation/userLocation/list").getJSONObject("result").getJSONArray("records").size();
        // A later fix is fed to the location manager after destroy; the stored count must stay the
        // same, showing no further report was made.
        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(37.1);
        moved.setLongitude(114.6);
        moved.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        settle(0);
        assertEquals(stored, get("userlocation/userLocation/list").getJSONObject("result").getJSONArray("records").size());
    }

    /** MyTaskActivity starts it with {isStop false, taskId} and stops it with {isStop true}. */
    @Test
    public void taskTrackIsReportedUntilTheTaskEnds() {
        locateAt(37.07, 114.5);
        logIn("13800000002", "123456");
        // Carries the same extras the task screen sends when it starts the service.
        Intent start = new Intent(app(), TaskLocationService.class).putExtra("isStop", false).putExtra("taskId", "1651");
        // startCommand delivers the extras that create alone would not; start ids 1 and 2 are the
        // two successive commands.
        ServiceController<TaskLocationService> task = Robolectric.buildService(TaskLocationService.class, start).create().startCommand(0, 1);
        JSONObject point = firstStored("yewu/taskTrajectory");
        assertEquals("1651", point.getString("taskId"));
        assertEquals("2", point.getString("userid"));

        // withIntent swaps the controller's intent, so the second command carries isStop true and
        // the service is expected to stop itself.
        task.withIntent(new Intent(app(), TaskLocationService.class).putExtra("isStop", true)).startCommand(0, 2);
        assertTrue(shadowOf(task.get()).isStoppedBySelf());
    }

    @Test
    public void ordinaryUsersGetNeitherSocketNorLocationService() {
        // The location permission is granted, so a missing location service cannot be put down to
        // a denied permission.
        grant("android.permission.ACCESS_FINE_LOCATION");
        logIn("13800000001", "123456");
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        // Besides letting calls return, this advances the main looper's clock by 3.5 s, so delayed
        // starts would already be recorded.
        settle(3500);
        assertTrue(shadowOf(app()).getAllStartedServices().isEmpty());
    }
}
