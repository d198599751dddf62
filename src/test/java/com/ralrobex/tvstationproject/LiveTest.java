/*
 * Exercises the LIVE screens against the StubServer. Each screen is built through Robolectric with
 * the record it is normally started with, read from the server's queryById and parsed by fastjson,
 * under the "data" extra. Assertions read player addresses, popup windows and views from private
 * fields with ReflectionHelpers, count RecyclerView rows, and then read the server's REST paths
 * back to check that comments, likes, new lives and status changes were stored. Flows that span
 * screens click, take the started intent with nextStarted, and build the next activity from that
 * intent.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.model.CloumnLive;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.ui.activity.home.live.FMListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.LivePlanActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.LiveTvListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.pushLive.QnPushLiveActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.AddLiveActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.ColumnDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.LiveDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.LiveRecordVideoDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.live.realLive.LiveVideoListActivity;
import com.ralrobex.tvstationproject.ui.activity.home.phone.PhoneActionActivity;

import cn.kevin.floatingeditor.FloatEditorActivity;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** LIVE: TV and FM channels, schedules, online lives, creating and broadcasting a live. */
public class LiveTest extends AppTestCase {

    /** A record as the callers get it before starting a screen (queryById, parsed by fastjson). */
    private <T> T record(String path, String id, Class<T> type) throws Exception {
        // The record is the "result" object of the server's reply, converted to the requested
        // model type.
        return JSON.parseObject(get(path + "/queryById?id=" + id).getString("result"), type);
    }

    private static <T extends Activity> T open(Class<T> c, Serializable data) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        // A null record gives an intent with no extra, for screens that are opened without one.
        if (data != null) i.putExtra("data", data);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private static String url(View video) {
        // Reads the address held in the player's private mUrl field, so the test can check what
        // was set whether or not playback has started.
        return ReflectionHelpers.getField(video, "mUrl");
    }

    private static View popup(Object window) {
        // These window objects keep their PopupWindow in a private mPopupWindow field; its content
        // view holds the window's controls.
        return ((PopupWindow) ReflectionHelpers.getField(window, "mPopupWindow")).getContentView();
    }

