/*
 * Drives the events, service-centre and phone-station screens under Robolectric and checks both
 * what they show and what they write back. Each test builds an activity from an Intent and polls
 * with waitUntil until asynchronous loads land. It then clicks views and asserts on visible text,
 * the latest toast, the next started Intent, or records fetched again from the local HTTP API.
 * openEvent is the shared entry for the vote tests: it walks from the event list into event 701's
 * detail and waits for its comment count. Tests that vote or sign up call logIn before it.
 */
package com.ralrobex.tvstationproject;

import static com.ralrobex.tvstationproject.MomentsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.home.action.ActionActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.ActivitiesDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.PersonDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.activities.SignUpActivity;
import com.ralrobex.tvstationproject.ui.activity.home.phone.PhoneActionActivity;
import com.ralrobex.tvstationproject.ui.fragment.home.activities.ActivitiesPersonListFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.activities.ActivitiesPersonPaiHangFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.service.ServiceCenterFragment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Events and votes (精彩活动), the service centre and 手机台. */
@Config(qualifiers = "w360dp-h2400dp")
public class ServiceTest extends AppTestCase {

    /** The candidates of event 701 as the stand-in stores them, by number. */
    JSONArray candidates() throws Exception {
        // The column=voteUserNo parameter fixes the order the tests index by: after a sign-up,
        // index 3 is read as the new candidate numbered 4.
        return get("api/vote/userList?voteId=701&column=voteUserNo&pageSize=50").getJSONObject("result").getJSONArray("records");
    }

