/*
 * Robolectric tests of the 邢台圈 feed screen. They run its like, comment, reply, post and report
 * actions, then check both the views and the records that get() reads back from the forum
 * endpoints. Most tests log in, call openFeed to build MainActivity and switch to the feed tab,
 * and then reach rows through row(). The shared main field is only set by openFeed or by the
 * travel test, so moments(), openAdd and submitEditor must run after it. Screens started by a
 * click are read with nextStarted and built by hand from that intent, because Robolectric does not
 * launch them itself.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralrobex.shaHeTravel.activity.TravelMainActivity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.ui.activity.moments.AddMomentsActivity;
import com.ralrobex.tvstationproject.ui.activity.moments.JuBaoActivity;
import com.ralrobex.tvstationproject.ui.fragment.moments.MomentsFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** 邢台圈: the feed, like, comment and reply, posting with pictures or a video, and reporting. */
@Config(qualifiers = "w360dp-h2400dp")
public class MomentsTest extends AppTestCase {

    /**
     * Host activity of the current test. It stays null until openFeed or the travel test assigns
     * it, and the helpers that read it depend on that.
     */
    private MainActivity main;

    /** MainActivity as LauncherActivity starts it, on the 邢台圈 tab; the feed once loaded. */
    private RecyclerView openFeed(int rows) {
        // setup() takes the activity through create, start and resume, so its fragments and bottom
        // bar exist before they are searched.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        RecyclerView tabs = main.findViewById(R.id.relative_bottom).findViewById(R.id.recycler_view);
        // The bottom bar's items are bound only after layout, so the test waits for the holder at
        // adapter position 4, the feed tab, before clicking it.
        waitUntil(() -> tabs.findViewHolderForAdapterPosition(4) != null);
        click(tabs.findViewHolderForAdapterPosition(4).itemView);
        RecyclerView feed = moments().getView().findViewById(R.id.recycler_view);
        // Both conditions are needed, because the count can reach rows before the last row is
        // bound. For rows = 2, this waits for a count of 2 and for a bound holder at position 1.
        waitUntil(() -> feed.getAdapter().getItemCount() == rows && feed.findViewHolderForAdapterPosition(rows - 1) != null);
        return feed;
    }

