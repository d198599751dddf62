/*
 * Sends a report on a forum post: it takes the YwForum passed under "data" in the intent and the
 * typed report text, then posts the post's id with that text to the report endpoint and closes
 * once the server accepts it.
 */
package com.ralrobex.tvstationproject.ui.activity.moments;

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
import com.ralrobex.tvstationproject.model.YwForum;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class JuBaoActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Set once in initView from the intent; commit reads its id, so this screen must be started
     * with the "data" extra.
     */
    private YwForum ywForum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_bao);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ywForum = (YwForum) getIntent().getSerializableExtra("data");
    }


    @OnClick({R.id.base_title_icon, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_save:
                commit();
                break;
        }
    }

    private void commit() {
        // The text is trimmed, so input of only spaces counts as empty and is rejected.
        String nickName = etNickName.getText().toString().trim();
        Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(nickName)) {
            showToast("内容不能为空");
            return;
        }

        params.put("id", ywForum.getId());
        params.put("reportContext", nickName);
        showDialog();
        // The wait dialog opens before the request and closes in both callbacks; on error the
        // screen stays open with the text kept, so the user can send it again.
        HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/forum/ywForum/report", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                showToast("举报成功");
                finish();
            }

            @Override
            public void onError(Request request, int error_code, Exception e) {
                hideDialog();
            }
        });
    }
}
