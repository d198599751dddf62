package com.ralrobex.tvstationproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.model.LoginEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.service.LocationService;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.activity.account.BindPhoneActivity;
import com.ralrobex.tvstationproject.ui.activity.account.ForgetPasswordActivity;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.ui.activity.account.RegisterActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.activity.common.WebViewActivity;
import com.ralrobex.tvstationproject.ui.activity.personCenter.PersonCenterActivity;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset password, bind phone, log out, web page, previews. */
public class AccountTest extends AppTestCase {

    /** Asks the stand-in directly (as the stored token's user) what it now holds. */
    private JSONObject ask(String path) {
        // path is appended below /jeecg-boot/ and may carry its own query string, as in
        // mall/mallReciveRecord/list?pageSize=50.
        Request.Builder b = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/jeecg-boot/" + path);
        String token = SpUtils.getLoginEntity(app()).getToken();
        // With no stored token the header is left off and the request goes out without a user.
        // getLoginEntity must return an entity here, or getToken() throws.
        if (token != null && !token.isEmpty()) b.header("X-Access-Token", token);
        // try-with-resources closes the response, and its body with it, even when JSON parsing
        // fails.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new JSONObject(r.body().string());
        } catch (Exception e) {
            // Any network or parse failure becomes an AssertionError, so the calling test fails
            // without needing a throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Replaces the field's whole text, so a later call for the same id overwrites it; the login
     * test relies on this when it retries passwords.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier matching toast that another toast has
        // since replaced does not count.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the screen's send-code button and types the code the stand-in sent to the phone. */
    private void sendAndTypeCode(Activity a, String phone) {
        type(a, R.id.et_input_phone, phone);
        a.findViewById(R.id.tv_send_code).performClick();
        waitToast("短信发送成功");
        // Checked right after the success toast, while the button is still disabled by its
        // countdown.
        assertFalse("countdown locks the button", a.findViewById(R.id.tv_send_code).isEnabled());
        // Types the very code the server issued to this number, so the code check that follows can
        // pass.
        type(a, R.id.et_input_code, server.smsCode(phone));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // The intent from nextStarted(from) must name cls. Building the activity from that same
        // intent passes its extras on.
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Answers the app's confirm dialog with its positive button. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted, so its effects are visible once
        // confirm() returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void staffLoginStoresUserAndTokenStartsCallServiceAndClaimsPoints() {
        LoginActivity login = logIn("13800000002", "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LoginEntity le = SpUtils.getLoginEntity(app());
        assertTrue(le.isLogin());
        assertEquals("13800000002", le.getUserName());
        assertFalse(le.getToken().isEmpty());
        UserEntity user = SpUtils.getUserEntity(app());
        assertEquals("2", user.getId());
        assertEquals(1, user.getUserType());
        assertEquals(Arrays.asList("jz", "zhibo", "centerEditor"), user.getRoleSet());
        // After a staff login the next started service must be the voice-call service; the
        // ordinary-user test checks that none starts.
        assertEquals(VoiceCallService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The registration points claim is read back from the server and polled through waitUntil,
        // since the UI shows no sign of it.
        waitUntil(() -> ask("mall/mallReciveRecord/list?pageSize=50").toString().contains("\"pointName\":\"注册\""));
    }

    @Test
    public void ordinaryUserGetsNoCallServiceAndRefusalsShowTheirReason() {
        LoginActivity login = loginScreen();
        type(login, R.id.et_input_phone, "13800000001");
        // Phone typed but password empty, so the screen refuses with its empty-password toast.
        login.findViewById(R.id.tv_login).performClick();
        waitToast("密码不能为空");

        type(login, R.id.et_input_password, "654321");
        login.findViewById(R.id.tv_login).performClick();
        // A wrong password must leave the screen open and store nothing as logged in.
        waitToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getLoginEntity(app()).isLogin());

        type(login, R.id.et_input_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        // A successful login finishes LoginActivity, so waiting on isFinishing covers the reply
        // arriving later.
        waitUntil(login::isFinishing);
        assertEquals("1", SpUtils.getUserEntity(app()).getId());
        // User 1 holds only the ptyh role, so no service is started at all.
        assertNull("no call service for ptyh", shadowOf(app()).getNextStartedService());
    }

    /** A first QQ or WeChat sign-in opens the phone binding; once bound, QQ logs in as that account. */
    @Test
    public void qqSignInBindsAPhoneThenLogsIn() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.iv_wx_login).performClick();
        // WeChat is checked only for its openid prefix; the binding flow itself is carried on with
        // QQ.
        assertTrue(started(login, BindPhoneActivity.class).getStringExtra("wxOpenid").startsWith("WEIXIN_"));

        login.findViewById(R.id.iv_qq_login).performClick();
        // The launch intent for BindPhoneActivity carries the QQ openid and the screen_name
        // nickname.
        Intent first = started(login, BindPhoneActivity.class);
        assertTrue(first.getStringExtra("qqOpenid").startsWith("QQ_"));
        assertEquals("QQ用户", first.getStringExtra("screen_name"));
        // Built from the captured intent so that those extras reach the binding screen.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, first).setup().get();
        sendAndTypeCode(bind, "13900000013");
        bind.findViewById(R.id.tv_bind).performClick();
        waitToast("绑定成功，请重新登录");
        assertTrue(bind.isFinishing());

        // Once the openid is bound, a second QQ click logs straight in instead of opening binding
        // again, storing the bound phone as the user name and the QQ nickname.
        login.findViewById(R.id.iv_qq_login).performClick();
        waitUntil(login::isFinishing);
        UserEntity user = SpUtils.getUserEntity(app());
        assertEquals("13900000013", user.getUsername());
        assertEquals("QQ用户", user.getNickname());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_register).performClick();
        // follow() asserts the register link started RegisterActivity before building it from that
        // intent.
        RegisterActivity reg = follow(login, RegisterActivity.class);
        sendAndTypeCode(reg, "13900000011");
        type(reg, R.id.et_input_password, "abc123");
        reg.findViewById(R.id.tv_register).performClick();
        waitToast("注册成功");
        assertTrue(reg.isFinishing());

        logIn("13900000011", "abc123");
        // A fresh registration carries only the ptyh role.
        assertEquals(Arrays.asList("ptyh"), SpUtils.getUserEntity(app()).getRoleSet());
    }