    /**
     * Returns the first MomentsFragment the manager holds. If there is none, the AssertionError
     * fails the test with a readable message instead of a null dereference later.
     */
    private Fragment moments() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MomentsFragment) return f;
        throw new AssertionError("no MomentsFragment");
    }

    /**
     * Scrolling first matters because a RecyclerView only has holders for rows it has laid out.
     * Being static, the helper also works on the nested comment list inside a feed row.
     */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads one page of up to 50 records and matches on the string id. It returns null when the
     * post is not on that page.
     */
    JSONObject post(String id) throws Exception {
        for (Object o : get("forum/ywForum/list?pageSize=50").getJSONObject("result").getJSONArray("records")) {
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        }
        return null;
    }

    /** Answers the picker the screen started with the given file, as Android's picker would. */
    static void pick(Activity screen, File file) {
        // The intent the screen started is the one whose result gets answered. The assertion fails
        // when the click opened no picker.
        Intent started = nextStarted(screen);
        assertNotNull(started);
        // receiveResult routes the result to onActivityResult with the request code that was used
        // to start the picker. The Uri of the file is carried as the data.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Each call makes a new temporary directory, so equal names never collide across calls. The
     * file is the given number of zero bytes.
     */
    static File file(String name, int bytes) throws Exception {
        File f = new File(Files.createTempDirectory("moments").toFile(), name);
        Files.write(f.toPath(), new byte[bytes]);
        return f;
    }

    /**
     * The first row carries a video: its play icon shows, and tapping it starts a player whose url
     * extra holds the video id. The second row's like raises the count to 7 on screen and on the
     * server. A second tap only shows a toast and leaves the stored likeNum at 7.
     */
    @Test
    public void feedShowsPostsWithCommentsAndCountsALikeOnce() throws Exception {
        logIn("13800000001", "123456");
        RecyclerView feed = openFeed(2);
        String text = visibleText(feed);
        assertTrue(text, text.contains("周末带孩子去湿地公园") && text.contains("今天的古城真美") && text.contains("确实很美"));
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.iv_play).getVisibility());
        click(row(feed, 0).findViewById(R.id.relative_one));
        assertEquals("vf802", nextStarted(main).getStringExtra("url"));

        View second = row(feed, 1);
        click(second.findViewById(R.id.linear_like));
        waitUntil(() -> "7".equals(((TextView) row(feed, 1).findViewById(R.id.tv_like_count)).getText().toString()));
        assertEquals(7, post("801").getIntValue("likeNum"));

        click(row(feed, 1).findViewById(R.id.linear_like));
        // settle(0) runs pending main-looper work so the toast from the repeated like exists
        // before it is read.
        settle(0);
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals(7, post("801").getIntValue("likeNum"));
    }

    /**
     * A different user opens the travel screen from the service grid. Its content menu shows the
     * feed fragment in circle mode, which holds exactly one post: the user's own post appears, and
     * the other post is absent.
     */
    @Test
    public void travelCircleListsOnlyTheUsersOwnPosts() {
        logIn("13800000003", "123456");
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View decor = main.getWindow().getDecorView();
        // ServiceTest.item finds the grid entry by its text. The test waits because the grid fills
        // only after its data loads.
        waitUntil(() -> ServiceTest.item(decor, "旅发大会") != null);
        click(ServiceTest.item(decor, "旅发大会"));
        // MainActivity may ask for the location permission first (a staff user).
        TravelMainActivity travel = Robolectric.buildActivity(TravelMainActivity.class, started(main, TravelMainActivity.class)).setup().get();
        ((BottomNavigationView) travel.findViewById(R.id.bnv_view)).setSelectedItemId(R.id.travel_menu_content);
        Fragment circle = null;
        for (Fragment f : travel.getSupportFragmentManager().getFragments()) if (f instanceof MomentsFragment) circle = f;
        RecyclerView feed = circle.getView().findViewById(R.id.recycler_view);
        // One row is expected, because the circle lists only posts by the logged-in user.
        waitUntil(() -> feed.getAdapter().getItemCount() == 1);
        settle(0);
        String text = visibleText(circle.getView());
        assertTrue(text, text.contains("圈子") && text.contains("周末带孩子去湿地公园") && !text.contains("今天的古城真美"));
    }

    /**
     * The test posts a top-level comment, then a reply to an existing comment, then a reply to the
     * comment it just posted. The stored list then holds four entries in that order after the
     * original one. Index 1 has no replyParentId, index 2 carries the parent's server id 1506 and
     * name, and index 3 carries only the parent's user name.
     */
    @Test
    public void commentAndReplyAreStoredAndShownWithTheirParent() throws Exception {
        logIn("13800000001", "123456");
        RecyclerView feed = openFeed(2);

        click(row(feed, 1).findViewById(R.id.linear_comment));
        submitEditor("写得好");
        waitUntil(() -> visibleText(feed).contains("写得好"));

        // Rows of the nested comment list are found with the same row() helper, since that list is
        // a RecyclerView too.
        RecyclerView comments = row(feed, 1).findViewById(R.id.rlv_comment);
        click(row(comments, 0));
        submitEditor("同意");
        waitUntil(() -> visibleText(feed).contains("同意"));
        String shown = visibleText(row(feed, 1));
        // The reply is rendered as replier, 回复, parent name, then a full-width colon and the text.
        assertTrue(shown, shown.contains("小张 回复 王编辑 ：同意"));

        // The comment just posted has no server id: the reply to it goes out without replyParentId.
        click(row((RecyclerView) row(feed, 1).findViewById(R.id.rlv_comment), 1));
        submitEditor("补充一句");
        waitUntil(() -> visibleText(feed).contains("补充一句"));

        JSONArray stored = post("801").getJSONArray("forumCommentList");
        assertEquals(4, stored.size());
        assertEquals("补充一句", stored.getJSONObject(3).getString("comment"));
        assertEquals("小张", stored.getJSONObject(3).getString("replyParentUserName"));
        JSONObject reply = stored.getJSONObject(2);
        assertEquals("同意", reply.getString("comment"));
        assertEquals("1506", reply.getString("replyParentId"));
        assertEquals("王编辑", reply.getString("replyParentUserName"));
        assertEquals(null, stored.getJSONObject(1).getString("replyParentId"));
    }

    /**
     * Takes the next intent main started and checks that it is the floating editor. It then builds
     * the editor, types the text and taps send, so the caller's click must have opened the editor
     * from main.
     */
    private void submitEditor(String text) {
        Intent editor = nextStarted(main);
        assertEquals(FloatEditorActivity.class.getName(), editor.getComponent().getClassName());
        Activity window = Robolectric.buildActivity(FloatEditorActivity.class, editor).setup().get();
        ((EditText) window.findViewById(R.id.et_comment)).setText(text);
        click(window.findViewById(R.id.tv_send_comment));
    }

    /**
     * No logIn call: like, comment and the add button each start LoginActivity instead of acting.
     */
    @Test
    public void loggedOutUserIsSentToLoginForLikeCommentAndPost() {
        RecyclerView feed = openFeed(2);
        click(row(feed, 1).findViewById(R.id.linear_like));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(row(feed, 1).findViewById(R.id.linear_comment));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(moments().getView().findViewById(R.id.iv_add));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * The add button starts AddMomentsActivity. It is built from that exact intent so any extras
     * it carries reach the screen.
     */
    private AddMomentsActivity openAdd() {
        click(moments().getView().findViewById(R.id.iv_add));
        Intent add = nextStarted(main);
        return Robolectric.buildActivity(AddMomentsActivity.class, add).setup().get();
    }

    /**
     * An empty submit is refused with a toast. With one 64-byte picture and text, the screen
     * finishes, and the newest record holds the text, the author id 1, one image url and the
     * latitude from locateAt.
     */
    @Test
    public void postWithPicturesAppearsInTheFeed() throws Exception {
        locateAt(37.07, 114.5);
        logIn("13800000001", "123456");
        openFeed(2);
        AddMomentsActivity add = openAdd();
        click(add.findViewById(R.id.base_title_right_text));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        click(add.findViewById(R.id.iv_photo));
        pick(add, file("a.png", 64));
        ((EditText) add.findViewById(R.id.et_sq_content)).setText("新的一天");
        click(add.findViewById(R.id.base_title_right_text));
        // The screen finishing is the sign that the post request has completed.
        waitUntil(add::isFinishing);

        // pageSize=1 reads only the first record, which the test takes as the post just made.
        JSONObject stored = get("forum/ywForum/list?pageSize=1").getJSONObject("result").getJSONArray("records").getJSONObject(0);
        assertEquals("新的一天", stored.getString("context"));
        assertEquals("1", stored.getString("createBy"));
        // imgUrlList is a comma-joined string, so one picture yields one part.
        assertEquals(1, stored.getString("imgUrlList").split(",").length);
        assertEquals("37.07", stored.getString("latitude"));
    }

    /**
     * After a video is picked, tapping the photo button is refused with a toast. Posting then
     * uploads the video, and the stored record keeps a 32-character videoId, a cover url
     * containing that id, and the longitude from locateAt.
     */
    @Test
    public void postWithVideoSendsTheUploadedVideoIdAndText() throws Exception {
        locateAt(37.07, 114.5);
        logIn("13800000001", "123456");
        openFeed(2);
        AddMomentsActivity add = openAdd();
        click(add.findViewById(R.id.iv_video));
        pick(add, file("clip.mp4", 2048));
        click(add.findViewById(R.id.iv_photo));
        assertEquals("每次上传只能上传一种媒体资料，请删除视频后重试", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_sq_content)).setText("湿地的白鹭");
        click(add.findViewById(R.id.base_title_right_text));
        waitUntil(() -> {
            // Advancing the looper by 200 ms on each poll lets the upload callbacks run. Without
            // that, the screen would never finish.
            settle(200);
            return add.isFinishing();
        });
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject stored = get("forum/ywForum/list?pageSize=1").getJSONObject("result").getJSONArray("records").getJSONObject(0);
        assertEquals("湿地的白鹭", stored.getString("context"));
        assertEquals(32, stored.getString("videoId").length());
        assertTrue(stored.getString("videoCoverUrl").contains(stored.getString("videoId")));
        assertEquals("114.5", stored.getString("longitude"));
    }

    /**
     * The same user reports the first post twice. Each round first checks that an empty reason is
     * refused, then saves 广告 and waits for the screen to close. reportNum ends at 1, so the second
     * report is not counted.
     */
    @Test
    public void reportIsStoredOncePerUser() throws Exception {
        logIn("13800000001", "123456");
        RecyclerView feed = openFeed(2);
        for (int i = 0; i < 2; i++) {
            click(row(feed, 0).findViewById(R.id.text_jubao));
            Intent intent = nextStarted(main);
            JuBaoActivity report = Robolectric.buildActivity(JuBaoActivity.class, intent).setup().get();
            click(report.findViewById(R.id.tv_save));
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) report.findViewById(R.id.et_nickName)).setText("广告");
            click(report.findViewById(R.id.tv_save));
            waitUntil(report::isFinishing);
        }
        assertEquals(1, post("802").getIntValue("reportNum"));
    }
}
