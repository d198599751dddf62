/*
 * Lets the user change their nickname. save refuses an empty entry, then sends the new nickname
 * with the cached user id as a PUT. On success it writes the nickname into the cached user and
 * closes the screen. The progress dialog shown before the request is dismissed in both callbacks.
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
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class UpdateNickNameActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick_name);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("修改昵称");
    }

    /**
     * The back icon is handled by id here, even though this class keeps no field for it.
     */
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

    private void save() {
        String nickName = etNickName.getText().toString();
        // Only an empty string is refused. Text made only of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称不能为空");
            return;
        }

        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("nickname", nickName);
        // The server is told which user to change by the id in the cached user, not by anything on
        // this screen.
        hashMap.put("id", SpUtils.getUserEntity(mActivity).getId());

        showDialog("修改昵称中...");
        HttpUtils.getInstance().Put(mActivity, new JSONObject(hashMap).toString(), "https://media.station.example/jeecg-boot/sys/user/editApi", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideDialog();
                showToast("昵称修改成功");

                // The cache changes only after the server accepts. On error the dialog is
                // dismissed and a message shown, so the old nickname stays local.
                UserEntity userEntity = SpUtils.getUserEntity(mActivity);
                userEntity.setNickname(nickName);
                SpUtils.setUserEntity(mActivity, userEntity);
                finish();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
                // The screen stays open with the typed text, so the user can try again.
                showToast("昵称修改失败");
            }
        });

    }
}
