/*
 * Robolectric tests of the home news area: the channel tabs and their chooser, the recommend tab
 * and banner, article detail with like, collect, comment and share, search, topics, the column
 * list and weather. openMain reproduces a real start. It grants permissions, records privacy
 * consent, runs LauncherActivity until it starts MainActivity, and builds that activity from the
 * started intent. Tests then find views by their visible text, build each started screen from its
 * intent with open(), and compare the results with records read back through get().
 * BeijingGeocoder is a shadow applied only to the weather test through its @Config.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.common.ChooseDictActivity;
import com.ralrobex.tvstationproject.ui.activity.common.LauncherActivity;
import com.ralrobex.tvstationproject.ui.activity.common.WeatherActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsSearchActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.ZhuanTiActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.HomeFragment;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** HOME/NEWS: the home frame and its tabs, articles, search, topics, channel choice, weather. */
@Config(qualifiers = "h3000dp")
public class NewsTest extends AppTestCase {

    /** LauncherActivity (consent given, permissions granted) loads the dictionaries and opens MainActivity. */
    private MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        // These are the three permissions the launcher path may ask for. Granting them up front
        // keeps a request from stopping the start sequence.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION");
        // Consent is stored before the launcher is built, so its first run already sees it as
        // given.
        SpUtils.setIsConsetPrivatePolicy(app, true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        waitUntil(() -> {
            // Idling 300 ms of looper time on each poll lets delayed launcher work, such as
            // loading the dictionaries, complete until a start is recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launcher)).setup().get();
        settle(0);
        return main;
    }

    /**
     * Returns the first HomeFragment among the fragments MainActivity holds, or fails the test
     * with an AssertionError.
     */
    private static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    /**
     * The indicator's visible text is one line per tab, as the assertions show, for example 推荐
     * followed by 要闻.
     */
    private static String tabs(HomeFragment home) {
        return visibleText(home.getView().findViewById(R.id.magic_indicator));
    }

    /** The view showing the text (a row, a tab), clicked where a user taps. */
    private static void click(View root, String text) {
        // Climbs from the view showing the text to the nearest ancestor that is clickable and has
        // a listener, since that is the view a finger tap would reach.
        View v = find(root, text);
        assertNotNull("no view with " + text, v);
        while (!v.isClickable() || !v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * settle(0) after setup lets work the screen posted while starting run before the test reads
     * it.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle(0);
        return a;
    }

    /**
     * Five tabs follow the checked news types. After item 0 of the chooser grid is toggled and
     * saved, the result is delivered back to main, and the tabs drop 要闻, leaving four.
     */
    @Test
    public void homeTabsFollowTheCheckedNewsTypesAndTheNewChoice() {
        MainActivity main = openMain();
        HomeFragment home = home(main);
        assertEquals("推荐\n要闻\n本地\n民生\n文体\n", tabs(home));

        // A tab two pages away opens at once and loads its own channel.
        click(home.getView().findViewById(R.id.magic_indicator), "民生");
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        // 民生 is the fourth tab, so the pager's current item is 3 after a direct jump.
        assertEquals(3, pager.getCurrentItem());
        // instantiateItem returns the fragment the adapter already holds for position 3, so its
        // view is the page on screen.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView();
        waitUntil(() -> visibleText(page).contains("社区食堂让老人吃上热乎饭"));
        assertFalse(visibleText(page).contains("新建公园下月向市民开放"));

        while (nextStarted(main) != null) continue;
        // Started intents are drained first, so the next one read is the chooser's and not an
        // earlier start.
        home.getView().findViewById(R.id.iv_more).performClick();
        Intent choose = nextStarted(main);
        assertEquals("newstype", choose.getStringExtra("type"));
        ChooseDictActivity dict = open(ChooseDictActivity.class, choose);
        GridView grid = dict.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        dict.findViewById(R.id.base_title_right_text).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(dict).getResultCode());
        // The chooser is built by hand, so its result has to be delivered to main explicitly
        // before main rebuilds the tabs.
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, null);
        settle(0);
        assertEquals("推荐\n本地\n民生\n文体\n", tabs(home));
    }

    // At least one channel stays; leaving without saving keeps the stored choice.
    @Test
    public void chooseChannelsNeedsOneLeftAndBackRestores() {
        // Toggling the first four grid items and saving is refused: the toast shows, and the
        // screen stays open. Re-toggling item 0 and going back closes the screen. All four stored
        // newstype rows still have checkedType 0, so no toggle was written.
        openMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseDictActivity.class).putExtra("type", "newstype");
        ChooseDictActivity dict = open(ChooseDictActivity.class, intent);
        GridView grid = dict.findViewById(R.id.grid_view);
        for (int i = 0; i < 4; i++) grid.performItemClick(grid.getChildAt(i), i, i);
        dict.findViewById(R.id.base_title_right_text).performClick();
        assertEquals("最少需保留一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(dict.isFinishing());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        dict.onBackPressed();
        assertTrue(dict.isFinishing());
        List<DictEntity> stored = MyApp.getDaoSession().getDictEntityDao().queryRaw("where TYPE=?", "newstype");
        assertEquals(4, stored.size());
        for (DictEntity e : stored) assertEquals(0, e.getCheckedType());
    }

    // Banner title and hot news in the 推荐 tab; rows open the article or the topic.
    @Test
    public void recommendTabShowsBannerAndHotNews() {
        // After the banner has loaded, a hot-news row starts NewsDetailActivity with newsId 108,
        // and the topic row starts ZhuanTiActivity.
        MainActivity main = openMain();
        View tab = home(main).getView().findViewById(R.id.viewPager);
        waitUntil(() -> visibleText(tab).contains("全市重点项目集中开工"));
        String text = visibleText(tab);
        assertTrue(text, text.contains("非遗展演走进校园"));
        click(tab, "非遗展演走进校园");
        Intent detail = nextStarted(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("108", detail.getStringExtra("newsId"));
        click(tab, "专题：聚焦两会");
        Intent topic = nextStarted(main);
        assertEquals(ZhuanTiActivity.class.getName(), topic.getComponent().getClassName());
    }

    // Each featured type fetches its record and opens its screen.
    @Test
    public void bannerItemsOpenTheirScreens() {
        // For each of the seven banner positions, the test shows the page, taps it and checks
        // which screen starts. Position 0 must carry a newsId extra, and the rest a data extra.
        MainActivity main = openMain();
        View tab = home(main).getView().findViewById(R.id.viewPager);
        waitUntil(() -> visibleText(tab).contains("全市重点项目集中开工"));
        // The banner's own ViewPager is the first child of the banner view.
        ViewPager banner = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner_view)).getChildAt(0);
        String[] screens = {"NewsDetailActivity", "ShortVideoVerticalActivity", "ActivitiesDetailActivity", "LiveTvListActivity",
                "FMListActivity", "ColumnDetailActivity", "GoodProgramDetailActivity"};
        for (int i = 0; i < screens.length; i++) {
            banner.setCurrentItem(i, false);
            // The page jump takes effect only after a layout pass. requestLayout plus settle gives
            // the pages their positions before they are compared.
            main.getWindow().getDecorView().requestLayout();
            settle(0);
            for (int c = 0; c < banner.getChildCount(); c++) {
                View page = banner.getChildAt(c);
                // The page shown is the one whose left edge equals the pager's horizontal scroll.
                if (page.getLeft() == banner.getScrollX()) page.performClick();
            }
            int at = i;
            waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent next = nextStarted(main);
            assertTrue(screens[at] + " " + next, next.getComponent().getClassName().endsWith("." + screens[at]));
            assertTrue(next.hasExtra(i == 0 ? "newsId" : "data"));
        }
    }

