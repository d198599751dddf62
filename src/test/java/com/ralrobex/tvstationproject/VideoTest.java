/*
 * Robolectric tests of short videos and programmes, starting from the real launcher so that
 * MainActivity opens as it does for a user. openShortTab() leaves MainActivity in main and,
 * through list(), the first type's page in shortPage, which later taps and openCreate() use. api()
 * reads the server's records with the login token, record() picks one by id, and the tests compare
 * them with the counts shown. tap() idles the main looper after each click, and pickInPopup()
 * finds a popup through the window roots, since a popup is not part of the activity's view tree.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.common.CreateShortVideoActivity;
import com.ralrobex.tvstationproject.ui.activity.common.LauncherActivity;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramActivity;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoHorizontalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.ShortVideoVerticalActivity;
import com.ralrobex.tvstationproject.ui.activity.home.shortVideo.TikTokActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.shortVideo.ShortFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.shortVideo.ShortVideoListFragment;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 随拍: the short-video tab, the swiping feed, one video with comments, upload; 精品栏目. */
public class VideoTest extends AppTestCase {

    /**
     * Set by openShortTab(); later steps start screens from it and read their Intents.
     */
    private MainActivity main;
    /**
     * Set by list() when the first type's page is found; the sort button is looked up there.
     */
    private View shortPage;