    /** 精彩活动 as the home tile opens it; its row for 最美志愿者评选 (701) opens the detail. */
    ActivitiesDetailActivity openEvent() {
        // setup() runs create, start and resume, so the list request is already sent when this
        // returns.
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitiesActivity.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Both events must have arrived before row(rv, 1) is clicked, or that row may not exist
        // yet.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        String text = visibleText(rv);
        // Only the relative order of the two titles in the visible text is checked, with the whole
        // text as the failure message.
        assertTrue(text, text.indexOf("少儿才艺大赛") < text.indexOf("最美志愿者评选"));
        click(row(rv, 1));
        // The row click only records an Intent, so the detail is built from the Intent nextStarted
        // returns, which carries the chosen event.
        ActivitiesDetailActivity detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, nextStarted(list)).setup().get();
        // Settling inside the poll keeps advancing time until the delayed count appears; 104 is
        // the baseline a vote later raises to 105.
        waitUntil(() -> {
            settle(500); // the detail shows the answer 500 ms after it arrives
            return "104".equals(text(detail, R.id.tv_comment_count));
        });
        return detail;
    }

    /**
     * Fails with a ClassCastException if the id names a view that is not a TextView.
     */
    static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Returns the first match in the support manager's current list; fragments nested inside
        // other fragments are not searched.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static RecyclerView listOf(Fragment f, int rows) {
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // Waits until the adapter holds exactly rows items and the last one is bound to a view
        // holder, so row lookups up to rows-1 succeed.
        waitUntil(() -> rv.getAdapter().getItemCount() == rows && rv.findViewHolderForAdapterPosition(rows - 1) != null);
        return rv;
    }

    /** Drags the list up past the footer and lets go: the load-more gesture. */
    static void pullUp(View refresh) {
        // All four events share t as their down time and are spaced 20 ms apart, so they form one
        // gesture from down to up.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // A 600 px upward drag at x 100, from y 900 to 300, held at 300 for the up event.
        float[] ys = {900, 800, 300, 300};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            // Sent to the refresh layout itself so that its own touch handling sees the drag.
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(600); // the list asks for the next page 500 ms after the gesture
        // A second settle with no extra time lets any work queued during the 600 ms step run.
        settle(0);
    }

    @Test
    public void eventDetailShowsCountsAndRecordsTheVisit() throws Exception {
        ActivitiesDetailActivity detail = openEvent();
        // 3 is the like count the detail shows for event 701.
        assertEquals("3", text(detail, R.id.tv_like_count));
        // Reads event 701 straight over HTTP, outside the app, to confirm the visit the detail
        // page recorded; 521 is the expected total.
        String url = "http://127.0.0.1:" + server.port() + "/jeecg-boot/api/vote/queryById?id=701";
        try (InputStream in = new URL(url).openStream()) {
            // A Scanner with the \\A delimiter returns the whole stream as one token.
            assertEquals(521, JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("result").getIntValue("visits"));
        }
    }

    @Test
    public void candidatesLoadMoreSearchByNumberAndVote() throws Exception {
        // Voting needs a logged-in user, so logIn must come before openEvent.
        logIn("13800000001", "123456");
        ActivitiesDetailActivity detail = openEvent();
        Fragment candidates = fragment(detail, ActivitiesPersonListFragment.class);
        RecyclerView rv = listOf(candidates, 3);
        pullUp(candidates.getView().findViewById(R.id.trl_view));
        // The first page already holds all three candidates, so the pull-up must leave the count
        // at 3.
        assertEquals(3, rv.getAdapter().getItemCount());

        ((EditText) candidates.getView().findViewById(R.id.et_input_keyword)).setText("2");
        click(candidates.getView().findViewById(R.id.tv_search));
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(visibleText(row(rv, 0)).contains("刘洋"));

        click(row(rv, 0).findViewById(R.id.tv_tou_piao));
        // One vote sets this candidate's count to 29 and the event's comment count from 104 to
        // 105. The stored record at index 1, which is number 2, then also reads 29.
        waitUntil(() -> "29".equals(((TextView) row(rv, 0).findViewById(R.id.tv_count)).getText().toString()));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        assertEquals("105", text(detail, R.id.tv_comment_count));
        assertEquals(29, candidates().getJSONObject(1).getIntValue("voteNum"));
    }

    @Test
    public void rankingOrdersByVotesAndOpensACandidateToVoteFor() throws Exception {
        logIn("13800000001", "123456");
        ActivitiesDetailActivity detail = openEvent();
        Fragment ranking = fragment(detail, ActivitiesPersonPaiHangFragment.class);
        RecyclerView rv = listOf(ranking, 3);
        pullUp(ranking.getView().findViewById(R.id.trl_view));
        // As in the candidate list, loading more must not add a fourth row.
        assertEquals(3, rv.getAdapter().getItemCount());
        String text = visibleText(rv);
        // The ranking lists candidates by votes, highest first, so the three names must appear in
        // that order.
        assertTrue(text, text.indexOf("周敏") < text.indexOf("陈红") && text.indexOf("陈红") < text.indexOf("刘洋"));

        // Row 0 is the top-ranked candidate; its vote is later read back at index 2 of
        // candidates(), so it is number 3.
        click(row(rv, 0));
        PersonDetailActivity person = Robolectric.buildActivity(PersonDetailActivity.class, nextStarted(detail)).setup().get();
        assertTrue(visibleText(person.getWindow().getDecorView()).contains("周敏，长期参与社区志愿服务。"));
        click(person.findViewById(R.id.tv_action));
        // This result appears as dialog text in the window, not as a toast.
        waitUntil(() -> visibleText(person.getWindow().getDecorView()).contains("投票成功，点击确认后返回"));
        assertEquals(42, candidates().getJSONObject(2).getIntValue("voteNum"));
    }

    @Test
    public void signUpChecksTheFormThenAddsTheNextNumberedCandidate() throws Exception {
        logIn("13800000001", "123456");
        ActivitiesDetailActivity detail = openEvent();
        // Built directly, carrying the detail's data extra so the sign-up targets the same event.
        Intent intent = new Intent(detail, SignUpActivity.class).putExtra("data", detail.getIntent().getSerializableExtra("data"));
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        String[] toasts = {"姓名不能为空", "用户介绍不能为空", "图片不能为空"};
        int[] fields = {R.id.et_name, R.id.et_person_content};
        String[] values = {"孙丽", "热心公益"};
        // Each click is rejected at the first empty field, in the order name, introduction,
        // picture. After each toast the matching field is filled so the next click reaches the
        // next check. The picture has no text field, hence only two values.
        for (int i = 0; i < 3; i++) {
            click(signUp.findViewById(R.id.tv_sign_up));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < 2) ((EditText) signUp.findViewById(fields[i])).setText(values[i]);
        }
        click(signUp.findViewById(R.id.iv_person));
        // Supplies a png file as the picked image, standing in for the picker result.
        MomentsTest.pick(signUp, MomentsTest.file("me.png", 64));
        click(signUp.findViewById(R.id.tv_sign_up));
        // The activity closes itself once the sign-up succeeds.
        waitUntil(signUp::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The new candidate is appended at index 3 and numbered 4, after the three existing ones;
        // the submitting account is stored as userId 1.
        com.alibaba.fastjson.JSONObject added = candidates().getJSONObject(3);
        assertEquals("孙丽", added.getString("userName"));
        assertEquals(4, added.getIntValue("voteUserNo"));
        assertEquals("1", added.getString("userId"));
        assertTrue(added.getString("userPic").endsWith(".png"));
    }

    /** The item of a grid or list whose text is the given name. */
    static View item(View root, String name) {
        // Depth-first search. At the first TextView whose text equals name, it climbs parents up
        // to the direct child of a RecyclerView, which is the clickable item.
        if (root instanceof TextView && name.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        // Null when no text in this subtree matches.
        return null;
    }

    @Test
    public void serviceCentreShowsBannerAndAllGroupsAndLaunchesActions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Opens the full centre from the main frame's service button.
        click(main.findViewById(R.id.iv_service_center));
        Fragment centre = fragment(main, ServiceCenterFragment.class);
        View root = centre.getView();
        // The banner headline's arrival marks the centre's data as loaded.
        waitUntil(() -> "全市重点项目集中开工".equals(((TextView) root.findViewById(R.id.tv_news_title_name)).getText().toString()));
        String text = visibleText(root);
        for (String group : new String[]{"便民查询", "同城生活", "政务大厅", "政企云", "汽车违章", "掌上问政"}) assertTrue(group, text.contains(group));
        View title = root.findViewById(R.id.text_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        // In the full centre the big title is visible and sits in a LinearLayout.
        assertTrue(title.getLayoutParams() instanceof LinearLayout.LayoutParams);

        // Each item takes a different route: a web page Intent with url and title extras, or a
        // toast when the needed app is missing. Another item toasts that its feature is not yet
        // open, and the last starts the WenZheng module's main activity directly.
        click(item(root, "汽车违章"));
        Intent web = nextStarted(main);
        assertEquals("http://m.cwz123.com/province/", web.getStringExtra("url"));
        assertEquals("汽车违章", web.getStringExtra("title"));
        click(item(root, "滴滴出行"));
        assertEquals("未安装滴滴", ShadowToast.getTextOfLatestToast());
        click(item(root, "预约挂号"));
        assertEquals("功能暂未开放", ShadowToast.getTextOfLatestToast());
        click(item(root, "掌上问政"));
        assertEquals("com.ralrobex.wenzheng.ui.activity.WenZhengMainActivity", nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void serviceGroupFromHomeShowsOnlyThatGroup() {
        // Position 2 and the group name pick one group the way the home screen does; the fragment
        // then shows only that group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionActivity.class).putExtra("position", 2).putExtra("name", "政务大厅");
        ActionActivity action = Robolectric.buildActivity(ActionActivity.class, intent).setup().get();
        settle(0);
        View root = fragment(action, ServiceCenterFragment.class).getView();
        String text = visibleText(root);
        assertTrue(text, text.contains("政务大厅") && text.contains("设立变更"));
        assertTrue(text, !text.contains("便民查询") && !text.contains("政企云"));
        // With a single group the big title is GONE, and the activity's own title bar names the
        // centre instead.
        assertEquals(View.GONE, root.findViewById(R.id.text_title).getVisibility());
        assertEquals("服务中心", text(action, R.id.base_title_name));
    }

    @Test
    public void phoneStationShowsTvAndRadioChannelsAndBackCloses() {
        PhoneActionActivity phone = Robolectric.buildActivity(PhoneActionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneActionActivity.class)).setup().get();
        View decor = phone.getWindow().getDecorView();
        // Page 0 lists TV channels; the pager must be switched to page 1 before the radio list
        // shows.
        waitUntil(() -> visibleText(decor).contains("综合频道"));
        ViewPager pager = phone.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        waitUntil(() -> visibleText(decor).contains("交通广播 FM98.6"));
        click(phone.findViewById(R.id.iv_back));
        // Back finishes the activity rather than changing pages.
        assertTrue(phone.isFinishing());
    }
}
