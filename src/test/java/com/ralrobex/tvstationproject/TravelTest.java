/*
 * Robolectric tests of the travel module that follow the user's path: each screen is built from
 * the Intent the previous one started (next checks its class first), and the server's records are
 * then read back through get. prepare() gives every MediaPlayer source a duration, and travel()
 * stores the conference record in SpUtils before the main screen is built, because the screens
 * read it from there. scenicDetail() fixes the location and reaches a spot through the scenic tab
 * of that main screen. Both tap helpers let the looper run after the click, so each following
 * assertion sees what the click caused.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralrobex.shaHeTravel.activity.AddCommentsActivity;
import com.ralrobex.shaHeTravel.activity.AttractionsCommentsActivity;
import com.ralrobex.shaHeTravel.activity.AttractionsDetailActivity;
import com.ralrobex.shaHeTravel.activity.AttractionsImageDetailActivity;
import com.ralrobex.shaHeTravel.activity.AttractionsInfoActivity;
import com.ralrobex.shaHeTravel.activity.AttractionsVrActivity;
import com.ralrobex.shaHeTravel.activity.AudioDetailActivity;
import com.ralrobex.shaHeTravel.activity.AudioToursActivity;
import com.ralrobex.shaHeTravel.activity.CommentsActivity;
import com.ralrobex.shaHeTravel.activity.HotArticleActivity;
import com.ralrobex.shaHeTravel.activity.HotArticleDetailActivity;
import com.ralrobex.shaHeTravel.activity.HotMoreActivity;
import com.ralrobex.shaHeTravel.activity.InformationActivity;
import com.ralrobex.shaHeTravel.activity.ShLiveDetailActivity;
import com.ralrobex.shaHeTravel.activity.TravelMainActivity;
import com.ralrobex.shaHeTravel.fragment.AttractionsVrListFragment;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.ui.activity.common.LauncherActivity;
import com.ralrobex.tvstationproject.ui.fragment.moments.MomentsFragment;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** TRAVEL: the 旅发大会 module — home, topics, news, info pages, scenic spots, comments, audio and VR tours, lives. */
@Config(qualifiers = "w360dp-h3000dp")
public class TravelTest extends AppTestCase {

