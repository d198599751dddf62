/*
 * Lets the user change their password. save() checks that the old password is filled in, that the
 * new one is filled in, and that it matches its confirmation. It then posts both passwords to the
 * password-change endpoint while a progress dialog shows. If the server's success flag is set, a
 * success toast appears and the screen closes; otherwise a toast shows the server's message. On a
 * network error the dialog is hidden and a generic error toast appears.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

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
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 修改密码：the logged-in user's old password and the new one typed twice.
 */
public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Binding must follow setContentView so the ids resolve, and must come before the setText
        // below, which uses a bound field.
        ButterKnife.bind(this);
        baseTitleName.setText("修改密码");
    }

    @OnClick({R.id.base_title_icon, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast. The
     * confirmation is compared only with the new password, so an empty confirmation with a filled
     * new password fails as a mismatch.
     */
    private void save() {
        String oldPassword = etOldPassword.getText().toString();
        String password = etNewPassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("新密码不能为空");
            return;
        }
        if (!password.equals(etConfirmPassword.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only the old and new passwords are sent; the confirmation is not included in the
        // request.
        params.put("oldpassword", oldPassword);
        params.put("password", password);
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, API.sys_passwordChange, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The dialog is hidden before the flag is read, so it closes on both outcomes.
                hideDialog();
                if (body.optBoolean("success")) {
                    showToast("密码修改成功");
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
