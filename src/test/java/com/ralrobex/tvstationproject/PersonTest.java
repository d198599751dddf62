/*
 * Tests the person centre under Robolectric: its header and menu per user role, points, logout,
 * and the screens it opens (nickname, password, collections, tasks, manuscripts, news review). It
 * also supplies static helpers that PersonMoreTest imports. api calls the backend directly with
 * the stored login token, to set data up or read it back, so it must follow logIn. open builds
 * whichever activity an intent names. tapRow finds a text in the screen or any other open window
 * and clicks it the way its list expects. centre opens the person centre with earlier started
 * intents drained, and pick answers a pending picker with a file.
 */
package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.AddShortDocumentActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.AddTaskActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.LookUserIconActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyCollectActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyShortDocumentActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyShortVideoActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyTaskActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.PersonCenterActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.UpdateNickNameActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.UpdatePasswordActivity;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PERSON: the person centre, its menu by role and the screens it opens. */
@Config(qualifiers = "h2000dp")
public class PersonTest extends AppTestCase {

    /**
     * The staff account's phone number, whose menu includes tasks, manuscripts, lives and review.
     * PersonMoreTest imports it.
     */
    static final String STAFF = "13800000002";

    /** GET (or the given method) on the stand-in as the logged-in user. */
    static JSONObject api(String method, String path) throws Exception {
        // The backend's base URL comes from the tvstation.server system property, and every path
        // is resolved under /jeecg-boot/.
        String base = System.getProperty("tvstation.server");
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/jeecg-boot/" + path).openConnection();
        c.setRequestMethod(method);
        // The token comes from the stored login entity, so each call acts as whoever logIn last
        // signed in.
        c.setRequestProperty("X-Access-Token", SpUtils.getLoginEntity(RuntimeEnvironment.getApplication()).getToken());
        // getInputStream throws for an error status, so a failing backend call fails the test
        // rather than returning an error body.
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes Scanner return the whole body as one token. An empty body
            // makes next throw NoSuchElementException.
            return JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the new activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity a, String text) {
        // Searches the activity's own window first.
        View v = withText(a.getWindow().getDecorView(), text);
        // WindowManagerGlobal's private mViews list holds the root view of every open window.
        // Searching it from the end (newest first) finds rows in dialogs and popups the activity
        // shows.
        java.util.List<View> roots = ReflectionHelpers.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; v == null && i >= 0; i--) v = withText(roots.get(i), text);
        if (v == null) throw new AssertionError("no row " + text);
        View cell = v;
        // Climbs until the view's parent is a RecyclerView or an AdapterView, making cell the item
        // view itself, or null when the text is not in such a list.
        while (cell != null && !(cell.getParent() instanceof RecyclerView) && !(cell.getParent() instanceof android.widget.AdapterView)) {
            cell = cell.getParent() instanceof View ? (View) cell.getParent() : null;
        }
        while (cell == null && !v.isClickable()) v = (View) v.getParent();
        if (cell == null) {
            v.performClick();
        } else if (cell.getParent() instanceof RecyclerView) {
            v = cell;
            v.performClick();
        } else {
            v = cell;
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            // AdapterView items are dispatched through the list's item-click listener, not the
            // view's, so the position and id are resolved from the cell and passed on.
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        }
        settle(0);
    }

    /** The confirm button of the latest (support) alert dialog. */
    static void confirm() {
        // The latest dialog must be a support AlertDialog, otherwise the cast throws.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    static PersonCenterActivity centre() {
        PersonCenterActivity c = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        settle(0);
        // Each nextStarted call removes one queued intent, so the empty loop drains them all. A
        // later nextStarted(c) then sees only what the test triggers.
        while (nextStarted(c) != null) {
            // the permission request the base screen starts
        }
        return c;
    }

    @Test
    public void homePersonIconOpensCentreWithRoleMenuAndPoints() throws Exception {
        logIn(STAFF, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(0);
        click(main.findViewById(R.id.iv_person));
        PersonCenterActivity c = open(nextStarted(main));
        // The displayed points are awaited because they arrive after the screen opens.
        waitText(c, "60积分"); // 50 + 10 that the first login earns (LoginFragment: jiFenRegister)
        String t = text(c);
        assertTrue(t, t.contains("李记者") && t.contains("新闻中心"));
        // All seven staff rows must be present.
        for (String row : new String[]{"我的任务", "我的稿件", "直播记录", "新闻审核", "我的短视频", "积分商城", "退出登录"}) {
            assertTrue(row, t.contains(row));
        }
        assertFalse("jz has no contacts", t.contains("通讯录"));
        assertFalse(t.contains("换绑手机号"));
    }

    @Test
    public void ordinaryAndManagerMenus() {
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        // The ordinary user has 80 points, and the header masks the middle four digits of the
        // number (138****0001).
        waitText(c, "80积分");
        String t = text(c);
        assertTrue(t.contains("换绑手机号") && t.contains("138****0001"));
        assertFalse(t.contains("我的任务") || t.contains("直播记录") || t.contains("新闻审核"));

        // 13800000004 is expected to have a menu with lives and review but no manuscripts and no
        // change-phone row.
        logIn("13800000004", "123456");
        PersonCenterActivity m = centre();
        String tm = text(m);
        assertTrue(tm.contains("直播记录") && tm.contains("新闻审核"));
        assertFalse("wenzheng has no contacts", tm.contains("通讯录"));
        assertFalse(tm.contains("我的稿件") || tm.contains("换绑手机号"));
    }

    @Test
    public void headerClicksReachTheirCases() throws Exception {
        logIn(STAFF, "123456");
        PersonCenterActivity c = centre();
        click(c.findViewById(R.id.iv_update_nickName));
        // Each click's intent is taken with nextStarted, so the next assertion sees only the
        // following click's.
        assertEquals(UpdateNickNameActivity.class.getName(), nextStarted(c).getComponent().getClassName());
        settle(0);
        click(c.findViewById(R.id.user_icon));
        assertEquals(LookUserIconActivity.class.getName(), nextStarted(c).getComponent().getClassName());
        settle(0);
        click(c.findViewById(R.id.relative_person_top));
        assertEquals(MyShortVideoActivity.class.getName(), nextStarted(c).getComponent().getClassName());
        settle(0);
        click(c.findViewById(R.id.linear_person_content));
        // Clicking the content area starts nothing.
        assertNull(nextStarted(c));
        settle(0);
        click(c.findViewById(R.id.ic_close));
        settle(0);
        // The close icon finishes the centre itself.
        assertTrue(c.isFinishing());
    }

    @Test
    public void logoutClearsLoginAndShowsLoggedOutHeader() {
        logIn(STAFF, "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "退出登录");
        // Logout asks for confirmation, and only after confirm is the login cleared and the login
        // screen started.
        confirm();
        assertFalse(SpUtils.getLoginEntity(c).isLogin());
        assertEquals("com.ralrobex.tvstationproject.ui.activity.account.LoginActivity",
                nextStarted(c).getComponent().getClassName());
        // A new centre after logout shows the login prompt and no staff rows.
        PersonCenterActivity again = centre();
        String t = text(again);
        assertFalse(t.contains("我的任务"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_to_login).getVisibility());
    }

    @Test
    public void changeNicknameIsStoredAndShown() throws Exception {
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        click(c.findViewById(R.id.iv_update_nickName));
        UpdateNickNameActivity u = open(nextStarted(c));
        click(u.findViewById(R.id.tv_save));
        // An empty nickname is rejected locally, so the toast is checked at once.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) u.findViewById(R.id.et_nickName)).setText("新昵称");
        click(u.findViewById(R.id.tv_save));
        waitUntil(u::isFinishing);
        // The nickname is read back from the server, which proves the save reached the backend.
        assertEquals("新昵称", api("GET", "homePage/homePage/getUserInfo").getJSONObject("result")
                .getJSONObject("userInfo").getString("nickname"));
        PersonCenterActivity back = centre();
        assertTrue(text(back).contains("新昵称"));
    }

    @Test
    public void changePasswordChecksOldOneThenLoginTakesNewOne() throws Exception {
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "修改密码");
        UpdatePasswordActivity p = open(nextStarted(c));
        ((EditText) p.findViewById(R.id.et_old_password)).setText("111111");
        ((EditText) p.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) p.findViewById(R.id.et_confirm_password)).setText("654322");
        click(p.findViewById(R.id.tv_save));
        // The mismatch between new and confirm is checked locally, before the old password is
        // sent.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.et_confirm_password)).setText("654321");
        click(p.findViewById(R.id.tv_save));
        // A wrong old password is reported after the server answers, and the screen stays open.
        waitUntil(() -> "旧密码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());
        ((EditText) p.findViewById(R.id.et_old_password)).setText("123456");
        click(p.findViewById(R.id.tv_save));
        waitUntil(p::isFinishing);
        // Signing in with the new password proves the server changed it.
        logIn("13800000001", "654321");
        assertTrue(SpUtils.getLoginEntity(p).isLogin());
    }

    @Test
    public void myCollectionsListEachKind() throws Exception {
        logIn("13800000001", "123456");
        // These calls add news 102, column live 202 and video 402 to the user's favourites before
        // the screen loads.
        api("GET", "news/news/collection?id=102");
        api("GET", "cloumnLive/cloumnLive/collection?id=202");
        api("GET", "video/video/collection?id=402");
        PersonCenterActivity c = centre();
        tapRow(c, "我的收藏");
        MyCollectActivity m = open(nextStarted(c));
        waitText(m, "市政府召开常务会议部署春耕生产");
        // A news title that was not collected must be absent, so the tab lists favourites rather
        // than all news.
        assertFalse(text(m).contains("全市重点项目集中开工"));
        ViewPager pager = m.findViewById(R.id.view_pager);
        // Page 1 lists collected column lives, page 4 collected videos.
        pager.setCurrentItem(1);
        waitText(m, "公共频道");
        assertFalse(text(m).contains("综合频道"));
        pager.setCurrentItem(4);
        // Taking index 4 from the fragment manager assumes its fragments are in pager order.
        android.support.v4.app.Fragment videos = m.getSupportFragmentManager().getFragments().get(4);
        // The video tab's view is created lazily, so the test waits for both the view and its
        // one-item grid.
        waitUntil(() -> videos.getView() != null
                && ((android.widget.GridView) videos.getView().findViewById(R.id.grid_view)).getCount() == 1);
        assertTrue("402's likes", text(m).contains("8"));
    }

    @Test
    public void tasksAddStartFinishAndDelete() throws Exception {
        logIn(STAFF, "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "我的任务");
        Intent toTasks = nextStarted(c);
        MyTaskActivity t = open(toTasks);
        waitText(t, "采访春季招聘会");
        assertTrue(text(t).contains("任务进行中"));

        // The title's right text opens the add-task screen.
        click(t.findViewById(R.id.base_title_right_text));
        AddTaskActivity add = open(nextStarted(t));
        ((EditText) add.findViewById(R.id.et_input_address)).setText("体育馆");
        ((EditText) add.findViewById(R.id.et_input_task_content)).setText("拍摄运动会");
        click(add.findViewById(R.id.base_title_right_text));
        // The task time is required, and is checked locally.
        assertEquals("任务时间不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_task_time)).setText("2024-06-05 08:00:00");
        click(add.findViewById(R.id.base_title_right_text));
        waitUntil(add::isFinishing);

        // Reopening with the same intent reloads the list with the new task.
        MyTaskActivity t2 = open(toTasks);
        waitUntil(() -> text(t2).contains("体育馆"));
        tapRow(t2, "体育馆");
        // Tapping the task opens its menu, and 任务开始 starts it.
        tapRow(t2, "任务开始");
        // split with limit -1 keeps trailing empty strings, so 3 pieces means the status text
        // appears twice: the earlier running task and the one just started.
        waitUntil(() -> text(t2).split("任务进行中", -1).length == 3);
        Intent service = org.robolectric.Shadows.shadowOf(t2).getNextStartedService();
        // Other services may be started too, so they are skipped until TaskLocationService. Its
        // isStop extra must be FALSE when a task starts.
        while (!service.getComponent().getClassName().endsWith("TaskLocationService")) {
            service = org.robolectric.Shadows.shadowOf(t2).getNextStartedService();
        }
        assertEquals(Boolean.FALSE, service.getSerializableExtra("isStop"));

        tapRow(t2, "体育馆");
        tapRow(t2, "删除任务");
        confirm();
        // A running task cannot be deleted. The refusal comes right after confirm.
        assertEquals("该任务正在进行中,无法删除", ShadowToast.getTextOfLatestToast());

        tapRow(t2, "体育馆");
        tapRow(t2, "任务结束");
        confirm();
        // Ending the task needs a confirm, and the list then shows it as finished.
        waitUntil(() -> text(t2).contains("任务已完结"));
        tapRow(t2, "体育馆");
        tapRow(t2, "删除任务");
        confirm();
        waitUntil(() -> !text(t2).contains("体育馆"));
        // The server's task list must no longer hold the deleted task.
        String stored = api("GET", "yewu/tasks/myList?pageNo=1&pageSize=15").toJSONString();
        assertFalse(stored.contains("体育馆"));
    }

    @Test
    public void manuscriptsListIncludingOneWithoutMediaAndEdit() throws Exception {
        logIn(STAFF, "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "我的稿件");
        Intent toList = nextStarted(c);
        MyShortDocumentActivity d = open(toList);
        waitUntil(() -> text(d).contains("社区义诊活动") && text(d).contains("无图稿件"));

        tapRow(d, "社区义诊活动");
        AddShortDocumentActivity edit = open(nextStarted(d));
        EditText title = edit.findViewById(R.id.et_title);
        assertEquals("社区义诊活动", title.getText().toString());
        // The title is edited while the other fields are left as loaded.
        title.setText("社区义诊活动（修改）");
        click(edit.findViewById(R.id.tv_save));
        waitUntil(edit::isFinishing);

        MyShortDocumentActivity again = open(toList);
        waitUntil(() -> text(again).contains("社区义诊活动（修改）"));
        JSONObject page = api("GET", "duangao/duanGao/list?pageNo=1&pageSize=200&uid=2");
        // The saved manuscript list must still name its existing picture file, dg1601.png.
        assertTrue(page.toJSONString().contains("dg1601.png"));
    }

    /** Answers the picker the screen started with one file. */
    static void pick(Activity a, String name, byte[] bytes) throws Exception {
        // The file goes into the app cache dir under the given name, overwriting any earlier file
        // with that name.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), bytes);
        // The screen must already have started an activity for a result. That request is answered
        // with RESULT_OK and a file Uri, as a picker would.
        Intent asked = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(a).receiveResult(asked, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(f)));
        settle(0);
    }

    @Test
    public void newManuscriptWithPictureAndVideoIsSavedAndEarnsPoints() throws Exception {
        logIn(STAFF, "123456");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        PersonCenterActivity c = centre();
        tapRow(c, "我的稿件");
        Intent toList = nextStarted(c);
        MyShortDocumentActivity d = open(toList);
        waitText(d, "社区义诊活动");
        // The title's right text shows a list of the user's tasks, and choosing one opens the
        // new-manuscript screen.
        click(d.findViewById(R.id.base_title_right_text));
        tapRow(d, "采访春季招聘会");
        AddShortDocumentActivity add = open(nextStarted(d));
        click(add.findViewById(R.id.tv_save));
        // Title and at least one photo are checked locally, in that order.
        assertEquals("短稿标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_title)).setText("招聘会现场");
        ((EditText) add.findViewById(R.id.et_describe)).setText("上千个岗位虚位以待。");
        click(add.findViewById(R.id.tv_save));
        assertEquals("请上传至少一张照片", ShadowToast.getTextOfLatestToast());

        tapRow(add, "添加图片");
        // The bytes only begin with the PNG signature. The upload path is tested, not image
        // decoding.
        pick(add, "scene.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        android.widget.GridView grid = add.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(2), 2, 2); // after the picture and the add-image cell: add video
        pick(add, "clip.mp4", new byte[4096]);
        // The adapter holds the picture, the video and one add cell, so its count less one is 2.
        assertEquals(2, grid.getAdapter().getCount() - 1);
        click(add.findViewById(R.id.tv_save));
        waitUntil(() -> { // the upload's steps follow each other after short delays
            // Each round idles the main looper 200 ms, so each timed upload step can run before
            // isFinishing is checked again.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return add.isFinishing();
        });
        waitUntil(() -> "发布成功,积分+10".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject saved = api("GET", "duangao/duanGao/list?pageNo=1&pageSize=200&uid=2")
                .getJSONObject("result").getJSONArray("records").getJSONObject(0);
        assertEquals("招聘会现场", saved.getString("title"));
        assertTrue(saved.getString("imgs").endsWith("scene.png"));
        // A non-empty videoId shows the picked clip was uploaded and linked.
        assertFalse(saved.getString("videoId").isEmpty());
        // 70 points is the 60 checked in the first test plus the 10 this publication earns.
        assertEquals(70, api("GET", "mall/mallReciveRecord/myscore?userid=2").getIntValue("result"));
        MyShortDocumentActivity again = open(toList);
        waitText(again, "招聘会现场");
    }

    @Test
    public void reviewApprovesOneNewsAndRejectsAnotherWithAReason() throws Exception {
        logIn(STAFF, "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "新闻审核");
        Intent toList = nextStarted(c);
        Activity list = open(toList);
        waitText(list, "街头巷尾的早点摊（待审核）");

        tapRow(list, "街头巷尾的早点摊（待审核）");
        Activity detail = open(nextStarted(list));
        click(detail.findViewById(R.id.tv_check_ok));
        // Approval needs two confirmations before the detail screen closes.
        confirm(); // chief editor's review: needed
        confirm();
        waitUntil(detail::isFinishing);
        assertEquals("已通过审核", ShadowToast.getTextOfLatestToast());

        tapRow(list, "雨后彩虹映古城（待审核）");
        Activity detail2 = open(nextStarted(list));
        click(detail2.findViewById(R.id.tv_check_error));
        // Rejecting opens the reason screen for a result, and that request is opened as its own
        // activity.
        Intent toReason = org.robolectric.Shadows.shadowOf(detail2).getNextStartedActivityForResult().intent;
        Activity reason = open(toReason);
        click(reason.findViewById(R.id.tv_save));
        // An empty reason is rejected locally.
        assertEquals("驳回原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_nickName)).setText("图片不清晰");
        click(reason.findViewById(R.id.tv_save));
        confirm();
        waitUntil(reason::isFinishing);
        // The result is delivered to the detail screen by hand, because the reason screen
        // finishing does not deliver it here. With RESULT_OK the detail screen closes.
        org.robolectric.Shadows.shadowOf(detail2).receiveResult(toReason, Activity.RESULT_OK, null);
        assertTrue(detail2.isFinishing());

        String stored = api("GET", "news/news/list?pageNo=1&pageSize=15&op=2").toJSONString();
        // The stored list must show a final approval, no news left with isChecked 0, and the
        // rejection reason saved in back.
        assertTrue(stored.contains("\"isEndCheck\":\"1\""));
        assertFalse("none left unreviewed", stored.contains("\"isChecked\":0"));
        assertTrue(stored.contains("\"back\":\"图片不清晰\""));
    }
}
