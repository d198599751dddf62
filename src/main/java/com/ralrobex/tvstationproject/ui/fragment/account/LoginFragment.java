/*
 * Shows the login screen and logs the user in either by account and password or through the
 * SHARE_MEDIA.QQ and SHARE_MEDIA.WEIXIN platforms of UMShareAPI. Each path posts to the same login
 * endpoint with a different parameter. handleLoginData then turns the response into one of three
 * outcomes: opening BindPhoneActivity, showing the server message, or saving the user and login
 * data through SpUtils and finishing the host activity with RESULT_OK. The social callbacks store
 * profile_image_url and screen_name in fields that handleLoginData later forwards to
 * BindPhoneActivity. onActivityResult passes activity results on to UMShareAPI so those callbacks
 * can arrive.
 */
package com.ralrobex.tvstationproject.ui.fragment.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.LoginEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.activity.account.BindPhoneActivity;
import com.ralrobex.tvstationproject.ui.activity.account.ForgetPasswordActivity;
import com.ralrobex.tvstationproject.ui.activity.account.RegisterActivity;
import com.ralrobex.tvstationproject.ui.activity.common.WebViewActivity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {


    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Profile picture and display name from the last social authorisation. Each QQ or WEIXIN
     * attempt overwrites them, and they are read only when opening BindPhoneActivity.
     */
    private String profile_image_url;
    private String screen_name;


    /**
     * No arguments are put in the Bundle.
     */
    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Fields annotated with @BindView are filled here, so any use of them must come after this
        // call.
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Asks for the permissions each time the view is created; a denial only shows a toast and
        // the screen stays usable.
        applyPermissions();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pre-fills the account field from the saved LoginEntity on every resume and puts the
        // cursor after the text. Nothing changes when the saved name is empty.
        LoginEntity loginEntity = SpUtils.getLoginEntity(mActivity);
        if (!TextUtils.isEmpty(loginEntity.getUserName())) {
            etInputPhone.setText(loginEntity.getUserName());
            etInputPhone.setSelection(loginEntity.getUserName().length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives the platform app's result here, and the UMAuthListener callbacks of
        // getQQInfo and getWxInfo are reached through this forward.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    private void initView() {

    }

    private void initListener() {

    }


    private void applyPermissions() {
        applyPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Denied permissions only trigger this toast; no flow is blocked here, and
                        // onSucceed does nothing.
                        showToast("您拒绝了应用授权，部分功能将受限");
                    }

                }
        )
        ;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the view fields must not be used after this point.
        unbinder.unbind();
    }


    @OnClick({R.id.iv_close, R.id.iv_qq_login, R.id.iv_wx_login, R.id.tv_forget_password,
            R.id.tv_login, R.id.tv_look_delegate, R.id.tv_look_xian_yi, R.id.tv_register})
    public void onViewClicked(View view) {
        // One handler serves all eight ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.tv_look_xian_yi:
                lookXianYi();
                break;
            case R.id.tv_look_delegate:
                lookDelegate();
                break;
            case R.id.iv_close:
                // Closing finishes the host activity without setting a result.
                mActivity.finish();
                break;
            case R.id.iv_qq_login:
                getQQInfo();
                break;
            case R.id.iv_wx_login:
                getWxInfo();
                break;
            case R.id.tv_forget_password:
                forgetPassword();
                break;
            case R.id.tv_login:
                toLogin();
                break;
            case R.id.tv_register:
                startActivity(new Intent(mActivity, RegisterActivity.class));
                break;
            default:
                break;

        }
    }

    private static final String DELEGATE_URL = "http://www.station-app.example/privacy-policy.htm";

    /**
     * Opens WebViewActivity with the "url" and "title" extras; lookXianYi does the same with the
     * other page constant and its own title.
     */
    private void lookDelegate() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", DELEGATE_URL);
        intent.putExtra("title","隐私政策");
        startActivity(intent);
    }

    private static final String XIAN_YI_URL = "http://www.station-app.example/user-agreement.html";

    private void lookXianYi() {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", XIAN_YI_URL);
        intent.putExtra("title","用户协议");
        startActivity(intent);
    }


    private void getWxInfo() {
        // Asks UMShareAPI for the user's SHARE_MEDIA.WEIXIN profile. The answer arrives in this
        // listener once onActivityResult has forwarded the platform result.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                // The profile fields are stored before the openid check, so they are kept even
                // when no login request is sent.
                profile_image_url = map.get("profile_image_url");
                screen_name = map.get("screen_name");
                // Without an openid no request is made; with one, wxLogin posts it to the server.
                if (TextUtils.isEmpty(openid)) {
                    showToast("无法获取用户信息");
                } else {
                    wxLogin(openid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("用户取消");
            }
        });
    }

    private void getQQInfo() {
        // Same flow as getWxInfo but for SHARE_MEDIA.QQ, ending in qqLogin.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String openid = map.get("openid");
                profile_image_url = map.get("profile_image_url");
                screen_name = map.get("screen_name");
                if (TextUtils.isEmpty(openid)) {
                    showToast("无法获取用户信息");
                } else {
                    qqLogin(openid);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                showToast("用户取消");
            }
        });
    }

    private void forgetPassword() {
        startActivity(new Intent(mActivity, ForgetPasswordActivity.class));
    }


    /**
     * Posts only wechatOpenId. The empty username passed to handleLoginData lets a missing result
     * lead to BindPhoneActivity with this openid.
     */
    private void wxLogin(final String wxOpenid) {
        Map<String, String> params = new HashMap<>();
        params.put("wechatOpenId", wxOpenid);
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, "https://api.station-app.example/jeecg-boot/sys/login", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                handleLoginData(body, wxOpenid, "", "", "");
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // A failed request only closes the progress dialog opened above; no toast is shown
                // here.
                hideDialog();
            }
        });

    }

    /**
     * Mirror of wxLogin using the qqOpenId parameter, so handleLoginData receives the openid in
     * its qqOpenid slot.
     */
    private void qqLogin(final String qqOpenid) {
        Map<String, String> params = new HashMap<>();
        params.put("qqOpenId", qqOpenid);
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, "https://api.station-app.example/jeecg-boot/sys/login", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                handleLoginData(body, "", qqOpenid, "", "");
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });

    }


    private void toLogin() {
        final String username = etInputPhone.getText().toString();
        final String password = etInputPassword.getText().toString();
        // The checks test only for emptiness, so text made of spaces passes and is sent exactly as
        // typed.
        if (TextUtils.isEmpty(username)) {
            showToast("帐号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, "https://api.station-app.example/jeecg-boot/sys/login", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // username and password are passed on so they can be saved in LoginEntity after
                // success.
                handleLoginData(body, "", "", username, password);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });

    }

    /**
     * 处理登入返回数据
     */
    private void handleLoginData(JSONObject body, String wxOpenid, String qqOpenid, String username, String password) {
        // The dialog opened before each request is closed first, whichever branch follows.
        hideDialog();
        JSONObject result = body.optJSONObject("result");
        // Taken only by social logins, whose username is empty, when result is missing or prints
        // as empty. An empty JSON object prints as "{}", so it goes to the last branch instead.
        // The openid of the other platform is passed as an empty string.
        if ((result == null || TextUtils.isEmpty(result.toString())) && TextUtils.isEmpty(username)) {
            Intent intent = new Intent(mActivity, BindPhoneActivity.class);
            intent.putExtra("wxOpenid", wxOpenid);
            intent.putExtra("qqOpenid", qqOpenid);
            intent.putExtra("screen_name", screen_name);
            intent.putExtra("profile_image_url", profile_image_url);
            startActivity(intent);
        } else if (result == null) {
            showToast(body.optString("message"));
        } else {
            // From here on result exists, whatever the login path. userInfo is a JSON string that
            // fastjson parses into UserEntity, and userType and roleSet are then copied onto it.
            String userInfo = result.optString("userInfo");
            int userType = result.optInt("userType");
            JSONArray roleSet = result.optJSONArray("roleSet");
            String token = result.optString("token");
            UserEntity userEntity = JSON.parseObject(userInfo, UserEntity.class);
            userEntity.setUserType(userType);
            List<String> list = new ArrayList<>();
            if (roleSet != null && roleSet.length() > 0) {
                for (int i = 0; i < roleSet.length(); i++) {
                    // An entry that is not a String fails the cast and is skipped, so a roleSet of
                    // ["a", 5] yields the list ["a"].
                    try {
                        String o = (String) roleSet.get(i);
                        list.add(o);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
            userEntity.setRoleSet(list);
            // The user is saved before the login entity, and both go through SpUtils.
            SpUtils.setUserEntity(mActivity, userEntity);

            LoginEntity loginEntity = new LoginEntity();
            loginEntity.setLogin(true);
            // Social logins store an empty username and password here, so onResume then leaves the
            // account field unchanged.
            loginEntity.setUserName(username);
            loginEntity.setPassword(password);
            loginEntity.setToken(token);
            SpUtils.setLoginEntity(mActivity, loginEntity);
            List<String> roleList = userEntity.getRoleSet();
            // The voice call service starts only when the role list lacks "ptyh". From API 26 the
            // foreground-service start is used, since background service starts are restricted
            // there.
            if (roleList != null && !roleList.contains("ptyh")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                     mActivity.startForegroundService(new Intent(mActivity, VoiceCallService.class));
                }else {
                    mActivity.startService(new Intent(mActivity, VoiceCallService.class));
                }
            }
            // Called after the login data is saved, on every successful login.
            JiFenUtils.jiFenRegister(mActivity);

            // RESULT_OK tells the activity that started this screen that the login succeeded.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }


}
