/*
 * Robolectric tests that drive the ask module's screens as a user would, then check both the views
 * and the server's records through the inherited get queries. Each step that starts a screen is
 * followed by `follow`, which reads the last started Intent, checks its target class and builds
 * that activity from it, so every screen is created from the Intent the app really sent. Picker
 * and recorder results are delivered by hand with `receiveResult` against the request Intent,
 * because separately built activities do not pass results back by themselves. Lists are measured
 * and laid out at a fixed size before rows are read, so view holders exist for every row. Tests
 * that act as a user call logIn before opening the module.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.wenzheng.ui.activity.AddWenZhengActivity;
import com.ralrobex.wenzheng.ui.activity.BuMenWZActivity;
import com.ralrobex.wenzheng.ui.activity.ChooseSqBmActivity;
import com.ralrobex.wenzheng.ui.activity.MyCommentActivity;
import com.ralrobex.wenzheng.ui.activity.MyLikeWzListActivity;
import com.ralrobex.wenzheng.ui.activity.MySqActivity;
import com.ralrobex.wenzheng.ui.activity.WZDetailActivity;
import com.ralrobex.wenzheng.ui.activity.WenZhengMainActivity;
import com.ralrobex.wenzheng.ui.fragment.BuMenListFragment;
import com.ralrobex.wenzheng.ui.fragment.MYDFragment;
import com.ralrobex.wenzheng.ui.fragment.WenZhengHotFragment;
import com.ralrobex.wenzheng.ui.fragment.WenZhengPersonFragment;

import cn.kevin.floatingeditor.FloatEditorActivity;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 问政: the module, hot asks, reading/rating, submitting, departments, satisfaction, my asks. */
public class WenZhengTest extends AppTestCase {