    @Test
    public void registerRefusesKnownPhoneAndWrongCode() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // 13800000001 is already registered, so the send-code request is refused.
        type(reg, R.id.et_input_phone, "13800000001");
        reg.findViewById(R.id.tv_send_code).performClick();
        waitToast("该手机号已注册");
        // The button staying enabled shows that the countdown never began, because no code was
        // sent.
        assertTrue("no code sent", reg.findViewById(R.id.tv_send_code).isEnabled());

        sendAndTypeCode(reg, "13900000012");
        // Types a code certain to differ from the issued one: 000000, or 111111 if 000000 happens
        // to be the real code.
        type(reg, R.id.et_input_code, "000000".equals(server.smsCode("13900000012")) ? "111111" : "000000");
        type(reg, R.id.et_input_password, "abc123");
        reg.findViewById(R.id.tv_register).performClick();
        waitToast("短信验证码错误");
        // After a refusal the screen stays open for another attempt.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget_password).performClick();
        ForgetPasswordActivity reset = follow(login, ForgetPasswordActivity.class);
        sendAndTypeCode(reset, "13800000001");
        type(reset, R.id.et_input_password, "new-pass");
        reset.findViewById(R.id.tv_save).performClick();
        waitToast("密码重置成功");
        assertTrue(reset.isFinishing());