    private static void tapRow(View root, int id, int position) {
        RecyclerView rv = root.findViewById(id);
        // A RecyclerView has no view holders until it is measured and laid out. Here it is exactly
        // 1080 wide and at most 4000 tall, so a row outside that height has no holder and the
        // click below fails with a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of every row a ListView's adapter gives. */
    private static String listed(View list) {
        ListAdapter ad = ((ListView) list).getAdapter();
        StringBuilder sb = new StringBuilder();
        // Builds every row fresh from the adapter, so rows off screen count too; a missing adapter
        // gives an empty string.
        for (int i = 0; ad != null && i < ad.getCount(); i++) sb.append(visibleText(ad.getView(i, null, (ViewGroup) list)));
        return sb.toString();
    }

    /** Types a comment into the floating editor a comment window's input button opened. */
    private static void submitEditor(Activity from, String text) {
        // Must be called right after the input button's click, because the editor is built from
        // that activity's next started intent.
        FloatEditorActivity editor = Robolectric.buildActivity(FloatEditorActivity.class, nextStarted(from)).setup().get();
        ((EditText) editor.findViewById(R.id.et_comment)).setText(text);
        editor.findViewById(R.id.tv_send_comment).performClick();
    }

    @Test
    public void tvChannelPassedInPlaysAndItsCommentWindowLoadsAndPosts() throws Exception {
        logIn("13800000001", "123456");
        LiveTvListActivity a = open(LiveTvListActivity.class, record("cloumnLive/cloumnLive", "202", CloumnLive.class));
        View video = a.findViewById(R.id.video_view);
        // The address is set before playback starts.
        assertTrue(url(video), url(video).endsWith("/live/tv_gonggong.flv"));
        // The test waits for playback and the two channel rows; the address must still be the same
        // afterwards.
        waitUntil(() -> ((VideoView) video).isPlaying() && rows(a.getWindow().getDecorView(), R.id.recycler_view) == 2);
        assertTrue(url(video).endsWith("/live/tv_gonggong.flv"));

        click(a.findViewById(R.id.linear_comment));
        View window = popup(ReflectionHelpers.getField(a, "newsCommentWindow"));
        // The seed holds one comment for this channel; posting a comment should bring the list to
        // two rows and the counter to "2".
        waitUntil(() -> rows(window, R.id.recycler_view) == 1);
        click(window.findViewById(R.id.tv_to_input));
        submitEditor(a, "画面很清楚");
        waitUntil(() -> rows(window, R.id.recycler_view) == 2);
        assertEquals("2", ((TextView) a.findViewById(R.id.tv_pingjia_count)).getText().toString());
        // Both the seeded comment and the new one must be stored on the server under channel 202.
        String stored = get("cloumnLive/cloumnLive/queryCloumnLiveCommentByMainId?id=202").toString();
        assertTrue(stored.contains("画面很清楚") && stored.contains("公共频道信号清晰"));

        // Tapping the other channel plays it; its schedule lists only its own plans.
        tapRow(a.getWindow().getDecorView(), R.id.recycler_view, 0);
        // Tapping row 0 switches the same player to the other channel.
        assertTrue(url(video).endsWith("/live/tv_zonghe.flv"));
        click(a.findViewById(R.id.tv_look_plan));
        Intent plan = nextStarted(a);
        // The schedule screen is opened with type 0 for this TV screen and lists the six plans of
        // the channel now playing.
        assertEquals(0, plan.getIntExtra("type", -1));
        LivePlanActivity p = Robolectric.buildActivity(LivePlanActivity.class, plan).setup().get();
        waitUntil(() -> rows(p.getWindow().getDecorView(), R.id.recycler_view) == 6);
        assertTrue(visibleText(p.getWindow().getDecorView()).contains("综合频道节目单"));
    }

    @Test
    public void fmChannelPassedInPlaysTakesCommentsAndShowsItsSchedule() throws Exception {
        logIn("13800000001", "123456");
        FMListActivity a = open(FMListActivity.class, record("cloumnFmLive/cloumnFmLive", "252", CloumnLive.class));
        View video = a.findViewById(R.id.video_view);
        // The FM channel's RTMP address is passed to the player unchanged.
        assertEquals("rtmp://127.0.0.1:1935/live/fm_yinyue", url(video));
        waitUntil(() -> ((VideoView) video).isPlaying() && rows(a.getWindow().getDecorView(), R.id.recycler_view) == 2);
        assertEquals("rtmp://127.0.0.1:1935/live/fm_yinyue", url(video));
        assertTrue(visibleText(a.getWindow().getDecorView()).contains("音乐广播 FM101.2"));

        click(a.findViewById(R.id.linear_comment));
        View window = popup(ReflectionHelpers.getField(a, "newsCommentWindow"));
        waitUntil(() -> rows(window, R.id.recycler_view) == 1);
        click(window.findViewById(R.id.tv_to_input));
        submitEditor(a, "想听老歌");
        // The success toast is awaited before the server is read, since the post returns
        // asynchronously.
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("cloumnFmLive/cloumnFmLive/queryCloumnFmLiveCommentByMainId?id=252").toString().contains("想听老歌"));

        click(a.findViewById(R.id.tv_look_plan));
        LivePlanActivity p = Robolectric.buildActivity(LivePlanActivity.class, nextStarted(a)).setup().get();
        // This channel's schedule has four plans.
        waitUntil(() -> rows(p.getWindow().getDecorView(), R.id.recycler_view) == 4);
        assertTrue(visibleText(p.getWindow().getDecorView()).contains("夜话"));
    }

