/*
 * Lets the user write and post a comment on either a scenic spot or a news item. The target comes
 * from one of two intent extras read in onCreate. The title's back icon closes the screen, and the
 * right-hand text runs sendComment, which checks login and input, picks the endpoint and
 * parameter, and posts. On success it calls the comment points helper and closes the screen.
 */
package com.ralrobex.shaHeTravel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralrobex.tvstationproject.utils.JiFenUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 写评论：新闻（extra "id"）或景区（extra "travelScenicId"）
 */
public class AddCommentsActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.et_comment)
    EditText etComment;

    private String id;
    private String travelScenicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comments);
        // Must follow setContentView, because binding looks the ids up in the layout that was just
        // set.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        baseTitleName.setText("写评论");
        baseTitleRightText.setText("发布");
        // Either extra may be absent and then stays null, and sendComment decides the target from
        // which one is non-empty.
        id = getIntent().getStringExtra("id");
        travelScenicId = getIntent().getStringExtra("travelScenicId");
    }

    @OnClick({R.id.base_title_icon, R.id.base_title_right_text})
    public void onViewClicked(View view) {
        // Only the two ids named in @OnClick reach this switch, so any other id has no case.
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.base_title_right_text:
                sendComment();
                break;
        }
    }

    /**
     * 景区评论发 travelScenicId，新闻评论发 id
     */
    private void sendComment() {
        // If isLogin() returns false, the method returns without sending anything.
        if (!isLogin()) return;
        String comment = etComment.getText().toString();
        // Only empty text is rejected, so a comment of only spaces still gets sent.
        if (TextUtils.isEmpty(comment)) {
            showToast("评论内容不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("comment", comment);
        String url;
        // The scenic id takes priority: with travelScenicId "12" and id "5", only
        // travelScenicId=12 goes to the scenic endpoint and id is dropped.
        if (!TextUtils.isEmpty(travelScenicId)) {
            params.put("travelScenicId", travelScenicId);
            url = API.travel_ywTravelScenicComment_comment;
        } else {
            params.put("id", id);
            url = API.travelNews_comment;
        }
        // Both callbacks call hideDialog(), so the progress dialog shown here is closed whether
        // the request succeeds or fails.
        showDialog();
        HttpUtils.getInstance().Post(mActivity, params, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                showToast("评论成功");
                JiFenUtils.jiFenComment(mActivity);
                // The screen closes only on success, so after an error the typed comment stays in
                // place for another try.
                finish();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
                Log.e("", "");
            }
        });
    }
}
