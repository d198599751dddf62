/*
 * Exercises the person-centre screens end to end under Robolectric: avatar change, bound-phone
 * change, real-name check, my lives, my short videos, feedback, invitation code and the patrol-log
 * photo. Each test logs in, opens a screen (mostly from the centre through PersonTest's centre,
 * tapRow and open), drives its views, and then checks toasts and view state. Where the screen
 * writes to the backend, the test also reads the stored record back with api, me and fetch. The
 * tests expect particular users and records by phone number and id, and several of them change
 * that data.
 */
package com.ralrobex.tvstationproject;

import static com.ralrobex.tvstationproject.PersonTest.STAFF;
import static com.ralrobex.tvstationproject.PersonTest.api;
import static com.ralrobex.tvstationproject.PersonTest.centre;
import static com.ralrobex.tvstationproject.PersonTest.confirm;
import static com.ralrobex.tvstationproject.PersonTest.open;
import static com.ralrobex.tvstationproject.PersonTest.pick;
import static com.ralrobex.tvstationproject.PersonTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.ui.activity.home.AddCheckLogActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.FeedBackActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.LookUserIconActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyInvitationActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyLiveListActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.MyShortVideoActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.PersonCenterActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.RealPersonActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.VerificationPhoneActivity;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Avatar, bound phone, real name, feedback, invitation code, my lives, my short videos, patrol log. */
@Config(qualifiers = "h2000dp")
public class PersonMoreTest extends AppTestCase {