    @Before
    public void prepare() throws Exception {
        // Every data source reports 60000 ms, which the audio detail shows as 01:00.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The module as HomeChildFragment's tile opens it: the travel record stored, then TravelMainActivity. */
    TravelMainActivity travel() throws Exception {
        // The record is stored as the raw JSON string of result; the countdown and the columns
        // depend on the id and startDate it holds.
        SpUtils.setYwTravelInfo(app(), get("travel/ywTravelInfo/queryById?id=4").getString("result"));
        return open(TravelMainActivity.class, new Intent(app(), TravelMainActivity.class));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume; settle then lets the first
        // queued work run before the caller looks.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(0);
        return a;
    }

    /** The screen the activity started last, built from that very Intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = nextStarted(from);
        assertNotNull("nothing started", i);
        // Checking the component class first makes a wrong target fail here, with its name, rather
        // than at a later cast or assertion.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /**
     * Taps the view with the given id and lets queued work run.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(0);
    }

    /** Taps the row or tile that shows the text, where a user taps. */
    static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view with " + text, v);
        while (!v.isClickable() || !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        settle(0);
    }

    /** The X5 page reports it has loaded, as the browser does when done. */
    static void pageLoaded(Activity a) {
        com.tencent.smtt.sdk.WebView web = a.findViewById(R.id.web_view);
        // Calls the screen's WebChromeClient with progress 100, as the browser reports when done
        // loading.
        web.getWebChromeClient().onProgressChanged(web, 100);
    }

    static String webData(Activity a) {
        // Info pages load HTML through loadDataWithBaseURL, so the Robolectric shadow's last
        // recorded call holds their text.
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
    }

    /** Types a comment and publishes it. */
    static void publish(AddCommentsActivity add, String comment) {
        ((EditText) add.findViewById(R.id.et_comment)).setText(comment);
        // The title bar's right text is the publish button; the screen finishes once the comment
        // is accepted.
        tap(add, R.id.base_title_right_text);
        waitUntil(add::isFinishing);
        assertTrue(ShadowToast.showedToast("评论成功"));
    }

    /** The scenic tab as 文旅沙河 opens it, its list loaded. */
    static String scenicTab(TravelMainActivity m) {
        tap(m, R.id.relative_wzsh);
        // Waits for 条点评, shown by each loaded row, so the returned text holds the spot rows and
        // not an empty list.
        waitText(m, "条点评");
        return text(m);
    }

    /** 古城景区 (1801) as its row in the scenic list opens it. */
    AttractionsDetailActivity scenicDetail() throws Exception {
        return scenicDetail("古城景区", "成人票");
    }

    /** Opens the named spot from the scenic list and waits for one of its prices. */
    AttractionsDetailActivity scenicDetail(String spot, String price) throws Exception {
        // These coordinates are the destination that the navigation Intent for 古城景区 carries later
        // in this file.
        locateAt(37.07, 114.5);
        TravelMainActivity m = travel();
        scenicTab(m);
        tap(m, spot);
        AttractionsDetailActivity d = next(m, AttractionsDetailActivity.class);
        waitText(d, price);
        return d;
    }

    // ---- entering the module and its home ----------------------------------------

    @Test
    public void homeTileOpensTheModuleWithCountdownColumnsAndNews() throws Exception {
        // Granting these permissions up front means the launcher needs no permission prompt.
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION");
        // Marks the privacy policy as accepted so the launcher does not stop on its consent
        // dialog.
        SpUtils.setIsConsetPrivatePolicy(app(), true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> {
            // Each check advances the main looper's clock by 300 ms, so a delayed start of
            // MainActivity is reached without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        MainActivity main = next(launcher, MainActivity.class);
        waitText(main, "旅发大会");
        tap(main, "旅发大会");
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The home tile has stored the conference record before starting the module; its startDate
        // feeds the countdown checked below.
        assertEquals("2027-09-18", SpUtils.getYwTravelInfo(main).getStartDate());
        TravelMainActivity m = next(main, TravelMainActivity.class);
        waitText(m, "十大特色小吃出炉");
        String home = text(m);
        // The expected day count is computed from today's date, so the assertion holds whatever
        // day the test runs.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 9, 18));
        assertTrue(home, home.contains("距开幕还有\n" + days + "\n天"));
        assertTrue(home, home.contains("大会动态") && home.contains("精品线路") && home.contains("美食推荐"));
        // Only this conference's columns are listed; 往届回顾 belongs elsewhere and must not appear.
        assertFalse(home, home.contains("往届回顾"));
        // The snack story must come before the preparation story in the home's news order.
        assertTrue(home, home.indexOf("十大特色小吃出炉") < home.indexOf("旅发大会筹备工作全面就绪"));
        // the fourth tab is the moments list of the user's own posts
        tap(m, R.id.travel_menu_content);
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            // For each fragment, visibility must equal being a MomentsFragment: the moments
            // fragment is shown and every other is hidden.
            assertEquals(f.getClass().getSimpleName(), f instanceof MomentsFragment, f.isVisible());
        }
    }

    @Test
    public void aStartedConferenceShowsOpenedWithoutTheDayLabels() {
        // A startDate of today means the conference has begun, so the count reads 已开幕 and the days
        // label is hidden.
        SpUtils.setYwTravelInfo(app(), "{\"id\":\"4\",\"startDate\":\"" + LocalDate.now() + "\"}");
        TravelMainActivity m = open(TravelMainActivity.class, new Intent(app(), TravelMainActivity.class));
        assertEquals("已开幕", ((TextView) m.findViewById(R.id.text_count)).getText().toString());
        assertEquals(View.GONE, m.findViewById(R.id.text_left).getVisibility());
    }

    // ---- topics, news, reading ---------------------------------------------------

    @Test
    public void hotTopicsListThisConferencesColumnsAndOpenTheirNews() throws Exception {
        TravelMainActivity m = travel();
        tap(m, R.id.linear_more_hot);
        HotMoreActivity more = next(m, HotMoreActivity.class);
        waitText(more, "美食推荐");
        String cols = text(more);
        assertTrue(cols, cols.contains("大会动态") && cols.contains("精品线路"));
        assertFalse(cols, cols.contains("往届回顾"));
        tap(more, "精品线路");
        HotArticleActivity column = next(more, HotArticleActivity.class);
        // The column passes its id as the columnId extra; 1751 is the seeded 精品线路 column.
        assertEquals("1751", column.getIntent().getStringExtra("columnId"));
        waitText(column, "三条精品线路发布");
        // The column lists only its own news, so a story from another column must be absent.
        assertFalse(text(column).contains("十大特色小吃出炉"));
        tap(column, "三条精品线路发布");
        assertEquals("1702", next(column, HotArticleDetailActivity.class).getIntent().getStringExtra("newsId"));
    }

    @Test
    public void conferenceNewsListsTheNewsAndOpensOne() throws Exception {
        TravelMainActivity m = travel();
        tap(m, R.id.linear_more_information);
        InformationActivity news = next(m, InformationActivity.class);
        waitText(news, "旅发大会筹备工作全面就绪");
        String t = text(news);
        assertTrue(t, t.contains("三条精品线路发布") && t.contains("十大特色小吃出炉"));
        tap(news, "十大特色小吃出炉");
        assertEquals("1703", next(news, HotArticleDetailActivity.class).getIntent().getStringExtra("newsId"));
    }

    @Test
    public void newsDetailLikesOnceAndTakesComments() throws Exception {
        logIn("13800000001", "123456");
        HotArticleDetailActivity d = open(HotArticleDetailActivity.class,
                new Intent(app(), HotArticleDetailActivity.class).putExtra("newsId", "1701"));
        pageLoaded(d);
        waitText(d, "期待旅发大会");
        waitText(d, "评论(1)");
        String url = ((com.tencent.smtt.sdk.WebView) d.findViewById(R.id.web_view)).getUrl();
        // The page is loaded as a URL to the share page for this news id.
        assertTrue(url, url.endsWith("/share/meetingNewsDetail.html?id=1701"));
        tap(d, R.id.linear_like);
        // The like count goes from 0 to 1, and the server's likeNum agrees.
        waitUntil(() -> "1".equals(((TextView) d.findViewById(R.id.tv_like_count)).getText().toString()));
        assertEquals(1, get("travelNews/queryById?id=1701").getJSONObject("result").getIntValue("likeNum"));
        tap(d, R.id.linear_like);
        // A second like is refused with a toast and adds nothing.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        tap(d, R.id.text_to_comment);
        publish(next(d, AddCommentsActivity.class), "开幕式在哪里看");
        tap(d, R.id.linear_look_more_comment);
        CommentsActivity all = next(d, CommentsActivity.class);
        waitText(all, "开幕式在哪里看");
        assertTrue(text(all).contains("期待旅发大会"));
        // The seeded comment plus the new one give commentNum 2.
        assertEquals(2, get("travelNews/queryById?id=1701").getJSONObject("result").getIntValue("commentNum"));
    }

    @Test
    public void likingNewsWithoutLoginAsksForLogin() {
        HotArticleDetailActivity d = open(HotArticleDetailActivity.class,
                new Intent(app(), HotArticleDetailActivity.class).putExtra("newsId", "1702"));
        pageLoaded(d);
        waitText(d, "评论(0)");
        tap(d, R.id.linear_like);
        // Without a login the like tap opens LoginActivity instead, and the count shown stays at
        // 1.
        next(d, LoginActivity.class);
        assertEquals("1", ((TextView) d.findViewById(R.id.tv_like_count)).getText().toString());
    }

    // ---- info pages for their three callers -----------------------------------------

    @Test
    public void infoPagesShowOverviewAgendaAndSpotText() throws Exception {
        TravelMainActivity m = travel();
        tap(m, R.id.relative_dhgk);
        AttractionsInfoActivity gk = next(m, AttractionsInfoActivity.class);
        // The overview is loaded as data, so the test waits for the recorded data call rather than
        // a URL.
        waitUntil(() -> shadowOf((WebView) gk.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(webData(gk).contains("2027年9月18日开幕"));
        assertTrue(text(gk).contains("大会概况"));
        // Lets 600 ms pass before the next tap on the main screen.
        settle(600);
        tap(m, R.id.relative_dhyc);
        AttractionsInfoActivity agenda = next(m, AttractionsInfoActivity.class);
        // Unlike the overview, the agenda page is loaded as a URL.
        assertTrue(shadowOf((WebView) agenda.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/travelMeeting/meeting-agenda.html"));

        AttractionsDetailActivity d = scenicDetail();
        tap(d, R.id.linear_look_detail);
        AttractionsInfoActivity spot = next(d, AttractionsInfoActivity.class);
        assertTrue(text(spot).contains("景区信息"));
        // The spot's own info text reaches this screen as HTML data as well.
        assertTrue(webData(spot).contains("始建于明代的古城"));
    }

    // ---- scenic spots and their detail --------------------------------------------

    @Test
    public void scenicListLoadsOnceLocatedNearestFirst() throws Exception {
        // Placing the device at these coordinates makes 湿地公园 the nearest spot, 0.00 km away, so it
        // is listed first with TOP 1.
        locateAt(37.1, 114.52);
        String list = scenicTab(travel());
        assertTrue(list, list.indexOf("湿地公园") < list.indexOf("古城景区"));
        assertTrue(list, list.contains("TOP 1\n湿地公园") && list.contains("距我0.00km"));
        assertTrue(list, list.contains("小张 : 城墙很壮观，值得一去。") && list.contains("4A级景区"));
    }

    @Test
    public void scenicListLoadsWithoutLocationPermission() throws Exception {
        // No location is set and no permission is granted; the list still loads, and the distance
        // shown is 0.00 km.
        String list = scenicTab(travel());
        assertTrue(list, list.contains("古城景区") && list.contains("湿地公园") && list.contains("距我0.00km"));
    }

    @Test
    public void scenicDetailShowsPricesCommentsAndNavigation() throws Exception {
        AttractionsDetailActivity d = scenicDetail();
        String t = text(d);
        // The spot detail shows each ticket price, the comment count and 1/2 as text.
        assertTrue(t, t.contains("古城景区") && t.contains("学生票\n￥\n40") && t.contains("1条点评") && t.contains("1/2"));
        assertTrue(t, t.contains("城墙很壮观") && t.contains("08:00-18:00开放"));
        tap(d, R.id.linear_navigation);
        // The popup is reached through the activity's chooseMapWindow field and its mPopupWindow,
        // because it is not in the activity's view tree.
        PopupWindow w = ReflectionHelpers.getField(ReflectionHelpers.getField(d, "chooseMapWindow"), "mPopupWindow");
        assertTrue(w.isShowing());
        w.getContentView().findViewById(R.id.lienar_gd_map).performClick();
        Intent map = nextStarted(d);
        assertEquals("com.autonavi.minimap", map.getPackage());
        // The map Intent targets one app package and carries the spot's coordinates as dlat and
        // dlon.
        assertTrue(map.getDataString(), map.getDataString().contains("dlat=37.07&dlon=114.5&dname="));
    }

    // ---- comments on a scenic spot ---------------------------------------------------

    @Test
    public void scenicCommentsAreWrittenFromTheDetailAndTheList() throws Exception {
        logIn("13800000001", "123456");
        AttractionsDetailActivity d = scenicDetail();
        tap(d, R.id.text_to_comment);
        AddCommentsActivity add = next(d, AddCommentsActivity.class);
        tap(add, R.id.base_title_right_text);
        // An empty comment is refused with a toast and the editor stays open, so publish() can
        // reuse it.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        publish(add, "夜景也很美");

        tap(d, R.id.linear_look_more_comment);
        AttractionsCommentsActivity all = next(d, AttractionsCommentsActivity.class);
        waitText(all, "夜景也很美");
        assertTrue(text(all).contains("城墙很壮观"));
        settle(600);
        tap(all, R.id.linear_bottom);
        publish(next(all, AddCommentsActivity.class), "适合带孩子");
        JSONObject page = get("travel/ywTravelScenicComment/list?travelScenicId=1801");
        // Three comments in all: the seeded one, the one from the detail and the one from the
        // list; the spot's commentNum agrees.
        assertEquals(3, page.getJSONObject("result").getIntValue("total"));
        assertEquals(3, get("travel/ywTravelScenic/queryForUserById?id=1801").getJSONObject("result").getIntValue("commentNum"));
    }

    // ---- images, audio and VR tours ------------------------------------------

    @Test
    public void imagesShowTheSpotsAndItsPointsPictures() throws Exception {
        AttractionsDetailActivity d = scenicDetail();
        tap(d, R.id.iv_look_img);
        AttractionsImageDetailActivity img = next(d, AttractionsImageDetailActivity.class);
        GridView grid = img.findViewById(R.id.grid_view);
        // Four images: the spot's pictures plus those of its points; the fourth comes from point
        // sp11.
        waitUntil(() -> grid.getAdapter().getCount() == 4);
        assertTrue(((String) grid.getAdapter().getItem(3)).endsWith("/seed/sp11.png"));
    }

    @Test
    public void audioTourPlaysAPointAndItsVrOpensWithoutTheList() throws Exception {
        AttractionsDetailActivity d = scenicDetail();
        tap(d, R.id.linear_mp3);
        AudioToursActivity tours = next(d, AudioToursActivity.class);
        waitText(tours, "钟鼓楼");
        assertTrue(text(tours).contains("东城门"));
        tap(tours, "钟鼓楼");
        AudioDetailActivity audio = next(tours, AudioDetailActivity.class);
        // 01:00 comes from the 60000 ms duration set in prepare().
        assertTrue(text(audio).contains("钟鼓楼讲解") && text(audio).contains("01:00"));
        MediaPlayer player = ReflectionHelpers.getField(audio.findViewById(R.id.mp3_view), "mediaPlayer");
        // The shadow's DataSource object keeps the path in a field, so reflection reads it.
        String src = ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
        assertTrue(src, src.endsWith("/audio/sp11.mp3"));

        tap(audio, R.id.linear_vr);
        AttractionsVrActivity vr = next(audio, AttractionsVrActivity.class);
        assertTrue(text(vr).contains("钟鼓楼"));
        // When the VR screen is opened from a point's audio, the list menu in its title is hidden.
        assertEquals(View.GONE, vr.findViewById(R.id.base_title_icon_menu).getVisibility());
    }

    @Test
    public void aSpotAndAPointWithoutImagesOpenTheirDetailImagesAndAudio() throws Exception {
        // The wetland spot is opened by waiting for its 免费 price; it and its point have no images,
        // and the screens must still open.
        AttractionsDetailActivity d = scenicDetail("湿地公园", "免费");
        tap(d, R.id.iv_look_img);
        assertNotNull(next(d, AttractionsImageDetailActivity.class));
        tap(d, R.id.linear_mp3);
        AudioToursActivity tours = next(d, AudioToursActivity.class);
        waitText(tours, "观鸟台");
        tap(tours, "观鸟台");
        assertTrue(text(next(tours, AudioDetailActivity.class)).contains("观鸟台讲解"));
    }

    @Test
    public void vrTourFromTheSpotOpensItsListAndSwitchesPoints() throws Exception {
        AttractionsDetailActivity d = scenicDetail();
        tap(d, R.id.linear_vr);
        AttractionsVrActivity vr = next(d, AttractionsVrActivity.class);
        waitText(vr, "始建于明代的古城");
        tap(vr, R.id.base_title_icon_menu);
        // The title menu places the list fragment in relative_view.
        AttractionsVrListFragment list = (AttractionsVrListFragment) vr.getSupportFragmentManager().findFragmentById(R.id.relative_view);
        assertNotNull(list);
        waitText(vr, "东城门");
        RecyclerView rv = list.getView().findViewById(R.id.recycler_view);
        // Waits until row 1 is bound before clicking its itemView.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(1) != null);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle(0);
        assertTrue(text(vr).contains("钟鼓楼讲解"));
        // Choosing a point switches the VR screen to it and removes the list fragment.
        assertEquals(null, vr.getSupportFragmentManager().findFragmentById(R.id.relative_view));
    }

    // ---- lives ---------------------------------------------------------------------

    @Test
    public void livesListOpensOneThatTakesACommentAndOneLike() throws Exception {
        logIn("13800000001", "123456");
        TravelMainActivity m = travel();
        // The lives tab shows inside the main screen, so its rows are read from m itself.
        tap(m, R.id.relative_zhhw);
        waitText(m, "旅发大会开幕式直播");
        tap(m, "旅发大会开幕式直播");
        ShLiveDetailActivity live = next(m, ShLiveDetailActivity.class);
        waitText(live, "精彩评论");
        assertTrue(text(live).contains("旅发大会开幕式直播"));

        click(ReflectionHelpers.getField(live, "tvToComment")); // the detail's own bar (the list page has its own)
        // The floating editor is built from the Intent the detail started for it.
        Activity editor = open(cn.kevin.floatingeditor.FloatEditorActivity.class, started(live, cn.kevin.floatingeditor.FloatEditorActivity.class));
        ((EditText) editor.findViewById(R.id.et_comment)).setText("开幕式真精彩");
        editor.findViewById(R.id.tv_send_comment).performClick();
        waitUntil(() -> ShadowToast.showedToast("评论成功"));
        waitText(live, "开幕式真精彩");
        assertEquals("开幕式真精彩", get("travelOnlineLive/queryOnlineLiveCommentByMainId?id=551&pageNo=1&pageSize=15")
                .getJSONObject("result").getJSONArray("records").getJSONObject(0).getString("comment"));
        TextView likes = ReflectionHelpers.getField(live, "tvDianZanCount");
        View like = ReflectionHelpers.getField(live, "linearDianZan");
        click(like);
        // The like count goes from 3 to 4, and the server's likeNum matches.
        waitUntil(() -> "4".equals(likes.getText().toString()));
        assertEquals(4, get("travelOnlineLive/queryById?id=551").getJSONObject("result").getIntValue("likeNum"));
        click(like);
        assertTrue(ShadowToast.showedToast("您已经点过赞了"));

        // 直播简介: the summary; the comment and like bar belongs to the comments page only.
        ((android.support.v4.view.ViewPager) live.findViewById(R.id.view_pager)).setCurrentItem(1);
        settle(0);
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(live, "linearBottom")).getVisibility());
        assertTrue(text(live).contains("旅发大会开幕式直播，欢迎收看。"));
    }
}