    /** LauncherActivity refreshes the dictionaries and starts MainActivity; then the 随拍 tab's first type. */
    private RecyclerView openShortTab(int rows) {
        SpUtils.setIsConsetPrivatePolicy(app(), true);
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION");
        // Builds the launcher from the package's own launch Intent, as the home screen would.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // Waits until the launcher has stored the video_type dictionary, since the tab's types
        // come from it.
        waitUntil(() -> !MyApp.getDaoSession().getDictEntityDao().queryRaw("where TYPE=?", "video_type").isEmpty());
        // Gives the launcher 3000 ms of looper time, so it starts MainActivity before nextStarted
        // is read.
        settle(3000);
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(launcher)).setup().get();
        RecyclerView tabs = main.findViewById(R.id.relative_bottom).findViewById(R.id.recycler_view);
        waitUntil(() -> tabs.findViewHolderForAdapterPosition(3) != null);
        // Position 3 in the bottom bar is the 随拍 tab.
        tap(tabs.findViewHolderForAdapterPosition(3).itemView);
        Fragment tab = fragment(main.getSupportFragmentManager().getFragments(), ShortFragment.class);
        waitUntil(() -> list(tab) != null);
        RecyclerView list = list(tab);
        // Waits until the adapter has exactly rows items and the last one is bound, so row() calls
        // up to rows - 1 find a bound view.
        waitUntil(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows - 1) != null);
        return list;
    }

    private RecyclerView list(Fragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Picks the page for type value 1, the first type, and only once its view exists.
            if (f instanceof ShortVideoListFragment && "1".equals(f.getArguments().getString("value")) && f.getView() != null) {
                shortPage = f.getView();
                return shortPage.findViewById(R.id.recycler_view);
            }
        }
        // Returns null while that page is not built yet, which the callers' waitUntil keeps
        // polling.
        return null;
    }

    private static Fragment fragment(Iterable<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return f;
        // A missing fragment fails the test with the type's name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the row at that position is laid out and bound.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the stand-in stores, read over its own REST path as the logged-in user. */
    private JSONObject api(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/jeecg-boot/" + path).openConnection();
        String token = SpUtils.getLoginEntity(app()).getToken();
        // The token is sent only when the stored login has one, so the same reader works logged
        // out.
        if (token != null) c.setRequestProperty("X-Access-Token", token);
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes next() return the whole body as one token.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    private JSONObject record(String path, String id) throws Exception {
        return api(path + "/queryById?id=" + id).getJSONObject("result");
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second click before that). */
    private static void tap(View view) {
        // performClick returns true only if a click listener ran, so a tap that reaches no handler
        // fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the player as the controller's play button does and waits for it to play. */
    private static void plays(VideoView video) {
        // start() is called only if the player is idle, because some screens already play on their
        // own.
        if (!video.isPlaying()) video.start();
        waitUntil(video::isPlaying);
    }

    /** The comment editor the screen opened: types the text and sends it. */
    private static void submitEditor(Activity screen, String text) {
        Intent editor = nextStarted(screen);
        // The screen must have started the floating editor, not another activity.
        assertEquals(FloatEditorActivity.class.getName(), editor.getComponent().getClassName());
        Activity window = Robolectric.buildActivity(FloatEditorActivity.class, editor).setup().get();
        ((EditText) window.findViewById(R.id.et_comment)).setText(text);
        tap(window.findViewById(R.id.tv_send_comment));
    }

    /** Taps item i of the list or grid in the window shown last (the popup). */
    @SuppressWarnings("unchecked")
    private static String pickInPopup(int listId, int i) {
        List<View> roots;
        try {
            // WindowManagerGlobal's mViews holds the root view of every attached window, popups
            // included.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            roots = (List<View>) views.get(global);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AbsListView list = null;
        // Searches from the most recently added window backwards, so the popup just opened is
        // found before older windows.
        for (int k = roots.size() - 1; list == null && k >= 0; k--) list = roots.get(k).findViewById(listId);
        StringBuilder shown = new StringBuilder();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            // Renders every adapter item, including ones scrolled off screen, to collect all the
            // options' text.
            shown.append(visibleText(list.getAdapter().getView(k, null, list)));
        }
        // Clicks item i with i as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        return shown.toString();
    }

    @Test
    public void shortTabPlaysVideosOfTheTypeCountsALikeOnceCollectsAndSorts() throws Exception {
        logIn("13800000001", "123456");
        RecyclerView list = openShortTab(2);
        String text = visibleText(list);
        // The first type shows its two videos in this order and none of another type.
        assertTrue(text, text.indexOf("雨后的彩虹") < text.indexOf("古城春色") && !text.contains("老街烧饼"));
        plays(row(list, 0).findViewById(R.id.video_view));

        tap(row(list, 1).findViewById(R.id.linear_like));
        waitUntil(() -> "1".equals(((TextView) row(list, 1).findViewById(R.id.tv_like_count)).getText().toString()));
        tap(row(list, 1).findViewById(R.id.linear_like));
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        tap(row(list, 0).findViewById(R.id.linear_collect));
        settle(0);
        // The like went to row 1, video 401; the collect went to row 0, video 404.
        assertEquals(1, record("video/video", "401").getIntValue("likeNum"));
        assertEquals(1, record("video/video", "404").getIntValue("isCollection"));

        tap(shortPage.findViewById(R.id.rl_order_by));
        // Option 5 sorts by like count ascending; after it 古城春色 must be first.
        String orders = pickInPopup(R.id.list_view, 5);
        assertTrue(orders, orders.contains("点赞数量正序"));
        waitUntil(() -> visibleText(row(list, 0)).contains("古城春色"));
    }

    @Test
    public void feedOpensAtTheTappedVideoPlaysItAndCountsAPostedComment() throws Exception {
        logIn("13800000001", "123456");
        // The expected count is computed before commenting, from the server's current value plus
        // one.
        String after = String.valueOf(record("video/video", "401").getIntValue("commentNum") + 1);
        RecyclerView list = openShortTab(2);
        tap(row(list, 1));
        Intent intent = nextStarted(main);
        assertEquals(TikTokActivity.class.getName(), intent.getComponent().getClassName());
        TikTokActivity feed = Robolectric.buildActivity(TikTokActivity.class, intent).setup().get();
        // Gives the feed 800 ms to scroll to the tapped video and start playing it.
        settle(800);
        assertEquals("古城春色", ((TextView) feed.findViewById(R.id.tv_video_title)).getText().toString());
        RecyclerView pager = feed.findViewById(R.id.recycler_view_pager);
        waitUntil(((VideoView) pager.getChildAt(0).findViewById(R.id.video_view))::isPlaying);

        // The first tap opens the comment panel; the second opens the input that starts the
        // editor.
        tap(feed.findViewById(R.id.linear_pingjia));
        settle(0);
        tap(feed.findViewById(R.id.tv_comment));
        submitEditor(feed, "真好看");
        waitUntil(() -> after.equals(((TextView) feed.findViewById(R.id.tv_pingjia_count)).getText().toString()));
        assertEquals(after, record("video/video", "401").getString("commentNum"));
        JSONArray comments = api("video/video/queryVideoCommentByMainId?id=401").getJSONObject("result").getJSONArray("records");
        assertEquals("真好看", comments.getJSONObject(0).getString("comment"));
    }

    /** The screen a banner or person-centre row opens: the record from queryById as "data". */
    private <T extends Activity> T openVideo(Class<T> screen, String id) throws Exception {
        // The screens take the whole record as a parcelled ShortVideoEntity in the data extra, so
        // the JSON is converted to that class.
        ShortVideoEntity entity = JSON.parseObject(record("video/video", id).toJSONString(), ShortVideoEntity.class);
        Intent intent = new Intent(app(), screen).putExtra("data", entity);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void verticalVideoPlaysAndItsCountFollowsAPostedComment() throws Exception {
        logIn("13800000001", "123456");
        ShortVideoVerticalActivity video = openVideo(ShortVideoVerticalActivity.class, "402");
        String after = String.valueOf(record("video/video", "402").getIntValue("commentNum") + 1);
        plays(video.findViewById(R.id.video_view));
        tap(video.findViewById(R.id.linear_pingjia));
        settle(0);
        tap(video.findViewById(R.id.tv_comment));
        submitEditor(video, "香");
        waitUntil(() -> after.equals(((TextView) video.findViewById(R.id.tv_pingjia_count)).getText().toString()));
        assertEquals(after, record("video/video", "402").getString("commentNum"));
    }

    @Test
    public void horizontalVideoStartsPlayingAndPostsAComment() throws Exception {
        logIn("13800000001", "123456");
        ShortVideoHorizontalActivity video = openVideo(ShortVideoHorizontalActivity.class, "403");
        int before = record("video/video", "403").getIntValue("commentNum");
        // The horizontal screen starts playing by itself, so the test waits rather than calling
        // plays().
        waitUntil(((VideoView) video.findViewById(R.id.video_view))::isPlaying);
        settle(0);
        tap(video.findViewById(R.id.tv_to_input));
        submitEditor(video, "白鹭真美");
        waitUntil(() -> visibleText(video.findViewById(R.id.relative_parent)).contains("白鹭真美"));
        assertEquals(before + 1, record("video/video", "403").getIntValue("commentNum"));
    }

    /** 随拍's add button, the picker answered with a video file, and the create screen it opens. */
    private CreateShortVideoActivity openCreate() throws Exception {
        openShortTab(2);
        tap(fragment(main.getSupportFragmentManager().getFragments(), ShortFragment.class).getView().findViewById(R.id.iv_add));
        File clip = new File(Files.createTempDirectory("video").toFile(), "clip.mp4");
        // 4096 zero bytes give the picker a real, non-empty file to return.
        Files.write(clip.toPath(), new byte[4096]);
        // Answers the picker with RESULT_OK and the file's URI; main then starts the create
        // screen.
        shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Intent create = nextStarted(main);
        assertEquals(CreateShortVideoActivity.class.getName(), create.getComponent().getClassName());
        CreateShortVideoActivity screen = Robolectric.buildActivity(CreateShortVideoActivity.class, create).setup().get();
        settle(0);
        return screen;
    }

    @Test
    public void uploadStoresTheVideoUnderTheChosenType() throws Exception {
        logIn("13800000001", "123456");
        CreateShortVideoActivity create = openCreate();
        tap(create.findViewById(R.id.linear_choose_type));
        // Picking index 1 selects 美食, which the server stores as type 2.
        String types = pickInPopup(R.id.grid_view, 1);
        assertTrue(types, types.contains("随手拍") && types.contains("美食") && types.contains("风景"));
        assertEquals("美食", ((TextView) create.findViewById(R.id.tv_video_type)).getText().toString());
        ((EditText) create.findViewById(R.id.edit_title)).setText("夜市小吃");
        tap(create.findViewById(R.id.tv_push));
        // Each check settles 100 ms of work so the upload can finish and close the screen.
        waitUntil(() -> {
            settle(100);
            return create.isFinishing();
        });
        JSONObject stored = api("video/video/list?name=" + URLEncoder.encode("夜市小吃", "UTF-8")).getJSONObject("result").getJSONArray("records").getJSONObject(0);
        assertEquals("2", stored.getString("type"));
        assertEquals("1", stored.getString("createBy"));
        // The stored videoId must also resolve through the play-info endpoint.
        assertEquals(stored.getString("videoId"), api("vod/getPlayInfo?videoId=" + stored.getString("videoId"))
                .getJSONObject("result").getJSONObject("videoBase").getString("videoId"));
    }

    @Test
    public void pushWantsATypeAndATitle() throws Exception {
        logIn("13800000001", "123456");
        CreateShortVideoActivity create = openCreate();
        tap(create.findViewById(R.id.tv_push));
        // Push checks the type first, then the title, each with its own toast.
        assertEquals("视频类型不能为空", ShadowToast.getTextOfLatestToast());
        tap(create.findViewById(R.id.linear_choose_type));
        pickInPopup(R.id.grid_view, 0);
        tap(create.findViewById(R.id.tv_push));
        assertEquals("视频标题不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodProgrammesListOnePerTypeAndOpenTheDetail() {
        GoodProgramActivity programmes = Robolectric.buildActivity(GoodProgramActivity.class).setup().get();
        RecyclerView list = programmes.findViewById(R.id.recycler_view);
        // One row per programme type, three in all; a second programme of the same type such as
        // 修鞋匠 must not get a row.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        String text = visibleText(list);
        assertTrue(text, text.contains("山里的邮递员") && !text.contains("修鞋匠") && text.contains("热度：202"));
        tap(row(list, 2));
        Intent detail = nextStarted(programmes);
        assertEquals(GoodProgramDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void goodProgrammePlaysSwitchesWithinItsTypeAndTakesAComment() throws Exception {
        logIn("13800000001", "123456");
        String after = String.valueOf(record("specialCloumn/specialCloumn", "301").getIntValue("commentNum") + 1);
        GoodProgramActivity programmes = Robolectric.buildActivity(GoodProgramActivity.class).setup().get();
        RecyclerView types = programmes.findViewById(R.id.recycler_view);
        waitUntil(() -> types.getAdapter().getItemCount() == 3);
        tap(row(types, 2));
        // The detail is built from the Intent the list started, so it holds the tapped type's
        // programme.
        GoodProgramDetailActivity detail = Robolectric.buildActivity(GoodProgramDetailActivity.class, nextStarted(programmes)).setup().get();
        VideoView video = detail.findViewById(R.id.video_view);
        waitUntil(video::isPlaying);

        Fragment listPage = fragment(detail.getSupportFragmentManager().getFragments(),
                com.ralrobex.tvstationproject.ui.fragment.home.goodProgram.VideoListFragment.class);
        RecyclerView same = listPage.getView().findViewById(R.id.recycler_view);
        // The list page holds the two programmes of the same type; tapping row 1 switches the
        // player to the other one.
        waitUntil(() -> same.getAdapter().getItemCount() == 2);
        tap(row(same, 1));
        waitUntil(video::isPlaying);

        tap(listPage.getView().findViewById(R.id.linear_comment));
        submitEditor(detail, "很感人");
        // The comment count on the list page rises by one, matching the server's commentNum for
        // programme 301.
        waitUntil(() -> after.equals(((TextView) listPage.getView().findViewById(R.id.tv_pingjia_count)).getText().toString()));
        assertEquals(after, record("specialCloumn/specialCloumn", "301").getString("commentNum"));
        waitUntil(() -> visibleText(detail.findViewById(R.id.view_pager)).contains("很感人"));
    }
}