    /** A real small PNG picture of the given colour. */
    static byte[] png(int rgb) throws Exception {
        // A 4×4 RGB image starts all black, so setting the single pixel at (1,1) is what makes
        // each colour encode to different PNG bytes. That lets byte comparisons tell the front
        // photo from the back one.
        BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        img.setRGB(1, 1, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes to real PNG bytes, so anything that decodes the picked file gets a valid image.
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static JSONObject me() throws Exception {
        // Reads the logged-in user's record from the backend with that user's token (via api), so
        // it reflects what the server stored rather than what the app cached.
        return api("GET", "homePage/homePage/getUserInfo").getJSONObject("result").getJSONObject("userInfo");
    }

    static byte[] fetch(String url) throws Exception {
        // Try-with-resources closes the stream even when a read throws. A URL the backend does not
        // serve makes openStream throw, and that fails the calling test.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at end of stream. The whole body ends
            // up in memory.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void avatarPickedIsUploadedAndStored() throws Exception {
        // Logs in as the ordinary user whose avatar is changed here. me() then reads that same
        // account.
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        click(c.findViewById(R.id.user_icon));
        LookUserIconActivity look = open(nextStarted(c));
        // tv_update starts a picker for a result, and pick answers it with the PNG file.
        click(look.findViewById(R.id.tv_update));
        byte[] face = png(0xff0000);
        pick(look, "face.png", face);
        // The screen finishes only after the upload and profile update complete, so waiting on
        // isFinishing waits for the network round trip.
        waitUntil(look::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        String avatar = me().getString("avatar");
        // Byte equality proves the server kept the exact picked file under the new avatar URL, not
        // just some URL.
        assertArrayEquals("the stored file is the picked one", face, fetch(avatar));
        // The locally stored user entity must point at the same URL the server returned.
        assertEquals(avatar, SpUtils.getUserEntity(look).getAvatar());
    }

    @Test
    public void avatarPickerCancelledChangesNothing() throws Exception {
        logIn("13800000001", "123456");
        String before = me().getString("avatar");
        LookUserIconActivity look = open(new Intent(RuntimeEnvironment.getApplication(), LookUserIconActivity.class));
        click(look.findViewById(R.id.tv_update));
        // Takes the for-result request that tv_update started, so the cancellation answers that
        // exact intent.
        Intent asked = org.robolectric.Shadows.shadowOf(look).getNextStartedActivityForResult().intent;
        // RESULT_CANCELED with null data is what a picker sends when the user backs out. The
        // screen must neither crash on the null data nor close.
        org.robolectric.Shadows.shadowOf(look).receiveResult(asked, android.app.Activity.RESULT_CANCELED, null);
        settle(0);
        assertFalse(look.isFinishing());
        // The server-side avatar is compared with the value read before the tap, so nothing was
        // uploaded.
        assertEquals(before, me().getString("avatar"));
    }

    @Test
    public void boundPhoneChangesAfterBothCodes() throws Exception {
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "换绑手机号");
        VerificationPhoneActivity v = open(nextStarted(c));
        EditText oldPhone = v.findViewById(R.id.et_old_phone);
        EditText oldCode = v.findViewById(R.id.et_old_code);
        // An empty old-phone field is rejected before any request, which is why the toast is
        // checked at once without waitUntil.
        click(v.findViewById(R.id.tv_commit));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        // A number that belongs to another account (STAFF's), given a valid code for it, must
        // still be refused as not matching the current account.
        oldPhone.setText("13800000002");
        click(v.findViewById(R.id.tv_send_old_code));
        waitUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test reads the code the backend issued for the number and types it, as a user would
        // from the SMS.
        oldCode.setText(server.smsCode("13800000002"));
        click(v.findViewById(R.id.tv_commit));
        waitUntil(() -> "手机号与当前账号不符".equals(ShadowToast.getTextOfLatestToast()));

        oldPhone.setText("13800000001");
        click(v.findViewById(R.id.tv_send_old_code));
        waitUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.smsCode("13800000001");
        // Chooses a code sure to differ from the real one: if the issued code is 000000 it types
        // 111111, otherwise 000000. This makes the wrong-code branch certain.
        oldCode.setText(code.equals("000000") ? "111111" : "000000");
        click(v.findViewById(R.id.tv_commit));
        waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the new-phone section must stay hidden, so the second step cannot be
        // reached.
        assertEquals(View.GONE, v.findViewById(R.id.linear_new_phone).getVisibility());
        oldCode.setText(code);
        click(v.findViewById(R.id.tv_commit));
        // The correct code swaps sections: the old-phone block hides, the new-phone block shows,
        // and the commit button's label changes to 确定.
        waitUntil(() -> v.findViewById(R.id.linear_new_phone).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.linear_old_phone).getVisibility());
        assertEquals("确定", ((TextView) v.findViewById(R.id.tv_commit)).getText().toString());

        EditText newPhone = v.findViewById(R.id.et_new_phone);
        EditText newCode = v.findViewById(R.id.et_new_code);
        newPhone.setText("13800000003");
        // 13800000003 is an existing account's number, and the refusal toast is expected even with
        // an arbitrary code typed.
        newCode.setText("123456");
        click(v.findViewById(R.id.tv_commit));
        waitUntil(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        newPhone.setText("13900000009");
        click(v.findViewById(R.id.tv_send_new_code));
        waitUntil(() -> "短信发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh number with its own issued code passes, and the screen closes.
        newCode.setText(server.smsCode("13900000009"));
        click(v.findViewById(R.id.tv_commit));
        waitUntil(v::isFinishing);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // Both the cached user entity (its username) and the server record (phone) must carry the
        // new number.
        assertEquals("13900000009", SpUtils.getUserEntity(v).getUsername());
        assertEquals("13900000009", me().getString("phone"));

        logIn("13900000009", "123456");
        // Logging in with the new number must land on the same account, id 1, proving the number
        // moved rather than a new user being made.
        assertEquals("1", SpUtils.getUserEntity(v).getId());
    }

    @Test
    public void realNameSendsBothIdPhotosThenShowsVerified() throws Exception {
        logIn("13800000001", "123456");
        // Both permissions are granted first so tapping a photo slot starts the picker instead of
        // a permission prompt.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        PersonCenterActivity c = centre();
        tapRow(c, "实名认证");
        Intent toReal = nextStarted(c);
        RealPersonActivity r = open(toReal);
        // Before submission the screen shows the not-verified state.
        assertTrue(text(r).contains("未实名认证"));
        // Validation runs in order (name empty, id number empty, id number format) and is local,
        // so each toast is checked at once. The 17-character number fails the format check.
        click(r.findViewById(R.id.tv_commit));
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_name)).setText("张三丰");
        click(r.findViewById(R.id.tv_commit));
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_person_number)).setText("11010119900307123");
        click(r.findViewById(R.id.tv_commit));
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        // The back photo is picked before the front one. The later checks of idcardimg1 as front
        // and idcardimg2 as back then show the mapping follows the tapped slot, not the pick
        // order.
        click(r.findViewById(R.id.iv_person_back));
        byte[] back = png(0x0000ff);
        pick(r, "back.png", back);
        click(r.findViewById(R.id.iv_person_front));
        byte[] front = png(0x00ff00);
        pick(r, "front.png", front);
        ((EditText) r.findViewById(R.id.et_person_number)).setText("11010119900307123X");
        click(r.findViewById(R.id.tv_commit));
        waitUntil(r::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        JSONObject u = me();
        assertEquals("张三丰", u.getString("realname"));
        assertEquals("11010119900307123X", u.getString("idcard"));
        assertArrayEquals(front, fetch(u.getString("idcardimg1")));
        assertArrayEquals(back, fetch(u.getString("idcardimg2")));
        // Reopening with the same intent must now show the verified state, hide the commit button
        // and prefill the id number.
        RealPersonActivity again = open(toReal);
        assertTrue(text(again).contains("已实名认证"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("11010119900307123X", ((EditText) again.findViewById(R.id.et_person_number)).getText().toString());
    }

    static GridView grid(android.app.Activity a) {
        // Looks up the GridView with id grid_view that the list screens here use.
        return a.findViewById(R.id.grid_view);
    }

    static void tapItem(GridView g, int i) {
        // getChildAt counts laid-out children only, so index i must be on screen. The tall h2000dp
        // screen in @Config keeps these short lists fully laid out.
        g.performItemClick(g.getChildAt(i), i, g.getItemIdAtPosition(i));
        // Runs the work the click queued before the caller checks results.
        settle(0);
    }

    static OnlineLive live(GridView g, int i) {
        // The adapter item at a position, cast to OnlineLive. This only holds on the live-list
        // grid.
        return (OnlineLive) g.getItemAtPosition(i);
    }

    @Test
    public void myLivesActionsStartEndAndOpenTheirScreens() throws Exception {
        logIn(STAFF, "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "直播记录");
        MyLiveListActivity m = open(nextStarted(c));
        GridView g = grid(m);
        // Both lives must load before their ids and labels can be checked.
        waitUntil(() -> g.getCount() == 2); // 503 (preview) and 501 (on air); 502 is another user's
        assertEquals("503", live(g, 0).getId());
        assertTrue(text(m).contains("预告") && text(m).contains("直播"));

        // Tapping a live opens its action menu, and tapRow then picks the action from that menu.
        tapItem(g, 0);
        tapRow(m, "开始直播");
        // Starting the preview live 503 sets its type to 1 locally and openStatus to 1 on the
        // server.
        waitUntil(() -> live(g, 0).getType() == 1);
        assertEquals("1", api("GET", "onlineLive/queryById?id=503").getJSONObject("result").getString("openStatus"));

        tapItem(g, 1);
        tapRow(m, "结束直播");
        // Ending live 501 sets type 2 and openStatus 0, leaves exactly one entry in recordList,
        // and relabels the item 录播.
        waitUntil(() -> live(g, 1).getType() == 2);
        JSONObject ended = api("GET", "onlineLive/queryById?id=501").getJSONObject("result");
        assertEquals("0", ended.getString("openStatus"));
        assertEquals(1, ended.getJSONArray("recordList").size());
        assertTrue(text(m).contains("录播"));

        // Each pair is a menu label and the simple class name of the screen it must start.
        String[][] actions = {{"查看详情", "LiveDetailActivity"}, {"编辑信息", "AddLiveActivity"}, {"开始推流", "QnPushLiveActivity"}};
        for (String[] a : actions) {
            tapItem(g, 0);
            tapRow(m, a[0]);
            Intent next = nextStarted(m);
            assertTrue(a[0], next.getComponent().getClassName().endsWith("." + a[1]));
            // The push screen gets the live id as the string extra live_id, while the other two
            // get the whole OnlineLive as the serializable extra data. Both must name 503.
            assertEquals("503", a[0].equals("开始推流") ? next.getStringExtra("live_id")
                    : ((OnlineLive) next.getSerializableExtra("data")).getId());
        }
    }

    @Test
    public void myLivesTopicFilterHoldsOnReturn() throws Exception {
        logIn(STAFF, "123456");
        // An ActivityController is used instead of open so the test can pause and resume the same
        // activity instance.
        org.robolectric.android.controller.ActivityController<MyLiveListActivity> ctl =
                org.robolectric.Robolectric.buildActivity(MyLiveListActivity.class).setup();
        MyLiveListActivity m = ctl.get();
        GridView g = grid(m);
        waitUntil(() -> g.getCount() == 2);
        // The title's right text opens the topic chooser, and after a pick it shows the chosen
        // topic's name.
        click(m.findViewById(R.id.base_title_right_text));
        tapRow(m, "文化活动");
        waitUntil(() -> g.getCount() == 0);
        assertEquals("文化活动", ((TextView) m.findViewById(R.id.base_title_right_text)).getText().toString());
        // pause then resume imitates coming back from another screen. The list must keep the
        // chosen topic's empty result, not reload the unfiltered one.
        ctl.pause().resume(); // back from another screen
        settle(0);
        assertEquals(0, g.getCount());
        click(m.findViewById(R.id.base_title_right_text));
        tapRow(m, "民生服务");
        // Choosing 民生服务 brings both lives back, so the filter is applied each time a topic is
        // chosen.
        waitUntil(() -> g.getCount() == 2);
    }

    @Test
    public void myLivesBatchDelete() throws Exception {
        logIn(STAFF, "123456");
        MyLiveListActivity m = open(new Intent(RuntimeEnvironment.getApplication(), MyLiveListActivity.class));
        GridView g = grid(m);
        waitUntil(() -> g.getCount() == 2);
        // The listener is called directly because a long press is what switches the grid into
        // selection mode and shows the bottom action bar.
        g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(0), 0, 0);
        settle(0);
        assertEquals(View.VISIBLE, m.findViewById(R.id.linear_bottom_action).getVisibility());
        click(m.findViewById(R.id.tv_delete_video));
        // Deleting with nothing checked is refused locally with a toast.
        assertEquals("未选中任何视频", ShadowToast.getTextOfLatestToast());
        // In selection mode a tap toggles the item's checked flag instead of opening the action
        // menu.
        tapItem(g, 1);
        assertTrue(live(g, 1).isChecked());
        click(m.findViewById(R.id.tv_delete_video));
        // Deletion asks for confirmation first, and confirm presses the dialog's positive button.
        confirm();
        waitUntil(() -> g.getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("503", live(g, 0).getId());
        String left = api("GET", "onlineLive/list?pageNo=1&pageSize=100&lookSelf=1").toJSONString();
        // lookSelf=1 lists the user's own lives on the server, and the quoted id checks that 501
        // was removed there too.
        assertFalse(left.contains("\"501\""));
        click(m.findViewById(R.id.tv_cancel));
        // Cancel leaves selection mode and hides the bar.
        assertEquals(View.GONE, m.findViewById(R.id.linear_bottom_action).getVisibility());
    }

    @Test
    public void myShortVideosStatsStatusPlayAndBatchDelete() throws Exception {
        logIn("13800000001", "123456");
        // Setting status 0 on video 401 is what makes it show as under review below.
        api("PUT", "video/video/edit?id=401&status=0");
        PersonCenterActivity c = centre();
        tapRow(c, "我的短视频");
        MyShortVideoActivity s = open(nextStarted(c));
        // The header totals load asynchronously, so the view-count text is awaited before the like
        // and comment counts are checked.
        waitUntil(() -> "201".equals(((TextView) s.findViewById(R.id.tv_look_count)).getText().toString()));
        assertEquals("8", ((TextView) s.findViewById(R.id.tv_like_count)).getText().toString());
        assertEquals("one seed comment on 401", "1", ((TextView) s.findViewById(R.id.tv_comment_count)).getText().toString());
        assertTrue(text(s).contains("小张"));
        GridView g = grid(s);
        // The order expected is 402 then 401 (newest first), which is why index 0 is 402 below.
        waitUntil(() -> g.getCount() == 2); // 402 then 401, newest first
        assertTrue("401 is under review", text(s).contains("审核中..."));

        tapItem(g, 0);
        // Opening the player happens after async work, so the test waits until a started intent is
        // queued before taking it.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(s).peekNextStartedActivity() != null);
        Intent play = nextStarted(s);
        assertTrue(play.getComponent().getClassName().contains("ShortVideo"));
        assertEquals("402", ((com.ralrobex.tvstationproject.model.ShortVideoEntity) play.getSerializableExtra("data")).getId());

        g.getOnItemLongClickListener().onItemLongClick(g, g.getChildAt(0), 0, 0);
        // Tapping item 0 selects it, and tapping item 1 twice checks then unchecks it. Only the
        // first video is deleted, which tests the toggle.
        tapItem(g, 0);
        tapItem(g, 1);
        tapItem(g, 1);
        click(s.findViewById(R.id.tv_delete_video));
        confirm();
        waitUntil(() -> g.getCount() == 1);
        String left = api("GET", "video/video/list?pageNo=1&pageSize=200&lookSelf=1").toJSONString();
        // The server list must lack the deleted video's title and still hold the other one.
        assertFalse(left.contains("老街烧饼出炉啦"));
        assertTrue(left.contains("古城春色"));
    }

    @Test
    public void feedbackFromTheCentreThanksAndCloses() throws Exception {
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "意见反馈");
        FeedBackActivity f = open(started(c, FeedBackActivity.class));
        assertTrue(text(f).contains("意见反馈"));
        // Submitting with nothing typed succeeds at once (toast read without waiting) and closes
        // the screen.
        click(f.findViewById(R.id.text_commit));
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(f.isFinishing());
    }

    @Test
    public void invitationCodeIsShownCopiedAndShared() throws Exception {
        logIn("13800000001", "123456");
        PersonCenterActivity c = centre();
        tapRow(c, "我的邀请码");
        MyInvitationActivity m = open(started(c, MyInvitationActivity.class));
        assertEquals("638201", ((TextView) m.findViewById(R.id.tv_my_invitation)).getText().toString());
        click(m.findViewById(R.id.tv_copy));
        assertEquals("已成功复制到粘贴板", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager cb = (android.content.ClipboardManager) m.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied clip's first item must hold exactly the code shown.
        assertEquals("638201", cb.getPrimaryClip().getItemAt(0).getText().toString());

        // Registering an activity that answers ACTION_SEND text/plain for that package makes the
        // share choice resolve, so clicking it starts an intent the test can read.
        android.content.pm.ResolveInfo wx = new android.content.pm.ResolveInfo();
        wx.activityInfo = new android.content.pm.ActivityInfo();
        wx.activityInfo.packageName = "com.tencent.mm";
        wx.activityInfo.name = "com.tencent.mm.Share";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm"), wx);
        click(m.findViewById(R.id.iv_share));
        // Item 1 of the share dialog is the entry the registered package answers.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 微信
        String link = nextStarted(m).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the label prefix and a share URL ending with the user's code.
        assertTrue(link, link.startsWith("我的邀请码 ") && link.endsWith("/share/code.html?code=638201"));
    }

    @Test
    public void patrolLogShowsTheCameraPhotoInItsGrid() throws Exception {
        // Runs without logIn. The permissions let the camera option start capture directly.
        shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        AddCheckLogActivity a = org.robolectric.Robolectric.buildActivity(AddCheckLogActivity.class).setup().get();
        click(a.findViewById(R.id.iv_add_image));
        tapRow(a, "用相机拍照上传");
        // The camera is asked for through startActivityForResult with ACTION_IMAGE_CAPTURE and
        // request code 564.
        org.robolectric.shadows.ShadowActivity.IntentForResult cam = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        assertEquals(564, cam.requestCode);
        // The screen keeps the photo destination in its private imagePath field. The test writes a
        // PNG there, as a camera app would into the output file.
        String path = org.robolectric.util.ReflectionHelpers.getField(a, "imagePath");
        java.nio.file.Files.write(java.nio.file.Paths.get(path), png(0x00ff00));
        // RESULT_OK with null data is what capture to a given file returns, so the screen must
        // read the image from imagePath, not from the result intent.
        shadowOf(a).receiveResult(cam.intent, android.app.Activity.RESULT_OK, null);
        settle(100); // a frame lays the grid out
        View root = a.getWindow().getDecorView();
        // Two rows means the photo cell plus the add tile.
        assertEquals("the photo and the add tile", 2, rows(root, R.id.grid_img_view));
        assertEquals(View.VISIBLE, a.findViewById(R.id.relative_image).getVisibility());
        // Once a photo exists the image area shows and the empty add-media row hides.
        assertEquals(View.GONE, a.findViewById(R.id.linear_add_media).getVisibility());
        android.support.v7.widget.RecyclerView grid = a.findViewById(R.id.grid_img_view);
        assertEquals(2, grid.getChildCount());
        android.widget.ImageView shown = grid.getChildAt(0).findViewById(R.id.img_item);
        // The thumbnail loads asynchronously, so the test waits until the ImageView holds a bitmap
        // before checking the delete badge.
        waitUntil(() -> shown.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_delete).getVisibility());
    }
}
