/*
 * Collects a written reason for rejecting a news item and submits it to the server. The item
 * arrives as a serializable "data" extra, which initView reads. Tapping save runs checkNotPass,
 * which requires non-empty text, builds the request fields and hands them to send. send asks for
 * confirmation before issuing a PUT, and on success the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class InputErrorMessageActivity extends BaseActivity {


    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_nickName)
    EditText etNickName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Set once from the launching intent. checkNotPass reads its id, so the screen must be started
     * with a "data" extra.
     */
    private NewsEntity newsEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_error_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        newsEntity = (NewsEntity) getIntent().getSerializableExtra("data");
    }

    @OnClick({R.id.base_title_icon, R.id.tv_save})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_save:
                checkNotPass();//审核不通过
                break;
        }
    }

    /**
     * 审核不通过
     */
    private void checkNotPass() {
        UserEntity userEntity = SpUtils.getUserEntity(mActivity);

        String content = etNickName.getText().toString();
        userEntity.getRoleSet();
        Map<String, String> params = new HashMap<>();
        // The item id and the fixed statusCode value 2 go into every request. The reason text is
        // added as "back" only after it passes the emptiness check below.
        params.put("id", newsEntity.getId());
        params.put("statusCode", "2");

        // Empty input stops here with a toast saying the reason cannot be empty, so no dialog is
        // shown and no request is made.
        if (TextUtils.isEmpty(content)) {
            showToast("驳回原因不能为空");
            return;
        } else {
            params.put("back", content);
        }

        send(params);
    }

    private void send(Map<String, String> params) {
        // Nothing is sent unless the user confirms, and cancelling just closes the dialog.
        new AlertDialog.Builder(mActivity)
                .setMessage("是否要将该新闻稿件审核不通过")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", (dialogInterface, i) -> {
                    showDialog();

                    HttpUtils.getInstance()
                            .Put(mActivity, new JSONObject(params).toString(), "https://api.backend.example/jeecg-boot/news/news/newscheck", new HttpUtils.OnOkHttpCallback() {
                                @Override
                                public void onSuccess(JSONObject body) {
                                    hideDialog();

                                    showToast("已驳回");
                                    // RESULT_OK tells the starting activity that the rejection
                                    // went through.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onError(Request request, int code, Exception e) {
                                    // On failure only the progress dialog is hidden. The screen
                                    // and the typed reason stay, so the user can confirm again.
                                    hideDialog();
                                }
                            });
                }).show();
    }
}