        // Logging in with the new password shows the reset reached the server, and id 1 confirms
        // it is the same account.
        logIn("13800000001", "new-pass");
        assertEquals("1", SpUtils.getUserEntity(app()).getId());
    }

    @Test
    public void logOutClearsLoginStopsLocationAndOpensLogin() {
        logIn("13800000002", "123456");
        PersonCenterActivity person = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // Logout is a row of the person centre's action list, found by its text.
        clickRow(person, "退出登录");
        confirm();

        assertFalse(SpUtils.getLoginEntity(app()).isLogin());
        // Logout leaves empty strings, not null, for the token and the user id.
        assertEquals("", SpUtils.getLoginEntity(app()).getToken());
        assertEquals("", SpUtils.getUserEntity(app()).getId());
        // Logout also stops the location service.
        assertEquals(LocationService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), nextStarted(person).getComponent().getClassName());

        // A fresh person centre after logout: a row that needs a login opens LoginActivity
        // instead.
        person = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        clickRow(person, "我的收藏");
        assertEquals("logged out: isLogin() opens login", LoginActivity.class.getName(),
                nextStarted(person).getComponent().getClassName());
    }

    private static void clickRow(Activity a, String name) {
        RecyclerView list = a.findViewById(R.id.recycler_action);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are recycled, so each position is scrolled into view and laid out by idling the
            // looper before its holder is fetched; findViewHolderForAdapterPosition gives null for
            // positions not laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (visibleText(row).contains(name)) {
                row.performClick();
                return;
            }
        }
        // Reached only when no row's text contains name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void agreementOpensInWebPage() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_look_xian_yi).performClick();
        WebViewActivity web = follow(login, WebViewActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.base_title_name)).getText().toString());
        // The loaded URL is read from the WebView's Robolectric shadow.
        assertEquals("http://www.station-app.example/user-agreement.html",
                shadowOf((WebView) web.findViewById(R.id.main_web)).getLastLoadedUrl());
    }

    private PreviewImgActivity previewImages(String... names) {
        ArrayList<String> imgs = new ArrayList<>();
        // Each name is turned into a file URL under the server's static path; the save-failure
        // test passes missing.png here.
        for (String n : names) imgs.add("http://127.0.0.1:" + server.port() + "/jeecg-boot/sys/common/static/" + n);
        Intent intent = new Intent(app(), PreviewImgActivity.class);
        // The last image is marked as checked, so the preview opens on it, and with two images the
        // page label reads 2/2.
        intent.putExtra("checkedImg", imgs.get(imgs.size() - 1));
        intent.putStringArrayListExtra("imgs", imgs);
        return Robolectric.buildActivity(PreviewImgActivity.class, intent).setup().get();
    }

    /**
     * Saving asks for confirmation first; confirm() accepts it and runs the work it posts.
     */
    private static void save(PreviewImgActivity preview) {
        preview.findViewById(R.id.iv_save).performClick();
        confirm();
    }

    @Test
    public void previewSavesTheShownPicture() {
        PreviewImgActivity preview = previewImages("seed/avatar1.png", "seed/avatar2.png");
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.text_page)).getText().toString());
        save(preview);
        // The toast carries the saved file's path after its prefix; the next line strips the
        // prefix and checks that the file is not empty.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存在："));
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存在：".length()));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void failedSaveClosesTheProgressDialogWithoutCrashing() {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Records any uncaught exception from any thread, so the test can assert that none
        // happened.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash.set(e));
        try {
            save(previewImages("missing.png"));
            Dialog progress = ShadowDialog.getLatestDialog();
            // The dialog shown right after confirming is the save's progress dialog.
            assertTrue(progress instanceof ProgressDialog);
            waitUntil(() -> !progress.isShowing());
            settle(0);
            assertNull(crash.get());
        } finally {
            // Restores the default handler so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    @Test
    public void videoPreviewPlaysTheVodId() {
        Intent intent = new Intent(app(), PreviewActivity.class);
        // With type 1 the image view is hidden and the url extra, a vod id rather than an address,
        // is given to the player.
        intent.putExtra("type", 1);
        intent.putExtra("url", "vsp301");
        intent.putExtra("coverUrl", "");
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        assertEquals(View.GONE, preview.findViewById(R.id.iv_image).getVisibility());
        VideoView video = preview.findViewById(R.id.video_view);
        // Polls until VideoView.isPlaying() turns true.
        waitUntil(video::isPlaying);
    }
}
