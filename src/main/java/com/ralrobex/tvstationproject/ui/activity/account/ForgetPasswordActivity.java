/*
 * Takes a phone number, SMS code and new password and posts them to sys_user_updatePassword. The
 * send-code button checks only that the phone is not empty, then hands off to SendCodeUtils in
 * update-password mode. save validates all three fields in order, shows a progress dialog, and
 * finishes the screen when the reply's success flag is true.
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
 * 找回密码：sets a new password for a phone after an SMS code.
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_input_password)
    EditText etInputPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        baseTitleName.setText("找回密码");
    }

    /**
     * One handler serves the back icon, the send-code button and the save button, chosen by the
     * view id.
     */
    @OnClick({R.id.base_title_icon, R.id.tv_send_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_send_code:
                String phone = etInputPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                    return;
                }
                // The code mode tells SendCodeUtils this is a password reset; tvSendCode is passed
                // along with it.
                SendCodeUtils.sendCode(mActivity, phone, Constant.CODE_MODE_UPDATE_PASSWORD, tvSendCode);
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in the order phone, code, password; the first empty one stops with its
     * own toast.
     */
    private void save() {
        String phone = etInputPhone.getText().toString();
        String code = etInputCode.getText().toString();
        String password = etInputPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("新密码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smscode", code);
        // The password is sent as typed; there is no confirmation field or length rule here.
        params.put("password", password);
        // Each callback hides this dialog first.
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, API.sys_user_updatePassword, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // A missing "success" reads as false, and the server's message, or "" when absent,
                // is shown instead.
                if (body.optBoolean("success")) {
                    showToast("密码重置成功");
                    finish();
                } else {
                    showToast(body.optString("message"));
                }
            }

            // Every failure maps to one generic network toast.
            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
                showToast("网络错误");
            }
        });
    }
}
