/*
 * Shows one vote participant's profile with an optional video and lets the signed-in user vote for
 * them. The participant comes in the "data" extra and the vote activity in "voteEntity", and
 * votePoll needs both. The video view follows the activity lifecycle: it resumes in onResume,
 * pauses in onPause and is released in onDestroy.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.model.VoteUserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class PersonDetailActivity extends BaseActivity {

    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.tv_action)
    TextView tvAction;
    private StandardVideoController controller;

    private VoteUserEntity userEntity;
    private VoteEntity voteEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail);
        setStatusBarFullTransparent();
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    private void initView() {
        userEntity = (VoteUserEntity) getIntent().getSerializableExtra("data");
        voteEntity = (VoteEntity) getIntent().getSerializableExtra("voteEntity");
        ImageLoader.loadImageUrl(mActivity, userEntity.getUserPic(), ivUserIcon);
        // The same picture fills the avatar and, blurred, the background.
        ImageLoader.loadImageBlurUrl(mActivity, userEntity.getUserPic(), ivBackground);
        tvContent.setText(userEntity.getUserIntro());
        tvUserName.setText(userEntity.getUserName());
        //开始构建视频控制器
        controller = new StandardVideoController<>(mActivity);
        videoView.setVideoController(controller);
        videoView.setScreenScaleType(3);
        Map<String, String> headers = new HashMap<>();
        headers.put("videoType", "video");
        // The URL is set even when the video id is empty. In that case the check below hides the
        // player instead of skipping setup.
        videoView.setUrl(userEntity.getVideoId(), headers);
        // The cover image goes into the controller's thumbnail view.
        ImageLoader.loadImageUrl(mActivity, userEntity.getCoverUrl(), controller.getThumb());
        controller.setTitle("");
        if (StringUtlis.isEmpty(userEntity.getVideoId())) {
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.VISIBLE);
        }
    }

    private void votePoll() {
        // Without a login, nothing is sent.
        if (!isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // pollUserId is the signed-in voter taken from stored user data, userId is the participant
        // being voted for, and voteId is the activity.
        params.put("pollUserId", SpUtils.getUserEntity(mActivity).getId());
        params.put("userId", userEntity.getUserId());
        params.put("voteId", "" + voteEntity.getId());
        HttpUtils.getInstance().GET(mActivity, "https://tvstation.example/jeecg-boot/api/vote/poll" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The bar stays until it is acted on, and the screen closes only when the user
                // taps the confirm button.
                Snackbar.make(tvContent,"投票成功，点击确认后返回",Snackbar.LENGTH_INDEFINITE)
                        .setAction("确认", view -> finish())
                        .show();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // A failed vote shows nothing, and the screen stays open.
                Log.e("", "");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_action:
                votePoll();
                break;
        }
    }
}