    /**
     * Text of the TextView with the given id in the activity, read as a String.
     */
    private static String fetchText(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // The article loads into the page, like, collect, comment (with points) and share.
    @Test
    public void readArticleLikeCollectCommentAndShare() throws Exception {
        // The test reads article 101 and checks the page url. One like raises the count to 6, and
        // a second like only shows a toast. After a collect and a comment, the points total goes
        // up by 10. The article is then reopened with the stored like and collection, and shared
        // through the second item of the share dialog.
        logIn("13800000001", "123456");
        NewsDetailActivity a = open(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", "101"));
        waitUntil(() -> fetchText(a, R.id.base_title_name).startsWith("全市重点项目集中开工"));
        com.tencent.smtt.sdk.WebView web = a.findViewById(R.id.main_web);
        assertTrue(web.getUrl(), web.getUrl().endsWith("/share/newsDetail.html?id=101"));

        a.findViewById(R.id.linear_like).performClick();
        waitUntil(() -> fetchText(a, R.id.tv_dian_zan_count).equals("6"));
        a.findViewById(R.id.linear_like).performClick();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        settle(0);
        a.findViewById(R.id.linear_collect).performClick();
        android.widget.ImageView collect = a.findViewById(R.id.iv_collect);
        waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.detail_title_collected);
        assertEquals(6, get("news/news/queryById?id=101").getJSONObject("result").getIntValue("likeNum"));

        // The score is read before commenting, so the check is relative: before + 10, whatever the
        // starting balance.
        int before = get("mall/mallReciveRecord/myscore?userId=1").getIntValue("result");
        a.findViewById(R.id.linear_comment).performClick();
        // The comment sheet is a PopupWindow, found as the latest one the application shadow
        // recorded.
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.tv_to_input).performClick();
        Activity editor = open(cn.kevin.floatingeditor.FloatEditorActivity.class, nextStarted(a));
        ((EditText) editor.findViewById(R.id.et_comment)).setText("写得好");
        editor.findViewById(R.id.tv_send_comment).performClick();
        waitUntil(() -> "评价成功,积分+10".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", fetchText(a, R.id.tv_comment_count));
        assertTrue(visibleText(window.getContentView()).contains("写得好"));
        assertEquals("写得好", get("news/news/queryNewsCommentByMainId?id=101").getJSONObject("result")
                .getJSONArray("records").getJSONObject(0).getString("comment"));
        assertEquals(before + 10, get("mall/mallReciveRecord/myscore?userId=1").getIntValue("result"));

        // Opened again, the article shows the stored like and collection.
        NewsDetailActivity again = open(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("newsId", "101"));
        waitUntil(() -> fetchText(again, R.id.tv_dian_zan_count).equals("6"));
        assertEquals(R.mipmap.detail_title_collected, shadowOf(((android.widget.ImageView) again.findViewById(R.id.iv_collect))
                .getDrawable()).getCreatedFromResId());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm");
        android.content.pm.ResolveInfo wx = new android.content.pm.ResolveInfo();
        wx.activityInfo = new android.content.pm.ActivityInfo();
        wx.activityInfo.packageName = "com.tencent.mm";
        wx.activityInfo.name = "com.tencent.mm.Share";
        // A resolver is registered for a plain-text send to the intent's package, so the share
        // path finds a target to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, wx);
        again.findViewById(R.id.linear_share).performClick();
        // Item 1 of the share dialog leads to the send intent checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent shared = nextStarted(again);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        String link = shared.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("/share/newsShare.html") && link.contains("id=101"));
    }

    // From a notification: the extra id picks the article and its comments.
    @Test
    public void articleFromNotificationCommentsOnThatArticle() throws Exception {
        // Opened with an id extra instead of newsId, the screen still loads article 101. Its
        // existing comment shows in the sheet, and a new comment is stored as the newest for 101.
        logIn("13800000001", "123456");
        NewsDetailActivity a = open(NewsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("id", "101"));
        waitUntil(() -> fetchText(a, R.id.base_title_name).startsWith("全市重点项目集中开工"));
        a.findViewById(R.id.linear_comment).performClick();
        android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitUntil(() -> visibleText(window.getContentView()).contains("家乡发展越来越好！"));
        window.getContentView().findViewById(R.id.tv_to_input).performClick();
        Activity editor = open(cn.kevin.floatingeditor.FloatEditorActivity.class, nextStarted(a));
        ((EditText) editor.findViewById(R.id.et_comment)).setText("推送来的");
        editor.findViewById(R.id.tv_send_comment).performClick();
        waitUntil(() -> fetchText(a, R.id.tv_comment_count).equals("2"));
        assertEquals("推送来的", get("news/news/queryNewsCommentByMainId?id=101").getJSONObject("result")
                .getJSONArray("records").getJSONObject(0).getString("comment"));
    }

    // The search bar opens the search; a word narrows the list; a row opens the article.
    @Test
    public void searchNewsByTitle() {
        // The unfiltered list shows articles but not the topic entry. The keyword 公园 drops the
        // other article and keeps the park article, whose row starts detail with newsId 104.
        MainActivity main = openMain();
        while (nextStarted(main) != null) continue;
        home(main).getView().findViewById(R.id.linear_search_layout).performClick();
        NewsSearchActivity search = open(NewsSearchActivity.class, nextStarted(main));
        View list = search.findViewById(R.id.recycler_view);
        waitUntil(() -> visibleText(list).contains("新建公园下月向市民开放"));
        assertFalse(visibleText(list).contains("专题：聚焦两会"));
        ((EditText) search.findViewById(R.id.et_input_keyword)).setText("公园");
        search.findViewById(R.id.base_title_right_text).performClick();
        waitUntil(() -> !visibleText(list).contains("社区食堂让老人吃上热乎饭"));
        assertTrue(visibleText(list).contains("新建公园下月向市民开放"));
        click(list, "新建公园下月向市民开放");
        assertEquals("104", nextStarted(search).getStringExtra("newsId"));
    }

    // A topic row (or a notification with the topic id) lists the topic's news; a row counts a hit.
    @Test
    public void topicListsItsNewsAndCountsHits() throws Exception {
        // The same topic screen is opened twice: from the recommend row, and from an intent
        // carrying id 120 as a notification would. Both list the topic's news. Tapping a row
        // starts detail with newsId 122 and raises that article's hitcount by exactly 1.
        MainActivity main = openMain();
        View tab = home(main).getView().findViewById(R.id.viewPager);
        waitUntil(() -> visibleText(tab).contains("专题：聚焦两会"));
        while (nextStarted(main) != null) continue;
        click(tab, "专题：聚焦两会");
        for (Intent intent : new Intent[]{nextStarted(main),
                new Intent(RuntimeEnvironment.getApplication(), ZhuanTiActivity.class).putExtra("id", "120")}) {
            ZhuanTiActivity topic = open(ZhuanTiActivity.class, intent);
            View root = topic.findViewById(R.id.relative_view);
            waitUntil(() -> visibleText(root).contains("两会现场：民生实事清单"));
            String text = visibleText(root);
            assertTrue(text, text.contains("专题：聚焦两会") && text.contains("政府工作报告十大看点"));
            assertFalse(text, text.contains("非遗展演走进校园"));
        }
        // The hit count is read just before the tap, so the check holds whatever the starting
        // count is.
        int hits = get("news/news/queryById?id=122").getJSONObject("result").getIntValue("hitcount");
        ZhuanTiActivity topic = open(ZhuanTiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZhuanTiActivity.class).putExtra("id", "120"));
        View root = topic.findViewById(R.id.relative_view);
        waitUntil(() -> visibleText(root).contains("政府工作报告十大看点"));
        click(root, "政府工作报告十大看点");
        assertEquals("122", nextStarted(topic).getStringExtra("newsId"));
        settle(0);
        assertEquals(hits + 1, get("news/news/queryById?id=122").getJSONObject("result").getIntValue("hitcount"));
    }