    /** 手机台: the TV tab plays the first channel with its schedule; the FM tab asks for its own plans. */
    @Test
    public void phoneStationTabsPlayAndListTheirSchedules() {
        // Opened with no extra and no login; the first channel and its six plans load by
        // themselves.
        PhoneActionActivity a = open(PhoneActionActivity.class, null);
        View root = a.getWindow().getDecorView();
        waitUntil(() -> rows(root, R.id.recycler_jm_view) == 6);
        VideoView tv = root.findViewById(R.id.video_view);
        assertTrue(url(tv).endsWith("/live/tv_zonghe.m3u8"));

        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Lets the pager create the second tab's fragment and send its requests.
        settle(0);
        // The fragment at index 1 is taken to be the FM tab that the pager just showed.
        View fm = a.getSupportFragmentManager().getFragments().get(1).getView();
        waitUntil(() -> rows(fm, R.id.recycler_jm_view) == 4);
        assertTrue(url(fm.findViewById(R.id.video_view)).endsWith("/live/fm_jiaotong.flv"));
        assertTrue(visibleText(fm).contains("交通广播 FM98.6"));

        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlineLiveListOpensTheLiveAndOffersAddToLiveStaff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // Before login, the add-live menu is hidden.
        LiveVideoListActivity guest = open(LiveVideoListActivity.class, null);
        assertEquals(View.GONE, guest.findViewById(R.id.base_title_icon_menu).getVisibility());

        logIn("13800000002", "123456");
        LiveVideoListActivity a = open(LiveVideoListActivity.class, null);
        View root = a.getWindow().getDecorView();
        // As a logged-in staff user, the list shows three lives.
        waitUntil(() -> rows(root, R.id.recycler_view) == 3);
        tapRow(root, R.id.recycler_view, 0);
        String text = visibleText(root);
        // The rows show their status labels as text.
        assertTrue(text, text.contains("政策解读直播预告") && text.contains("预告") && text.contains("录播") && text.contains("直播"));
        Intent detail = nextStarted(a);
        assertEquals(ColumnDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row opens the column detail screen with live 503 passed as data.
        assertEquals("503", ((OnlineLive) detail.getSerializableExtra("data")).getId());

        click(a.findViewById(R.id.base_title_icon_menu));
        // The menu, shown to staff, starts the add-live screen.
        assertEquals(AddLiveActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void columnDetailPlaysThePassedLiveAndPostsTextAndImageComments() throws Exception {
        logIn("13800000002", "123456");
        ColumnDetailActivity a = open(ColumnDetailActivity.class, record("onlineLive", "501", OnlineLive.class));
        View video = a.findViewById(R.id.video_view);
        assertEquals("rtmp://127.0.0.1:1935/live/live_501", url(video));
        // The comment list lives inside a fragment kept in a private field, so it is reached by
        // reflection.
        View comments = ((android.support.v4.app.Fragment) ReflectionHelpers.getField(a, "liveCommentFragment")).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> listed(comments).contains("岗位信息很实用"));

        click(ReflectionHelpers.getField(a, "tvToComment"));
        Dialog dialog = ReflectionHelpers.getField(a, "commentDialog");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.image_add).getVisibility());
        // The image button starts a picker, whose result is delivered by hand with a URI to a
        // small temporary .png file.
        click(dialog.findViewById(R.id.image_add));
        File img = File.createTempFile("comment", ".png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("现场很热闹");
        click(dialog.findViewById(R.id.tv_send_comment));
        waitUntil(() -> listed(comments).contains("现场很热闹"));
        // The new comment is listed above the seeded one, and the counter reaches 2.
        assertTrue(listed(comments).indexOf("现场很热闹") < listed(comments).indexOf("岗位信息很实用"));
        assertEquals("2", ((TextView) ReflectionHelpers.getField(a, "tvPingjiaCount")).getText().toString());
        // The first stored record is the new comment, with its image uploaded under a .png name.
        JSONObject c = get("onlineLive/queryOnlineLiveCommentByMainId?id=501").getJSONObject("result").getJSONArray("records").getJSONObject(0);
        assertEquals("现场很热闹", c.getString("comment"));
        assertTrue(c.getString("commentImgUrl").endsWith(".png"));

        click(ReflectionHelpers.getField(a, "linearDianZan"));
        // One like raises the count to 4 both on screen and on the server.
        waitUntil(() -> "4".equals(((TextView) ReflectionHelpers.getField(a, "tvDianZanCount")).getText().toString()));
        assertEquals(4, get("onlineLive/queryById?id=501").getJSONObject("result").getIntValue("likeNum"));
    }

    /** A recording's videoId is played from vod/getPlayInfo's playURL on every screen that plays it. */
    @Test
    public void recordingsPlayTheirVodAddress() throws Exception {
        OnlineLive rec = record("onlineLive", "502", OnlineLive.class);
        // The same recording is played by all three screens, each expected to resolve its videoId
        // to the same vod address.
        for (Class<? extends Activity> c : java.util.Arrays.asList(ColumnDetailActivity.class, LiveDetailActivity.class,
                LiveRecordVideoDetailActivity.class)) {
            Activity a = open(c, rec);
            VideoView video = a.findViewById(R.id.video_view);
            waitUntil(video::isPlaying);
            // The actual URI sits two private fields deep in the player, through mMediaPlayer and
            // then mAliPlayer; the class name in the message tells which screen failed.
            Object player = ReflectionHelpers.getField(ReflectionHelpers.getField(video, "mMediaPlayer"), "mAliPlayer");
            assertTrue(c.getSimpleName(), ((String) ReflectionHelpers.getField(player, "mUri")).endsWith("/vod/vrec502.mp4"));
        }
    }

    @Test
    public void addLiveGoesOnAirAndEndingItLeavesARecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        logIn("13800000002", "123456");
        AddLiveActivity a = open(AddLiveActivity.class, null);
        ((EditText) a.findViewById(R.id.et_live_name)).setText("夜市直播");
        ((EditText) a.findViewById(R.id.edit_summary)).setText("带你逛夜市");
        // The time picker dialog is confirmed by its button's exact text.
        click(a.findViewById(R.id.relative_live_time));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(a.findViewById(R.id.relative_choose_screen));
        ListView directions = popup(ReflectionHelpers.getField(a, "listChooseDirectionWindow")).findViewById(R.id.list_view);
        // Chooses the second entry in the direction window.
        directions.performItemClick(null, 1, 1);

        // Without a cover nothing is sent.
        click(a.findViewById(R.id.base_title_right_text));
        // The action window's entries are found by tag.
        click(popup(ReflectionHelpers.getField(a, "actionListWindow")).findViewWithTag("立即直播"));
        assertEquals("直播封面不能为空", ShadowToast.getTextOfLatestToast());

        // A cover is picked the same way as a comment image, with a temporary .png file.
        click(a.findViewById(R.id.fa_add_img));
        File img = File.createTempFile("cover", ".png");
        Files.write(img.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(a).receiveResult(nextStarted(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        click(a.findViewById(R.id.base_title_right_text));
        click(popup(ReflectionHelpers.getField(a, "actionListWindow")).findViewWithTag("立即直播"));
        // Sending finishes the add screen and starts the push screen with the new live's id and
        // push address.
        waitUntil(a::isFinishing);
        Intent push = nextStarted(a);
        assertEquals(QnPushLiveActivity.class.getName(), push.getComponent().getClassName());
        String id = push.getStringExtra("live_id");
        JSONObject live = get("onlineLive/queryById?id=" + id).getJSONObject("result");
        assertEquals("夜市直播", live.getString("name"));
        assertEquals("夜市直播", live.getString("topicName"));
        assertEquals("1", live.getString("livePlayType"));
        // The push address the screen receives must be the one stored with the live.
        assertEquals(live.getString("pushUrl"), push.getStringExtra("url_key"));
        assertTrue(live.getString("coverUrl").endsWith(".png"));

        QnPushLiveActivity q = Robolectric.buildActivity(QnPushLiveActivity.class, push).setup().get();
        assertEquals(View.VISIBLE, q.findViewById(R.id.relative_action_off).getVisibility());
        // The end control raises a confirm dialog after the looper runs; button1 is its positive
        // button.
        click(q.findViewById(R.id.relative_action_off));
        settle(0);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        waitUntil(q::isFinishing);
        live = get("onlineLive/queryById?id=" + id).getJSONObject("result");
        // Ending the live sets openStatus to "0" on the server.
        assertEquals("0", live.getString("openStatus"));
    }

    @Test
    public void previewIsStartedFromThePushScreenAndEditedInPlace() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        logIn("13800000002", "123456");
        OnlineLive preview = record("onlineLive", "503", OnlineLive.class);
        // A bare Activity is enough to host the push screen's own launcher.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QnPushLiveActivity.startActivity(host, preview);
        QnPushLiveActivity q = Robolectric.buildActivity(QnPushLiveActivity.class, nextStarted(host)).setup().get();
        // A preview shows the go-live control.
        assertEquals(View.VISIBLE, q.findViewById(R.id.relative_action_on).getVisibility());
        click(q.findViewById(R.id.relative_action_on));
        settle(0);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        waitUntil(() -> q.findViewById(R.id.relative_action_off).getVisibility() == View.VISIBLE);
        JSONObject live = get("onlineLive/queryById?id=503").getJSONObject("result");
        // Going on air sets openStatus to "1" and type to 1.
        assertEquals("1", live.getString("openStatus"));
        assertEquals(1, live.getIntValue("type"));

        // Opening the add screen with an existing record puts it in edit mode, with a save button
        // as its title action.
        AddLiveActivity edit = open(AddLiveActivity.class, preview);
        assertEquals("保存", ((TextView) edit.findViewById(R.id.base_title_right_text)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_live_name)).setText("政策解读直播");
        click(edit.findViewById(R.id.base_title_right_text));
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        live = get("onlineLive/queryById?id=503").getJSONObject("result");
        assertEquals("政策解读直播", live.getString("name"));
        // The edit changes the name but keeps the stored topicId.
        assertEquals("601", live.getString("topicId"));
    }
}
