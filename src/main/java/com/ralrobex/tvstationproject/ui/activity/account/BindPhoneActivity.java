/*
 * Collects a phone number and SMS code and posts them, with whichever QQ/WeChat identifiers and
 * profile fields arrived as extras, to sys_registeruser. The send-code button checks only that the
 * phone is not empty before handing off to SendCodeUtils. bind validates both fields, shows a
 * progress dialog, posts, and on a success flag finishes the screen; otherwise it shows the
 * server's message or a network error.
 */
package com.ralrobex.tvstationproject.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.Constant;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SendCodeUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 绑定手机号：after a QQ or WeChat sign-in that no account knows, registers the openid with a
 * phone and SMS code. The user then signs in with QQ or WeChat again.
 * Extras: wxOpenid, qqOpenid, screen_name, profile_image_url (Strings, may be empty or absent).
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Copied once from the intent in onCreate; any of them may be null when the extra is absent.
     */
    private String wxOpenid;
    private String qqOpenid;
    private String screenName;
    private String profileImageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        baseTitleName.setText("绑定手机号");
        wxOpenid = getIntent().getStringExtra("wxOpenid");
        qqOpenid = getIntent().getStringExtra("qqOpenid");
        screenName = getIntent().getStringExtra("screen_name");
        profileImageUrl = getIntent().getStringExtra("profile_image_url");
    }

    /**
     * One handler serves the back icon, the send-code button and the bind button; the clicked
     * view's id picks the branch.
     */
    @OnClick({R.id.base_title_icon, R.id.tv_send_code, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_send_code:
                // Only emptiness is checked; the number's format is left to the server.
                String phone = etInputPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                // tvSendCode is handed to SendCodeUtils together with the bind-phone code mode.
                SendCodeUtils.sendCode(mActivity, phone, Constant.CODE_MODE_BIND_PHONE, tvSendCode);
                break;
            case R.id.tv_bind:
                bind();
                break;
            default:
                break;
        }
    }

    /**
     * Phone is checked before code, so with both fields empty only the phone toast shows.
     */
    private void bind() {
        String phone = etInputPhone.getText().toString();
        String code = etInputCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smscode", code);
        // Empty values (LoginFragment passes "" for the other platform) are left out.
        if (!TextUtils.isEmpty(wxOpenid)) {
            params.put("wechatOpenId", wxOpenid);
        }
        if (!TextUtils.isEmpty(qqOpenid)) {
            params.put("qqOpenId", qqOpenid);
        }
        if (!TextUtils.isEmpty(screenName)) {
            params.put("nickname", screenName);
        }
        if (!TextUtils.isEmpty(profileImageUrl)) {
            params.put("avatar", profileImageUrl);
        }
        // Both callbacks hide the dialog first, so it closes whatever the outcome.
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, API.sys_registeruser, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // optBoolean gives false when "success" is missing, so such a reply falls to the
                // message branch. There optString gives "" if "message" is missing too.
                if (body.optBoolean("success")) {
                    showToast("绑定成功，请重新登录");
                    finish();
                } else {
                    showToast(body.optString("message"));
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
                showToast("网络错误");
            }
        });
    }
}
