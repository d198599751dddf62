/*
 * Changes the account's phone number in two stages, controlled by isVerified. While it is false,
 * the commit button calls verifyPhone(). That method posts the current phone and its SMS code; on
 * success it swaps the old-phone section for the new-phone section and relabels the button. Once
 * the flag is true, the commit button calls changePhone(), which posts the new phone and its code.
 * Each send-code button first checks that its own phone field is not empty, then passes that
 * field's text and the button to SendCodeUtils. After a successful change, the new phone is
 * written as the user name into both stored entities and the screen closes.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.LoginEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.Constant;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SendCodeUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 换绑手机号 in two steps: the current phone is verified with an SMS code, then the new phone with
 * its own code replaces it. The phone is also the user name, so both stored copies are updated.
 */
public class VerificationPhoneActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.linear_old_phone)
    LinearLayout linearOldPhone;
    @BindView(R.id.et_old_phone)
    EditText etOldPhone;
    @BindView(R.id.et_old_code)
    EditText etOldCode;
    @BindView(R.id.tv_send_old_code)
    TextView tvSendOldCode;
    @BindView(R.id.linear_new_phone)
    LinearLayout linearNewPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_new_code)
    EditText etNewCode;
    @BindView(R.id.tv_send_new_code)
    TextView tvSendNewCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * True once the current phone has been verified.
     */
    private boolean isVerified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_phone);
        ButterKnife.bind(this);
        baseTitleName.setText("换绑手机号");
    }

    @OnClick({R.id.base_title_icon, R.id.tv_send_old_code, R.id.tv_send_new_code, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_send_old_code:
                sendCode(etOldPhone, tvSendOldCode);
                break;
            case R.id.tv_send_new_code:
                sendCode(etNewPhone, tvSendNewCode);
                break;
            case R.id.tv_commit:
                if (isVerified) {
                    changePhone();
                } else {
                    verifyPhone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by both stages. The caller passes the phone field and the button for its stage, so
     * the old and new send buttons work independently.
     */
    private void sendCode(EditText etPhone, TextView tvSend) {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        // Both stages use the same code mode, whether the number is the current one or the new
        // one.
        SendCodeUtils.sendCode(mActivity, phone, Constant.CODE_MODE_BIND_PHONE, tvSend);
    }

    /**
     * Stage one. Nothing changes locally until the server reports success, so a failed check
     * leaves the old-phone section showing for another try.
     */
    private void verifyPhone() {
        String phone = etOldPhone.getText().toString();
        String smscode = etOldCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            showToast("验证码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smscode", smscode);
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, API.user_phoneVerification, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                if (body.optBoolean("success")) {
                    // Setting the flag inside the success branch is what routes the next commit
                    // tap to changePhone().
                    isVerified = true;
                    // Hides the old-phone inputs and shows the new ones. The old fields keep their
                    // text, but the commit button does not read them again.
                    linearOldPhone.setVisibility(View.GONE);
                    linearNewPhone.setVisibility(View.VISIBLE);
                    tvCommit.setText("确定");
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

    /**
     * Stage two. It validates the new phone and code the same way as stage one before posting.
     */
    private void changePhone() {
        String phone = etNewPhone.getText().toString();
        String smscode = etNewCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            showToast("验证码不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("smscode", smscode);
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, API.user_changPhone, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                if (body.optBoolean("success")) {
                    // The local copies are updated only after the server accepts the change. The
                    // user entity and the login entity each hold the phone as their user name, so
                    // both are read, changed and written back.
                    UserEntity userEntity = SpUtils.getUserEntity(mActivity);
                    // Uses the phone read when the request was sent, not the field's current text,
                    // so edits made while waiting are not saved.
                    userEntity.setUsername(phone);
                    SpUtils.setUserEntity(mActivity, userEntity);
                    LoginEntity loginEntity = SpUtils.getLoginEntity(mActivity);
                    loginEntity.setUserName(phone);
                    SpUtils.setLoginEntity(mActivity, loginEntity);
                    showToast("手机号修改成功");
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