    // The column list, made visible before its view exists as a pager does, loads and opens topics.
    @Test
    public void columnListLoadsWhenShownBeforeItsView() {
        // The hint is set before the fragment is added, so its view does not exist yet when it is
        // marked visible. commitNow then creates the view synchronously, and the list must still
        // load.
        MainActivity main = openMain();
        com.ralrobex.tvstationproject.ui.fragment.home.news.ZhuanLanFragment columns =
                com.ralrobex.tvstationproject.ui.fragment.home.news.ZhuanLanFragment.newInstance("");
        columns.setUserVisibleHint(true);
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_vessel, columns).commitNow();
        waitUntil(() -> visibleText(columns.getView()).contains("专题：聚焦两会"));
        assertTrue(visibleText(columns.getView()).contains("代表委员热议高质量发展"));
        while (nextStarted(main) != null) continue;
        click(columns.getView(), "专题：聚焦两会");
        assertEquals(ZhuanTiActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The device's geocoder names the position 北京市. */
    @Implements(android.location.Geocoder.class)
    public static class BeijingGeocoder {
        /**
         * Reporting a geocoder as present keeps code that checks isPresent from skipping the
         * lookup.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns one address with locality 北京市 for any coordinates; max is not used.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address city = new Address(Locale.CHINA);
            city.setLocality("北京市");
            return Collections.singletonList(city);
        }
    }

    // The weather button shows live weather and the forecast for the located city.
    @Test
    @Config(shadows = BeijingGeocoder.class)
    public void weatherForTheLocatedCity() {
        // The test locates the device at 39.9, 116.4, and the shadow geocoder names that point
        // 北京市. The weather screen then shows 18° and 晴 with that title, and the forecast list
        // includes the range 11°/19°.
        MainActivity main = openMain();
        locateAt(39.9, 116.4);
        while (nextStarted(main) != null) continue;
        home(main).getView().findViewById(R.id.iv_weather).performClick();
        WeatherActivity w = open(WeatherActivity.class, nextStarted(main));
        waitUntil(() -> fetchText(w, R.id.text_current_wen_du).equals("18°"));
        assertEquals("北京市", fetchText(w, R.id.base_title_name));
        assertEquals("晴", fetchText(w, R.id.text_tian_qi));
        String forecast = visibleText(w.findViewById(R.id.recycler_view));
        assertTrue(forecast, forecast.contains("2024-05-04") && forecast.contains("11°/19°"));
    }
}