    /** The module as MainActivity's bottom slot 1 opens it. */
    private WenZhengMainActivity openModule() {
        return Robolectric.buildActivity(WenZhengMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WenZhengMainActivity.class)).setup().get();
    }

    /** Builds the activity the given one started last, from the Intent it started it with. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The Intent comes from the inherited nextStarted; the assertion message names the source
        // activity so a missing start fails clearly rather than with a null pointer on
        // getComponent.
        Intent intent = nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity has its views inflated
        // and attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Selecting the bottom item makes the activity show that tab; the fragment is then found by
     * type among all the manager's fragments, and an AssertionError naming the type is thrown if
     * none matches.
     */
    private static <T extends Fragment> T tab(WenZhengMainActivity main, int item, Class<T> type) {
        ((BottomNavigationView) main.findViewById(R.id.bnv_view)).setSelectedItemId(item);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // 1080 by 20000 pixels, both EXACTLY, gives the list room to bind every row the tests use;
        // a row left unbound has no view holder, and row would then fail on a null holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private static View row(View root, int id, int position) {
        // Lays the list out first, so the holder for position is bound if it fits in the
        // 20000-pixel height.
        return list(root, id).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A drag up over the refresh layout: load more. */
    private static void pullUp(View trl) {
        // All four events share this down time; each event time is 50 ms later than the one
        // before: t, t+50, t+100, t+150.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=600, moves to 400 and then 100, and lifts at 100: a 500-pixel
        // upward drag at x=10.
        float[] ys = {600, 400, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) trl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0));
    }

    private static void confirm() {
        // The cast assumes the latest dialog is a support AlertDialog; its positive button is
        // clicked to accept.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The URL Glide was asked to load into the view. */
    private static String glideModel(ImageView view) throws Exception {
        // The image view's tag is read as the request object the image loader stored there.
        Object request = view.getTag();
        // Its declared field named model holds what was handed to load(); reflection is needed
        // because the field is not public.
        Field f = request.getClass().getDeclaredField("model");
        f.setAccessible(true);
        return String.valueOf(f.get(request));
    }

    @Test
    public void mainSlotOpensModuleWithHotAsksAndSpecials() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen finish its first loads before its bottom list is read.
        settle(0);
        ((RecyclerView) main.findViewById(R.id.relative_bottom).findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        WenZhengMainActivity module = follow(main, WenZhengMainActivity.class);
        WenZhengHotFragment hot = tab(module, R.id.menu_hot, WenZhengHotFragment.class);
        waitUntil(() -> rows(hot.getView(), R.id.recycler_view) == 3);
        // Lays the rows out again so visibleText sees all three bound rows.
        list(hot.getView(), R.id.recycler_view);
        String text = visibleText(hot.getView());
        assertTrue(text, text.contains("12路公交调整后还经过火车站吗？"));
        assertTrue(text, text.contains("已回复") && text.contains("未回复"));
        // The header title fills in separately from the list, so it gets its own wait.
        waitUntil(() -> ((TextView) hot.getView().findViewById(R.id.tv_news_title_name)).length() > 0);

        // Without a login the add button leads to the login screen.
        module.findViewById(R.id.fab_add_action).performClick();
        // The started Intent is checked by class name only; no login screen is built.
        assertEquals(LoginActivity.class.getName(), nextStarted(module).getComponent().getClassName());
    }

    @Test
    public void detailShowsAskRepliesAndAuthorAvatarThenCollectsAndComments() throws Exception {
        logIn("13800000002", "123456");
        WenZhengMainActivity module = openModule();
        WenZhengHotFragment hot = tab(module, R.id.menu_hot, WenZhengHotFragment.class);
        waitUntil(() -> rows(hot.getView(), R.id.recycler_view) == 3);
        // The row at position 2 is the ask whose replies, avatar and server record are checked
        // below.
        row(hot.getView(), R.id.recycler_view, 2).performClick();
        WZDetailActivity detail = follow(module, WZDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // Both reply lists load on their own, so the wait needs one official and one personal
        // reply.
        waitUntil(() -> rows(root, R.id.rlv_guan_fang_comment) == 1 && rows(root, R.id.rlv_person_comment) == 1);
        list(root, R.id.rlv_guan_fang_comment);
        list(root, R.id.rlv_person_comment);
        String text = visibleText(root);
        assertTrue(text, text.contains("[投诉]小区门口路灯不亮"));
        assertTrue(text, text.contains("您好，已安排维修人员更换，感谢监督。"));
        assertTrue(text, text.contains("已经修好了，点赞！"));
        // The author avatar is checked by the URL given to the image loader, not by pixels.
        assertTrue(glideModel(detail.findViewById(R.id.iv_user_icon)).endsWith("/seed/avatar1.png"));
        // The list query filtered to id 1401 must show liulan at 57 once the detail has opened.
        waitUntil(() -> askRecord1401("askPolitics/askPolitics/list?pageNo=1&pageSize=9&id=1401").getIntValue("liulan") == 57);

        detail.findViewById(R.id.iv_like).performClick();
        // The icon counts as collected once its drawable was made from the detail_title_collected
        // resource.
        waitUntil(() -> shadowOf(((ImageView) detail.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId() == R.mipmap.detail_title_collected);

        detail.findViewById(R.id.text_to_comment).performClick();
        FloatEditorActivity editor = follow(detail, FloatEditorActivity.class);
        ((EditText) editor.findViewById(R.id.et_comment)).setText("我家门口也有这个问题");
        editor.findViewById(R.id.tv_send_comment).performClick();
        // The new comment brings the personal list from one row to two, with the new one at
        // position 0.
        waitUntil(() -> rows(root, R.id.rlv_person_comment) == 2);
        assertTrue(visibleText(row(root, R.id.rlv_person_comment, 0)).contains("我家门口也有这个问题"));
        // The server agrees: the comment query for ask 1401 with type=2 now reports total 2.
        assertEquals(2, get("askPolitics/askPolitics/queryAskPoliticsCommentByMainId?id=1401&type=2&pageNo=1&pageSize=9")
                .getJSONObject("result").getIntValue("total"));

        // 我的 → 我的收藏 and 我评价的 now hold the ask.
        View person = tab(module, R.id.menu_person, WenZhengPersonFragment.class).getView();
        // Person rows 1 and 2 map to screens[0] and screens[1]: position 1 opens
        // MyCommentActivity, position 2 opens MyLikeWzListActivity.
        Class<?>[] screens = {MyCommentActivity.class, MyLikeWzListActivity.class};
        for (int position = 1; position <= 2; position++) {
            row(person, R.id.recycler_view, position).performClick();
            // asSubclass turns the Class<?> into a Class of Activity, which follow's type bound
            // needs.
            Activity lists = follow(module, screens[position - 1].asSubclass(Activity.class));
            waitUntil(() -> rows(lists.getWindow().getDecorView(), R.id.recycler_view) == 1);
            assertTrue(visibleText(list(lists.getWindow().getDecorView(), R.id.recycler_view)).contains("幸福小区北门"));
        }
    }

    /**
     * Fetches one page of records and picks the one whose id is the string "1401".
     */
    private JSONObject askRecord1401(String q) {
        try {
            return get(q).getJSONObject("result").getJSONArray("records").stream().map(o -> (JSONObject) o)
                    .filter(o -> "1401".equals(o.getString("id"))).findFirst().get();
        } catch (Exception e) {
            // Any failure, including no such record (Optional.get throws), is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }

    @Test
    public void ratingTheOfficialReplyFeedsTheSatisfactionRanking() throws Exception {
        logIn("13800000001", "123456");
        WenZhengMainActivity module = openModule();
        MYDFragment myd = tab(module, R.id.menu_myd, MYDFragment.class);
        // Five departments are ranked; the first three are checked as rank, name, ask count,
        // satisfaction and reply rate.
        waitUntil(() -> rows(myd.getView(), R.id.recycler_view) == 5);
        assertEquals("1 市住建局 1 100% 100.00%", rank(myd, 0));
        assertEquals("2 市教育局 1 60% 100.00%", rank(myd, 1));
        assertEquals("3 市交通局 1 0% 0.00%", rank(myd, 2));

        WenZhengHotFragment hot = tab(module, R.id.menu_hot, WenZhengHotFragment.class);
        waitUntil(() -> rows(hot.getView(), R.id.recycler_view) == 3);
        row(hot.getView(), R.id.recycler_view, 2).performClick();
        WZDetailActivity detail = follow(module, WZDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> rows(root, R.id.rlv_guan_fang_comment) == 1);
        // Clicking the official reply opens a rating popup; floating_1 is the choice the dialog
        // then calls a one-point rating.
        row(root, R.id.rlv_guan_fang_comment, 0).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        window.getContentView().findViewById(R.id.floating_1).performClick();
        // The choice closes the popup before the confirmation dialog appears.
        assertFalse(window.isShowing());
        assertEquals("点击确认后，官方将获得1分评价，是否继续提交",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        waitUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));

        // A freshly built module reloads the ranking instead of reusing the list above.
        MYDFragment again = tab(openModule(), R.id.menu_myd, MYDFragment.class);
        waitUntil(() -> rows(again.getView(), R.id.recycler_view) == 5);
        // With its one ask now rated one point, 市住建局 falls from 100% to 20%, below 市教育局's 60%, so
        // the two swap places.
        assertEquals("1 市教育局 1 60% 100.00%", rank(again, 0));
        assertEquals("2 市住建局 1 20% 100.00%", rank(again, 1));
    }

    /**
     * Joins the row's five text views with single spaces, e.g. "1 市住建局 1 100% 100.00%".
     */
    private static String rank(MYDFragment myd, int position) {
        View row = row(myd.getView(), R.id.recycler_view, position);
        StringBuilder sb = new StringBuilder();
        for (int id : new int[]{R.id.text_pm, R.id.text_bm, R.id.text_wt_count, R.id.text_myd, R.id.text_hfl}) {
            // The space is added only once the builder holds text, so an empty first field also
            // means no space before the second.
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
        }
        return sb.toString();
    }

    @Test
    public void submitSendsDepartmentPicturesAndRecording() throws Exception {
        logIn("13800000001", "123456");
        WenZhengMainActivity module = openModule();
        module.findViewById(R.id.fab_add_action).performClick();
        AddWenZhengActivity add = follow(module, AddWenZhengActivity.class);
        ((EditText) add.findViewById(R.id.et_sq_title)).setText("夜间施工噪音");
        ((EditText) add.findViewById(R.id.et_sq_content)).setText("工地每晚施工到凌晨。");

        // Submitting before a department is chosen must be refused with a toast.
        add.findViewById(R.id.base_title_right_text).performClick();
        assertEquals("部门不能为空", waitToast());

        // Department: the picker lists the departments by pinyin initial, "#" last.
        add.findViewById(R.id.text_sq_department).performClick();
        // The request Intent is peeked, not removed, so it can be matched to the picker's result
        // below.
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        ChooseSqBmActivity choose = follow(add, ChooseSqBmActivity.class);
        View root = choose.getWindow().getDecorView();
        waitUntil(() -> rows(root, R.id.recycler_view) == 5);
        StringBuilder order = new StringBuilder();
        // Each row's visible text ends in a newline, so the five rows join into one string in
        // display order.
        for (int i = 0; i < 5; i++) order.append(visibleText(row(root, R.id.recycler_view, i)));
        assertEquals("公安局\n市交通局\n市教育局\n市住建局\n12345便民热线\n", order.toString());
        ((EditText) choose.findViewById(R.id.et_input_keyword)).setText("交通");
        choose.findViewById(R.id.text_search_bm).performClick();
        // Checked with no wait, so the keyword filter has to apply to rows already loaded.
        assertEquals(1, rows(root, R.id.recycler_view));
        row(root, R.id.recycler_view, 0).performClick();
        // Picking a row finishes the picker; its result Intent carries the choice.
        assertTrue(choose.isFinishing());
        // The result is handed to the submit screen against the original request, as the system
        // would on return.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("市交通局", ((TextView) add.findViewById(R.id.text_sq_department)).getText().toString());

        settle(0);
        // A temp file with known text stands in as the recording, so the upload can be checked
        // byte for byte.
        File audio = File.createTempFile("rec", ".amr");
        Files.write(audio.toPath(), "AMR-recording".getBytes(StandardCharsets.UTF_8));
        add.findViewById(R.id.iv_lu_yin).performClick();
        // The recorder's request Intent is answered with the file's Uri.
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
        settle(0);
        File photo = File.createTempFile("pic", ".png");
        // The picture is a four-byte file; only its name is checked after upload.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        add.findViewById(com.luck.picture.lib.R.id.iv_photo).performClick();
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(0);
        add.findViewById(R.id.base_title_right_text).performClick();
        // Submitting finishes the screen once the upload and the request are done.
        waitUntil(add::isFinishing);
        // pageSize=1 reads only the first record, expected to be the ask just sent.
        JSONObject ask = get("askPolitics/askPolitics/list?pageNo=1&pageSize=1").getJSONObject("result")
                .getJSONArray("records").getJSONObject(0);
        assertEquals("夜间施工噪音", ask.getString("title"));
        // 1302 is the department id the server stores for the 市交通局 picked above.
        assertEquals("1302", ask.getString("askDeptId"));
        assertEquals("1", ask.getString("type"));
        assertTrue(ask.getString("askImgs"), ask.getString("askImgs").endsWith(photo.getName()));
        assertTrue(ask.getString("audioUrl"), ask.getString("audioUrl").endsWith(audio.getName()));
        // Downloads the stored audio back; Scanner.next reads the first whitespace-free token,
        // which is the whole text written earlier.
        try (InputStream in = new URL(ask.getString("audioUrl")).openStream()) {
            assertEquals("AMR-recording", new Scanner(in, "UTF-8").next());
        }
    }

    private static String waitToast() {
        // Returns the first toast text seen once any toast has shown.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void departmentsSearchLoadMoreAndOpenTheirAsks() {
        BuMenListFragment depts = tab(openModule(), R.id.menu_bu_men, BuMenListFragment.class);
        View root = depts.getView();
        // The department list is shown without a login.
        waitUntil(() -> rows(root, R.id.recycler_view) == 5);
        assertTrue(visibleText(list(root, R.id.recycler_view)).contains("市住建局\n诉求主题：1\n已回复主题：1"));

        // Load-more asks for page 2 (empty here) and so adds no second copy of page 1.
        ViewGroup trl = root.findViewById(R.id.trl_view);
        // The refresh layout's last child is taken as the content, which slides up while more is
        // loading.
        View content = trl.getChildAt(trl.getChildCount() - 1);
        pullUp(trl);
        // A negative translationY shows the drag began a load-more.
        assertTrue("loading more", content.getTranslationY() < 0);
        // 600 ms lets the load finish; the content then returns to 0 and the row count stays 5.
        settle(600);
        waitUntil(() -> content.getTranslationY() == 0);
        assertEquals(5, rows(root, R.id.recycler_view));

        ((EditText) root.findViewById(R.id.et_input_keyword)).setText("教育");
        root.findViewById(R.id.tv_search).performClick();
        // Unlike the picker's filter, this search is awaited, since the list is refilled
        // asynchronously.
        waitUntil(() -> rows(root, R.id.recycler_view) == 1);
        row(root, R.id.recycler_view, 0).performClick();
        // The department screen is started from the fragment's activity, so that activity's
        // started Intents are read.
        BuMenWZActivity asks = follow(depts.getActivity(), BuMenWZActivity.class);
        View page = asks.getWindow().getDecorView();
        waitUntil(() -> rows(page, R.id.recycler_view) == 1);
        String text = visibleText(list(page, R.id.recycler_view));
        assertTrue(text, text.contains("上下学时段车流量大，建议增设护学岗。"));
        // The asks screen's title is the department picked.
        assertEquals("市教育局", ((TextView) asks.findViewById(R.id.base_title_name)).getText().toString());
    }

    @Test
    public void myAsksListAndDelete() throws Exception {
        logIn("13800000001", "123456");
        WenZhengPersonFragment me = tab(openModule(), R.id.menu_person, WenZhengPersonFragment.class);
        View root = me.getView();
        // The profile header shows the logged-in user's name without any wait.
        assertEquals("张三", ((TextView) root.findViewById(R.id.text_user_name)).getText().toString());

        // Person row 0 opens the user's own asks.
        row(root, R.id.recycler_view, 0).performClick();
        MySqActivity mine = follow(me.getActivity(), MySqActivity.class);
        View page = mine.getWindow().getDecorView();
        waitUntil(() -> rows(page, R.id.recycler_view) == 2);
        // A long press on the first ask opens a confirmation; confirm() accepts the delete.
        row(page, R.id.recycler_view, 0).performLongClick();
        confirm();
        waitUntil(() -> rows(page, R.id.recycler_view) == 1);
        assertEquals("问政删除成功", ShadowToast.getTextOfLatestToast());
        // The server confirms it: one ask is left for createBy=1.
        assertEquals(1, get("askPolitics/askPolitics/list?pageNo=1&pageSize=9&createBy=1").getJSONObject("result").getIntValue("total"));
    }

    @Test
    public void submitUploadsThePickedVideoAndSendsItsId() throws Exception {
        logIn("13800000001", "123456");
        WenZhengMainActivity module = openModule();
        module.findViewById(R.id.fab_add_action).performClick();
        AddWenZhengActivity add = follow(module, AddWenZhengActivity.class);
        ((EditText) add.findViewById(R.id.et_sq_title)).setText("路灯不亮");
        ((EditText) add.findViewById(R.id.et_sq_content)).setText("小区门口路灯坏了。");
        add.findViewById(R.id.text_sq_department).performClick();
        Intent pick = shadowOf(add).peekNextStartedActivityForResult().intent;
        ChooseSqBmActivity choose = follow(add, ChooseSqBmActivity.class);
        waitUntil(() -> rows(choose.getWindow().getDecorView(), R.id.recycler_view) == 5);
        // Row 0 picks the first department in the list; which one does not matter to this test.
        row(choose.getWindow().getDecorView(), R.id.recycler_view, 0).performClick();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        settle(0);
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "MP4-clip".getBytes(StandardCharsets.UTF_8));
        add.findViewById(R.id.iv_video).performClick();
        // The clip file's Uri is returned as the video picker's result.
        shadowOf(add).receiveResult(nextStarted(add), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        settle(0);
        add.findViewById(R.id.base_title_right_text).performClick();
        waitUntil(() -> { // the VOD upload hands on after a short delay
            // Each check advances the main looper's clock by 200 ms, so delayed posts in the
            // upload run; without it the delay would never elapse.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return add.isFinishing();
        });
        JSONObject ask = get("askPolitics/askPolitics/list?pageNo=1&pageSize=1").getJSONObject("result")
                .getJSONArray("records").getJSONObject(0);
        assertEquals("路灯不亮", ask.getString("title"));
        // The ask's videoUrl holds a video id; the play-info query for that id must return a video
        // titled like the ask.
        JSONObject vod = get("vod/getPlayInfo?videoId=" + ask.getString("videoUrl")).getJSONObject("result");
        assertEquals("the id createUploadVideo gave for this ask", "路灯不亮", vod.getJSONObject("videoBase").getString("title"));
    }
}
