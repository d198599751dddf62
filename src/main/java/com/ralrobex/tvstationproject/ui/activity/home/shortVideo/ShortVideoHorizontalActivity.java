/*
 * Plays one short video handed over in the launching Intent and shows its comment list below it,
 * with the logged-in user's avatar and nickname. onCreate runs initView before initListener
 * because the listener is attached to the comment fragment that initView creates. When the
 * fragment asks for input, a floating editor opens. Its submitted text goes through sendInputData
 * to the server, and only a successful response adds the comment to the fragment. The player is
 * paused, resumed and released with the activity lifecycle, and Back goes to the video view
 * manager first.
 */
package com.ralrobex.tvstationproject.ui.activity.home.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.fragment.common.CommentFragment;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ShortVideoHorizontalActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.relative_parent)
    RelativeLayout relativeParent;

    /**
     * Created in initView and then used by initListener, sendInputData and onActivityResult, so it
     * is null until initView has run.
     */
    private CommentFragment commentFragment;
    /**
     * The video being shown, read from the Intent extra "data"; its id tags every comment posted
     * from this screen.
     */
    private ShortVideoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_horizontal);
        ButterKnife.bind(this);
        setStatusBarFullTransparent();
        // Order matters: initListener dereferences commentFragment, which only exists after
        // initView.
        initView();
        initListener();
    }

    private void initListener() {
        commentFragment.setCommentFragmentListener(() -> {
            FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
                @Override
                public void onAttached(ViewGroup viewGroup) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSubmit(String input) {
                    // Only a submit leads anywhere; attaching and cancelling the editor do
                    // nothing, so a cancelled editor sends no request.
                    sendInputData(input);
                }
            }, new EditorHolder(R.layout. input_comment_layout, 0
                    ,R.id.tv_send_comment, R.id.et_comment));
        });

    }

    /**
     * 发 送 数 据(评论)
     */
    final void sendInputData(final String content) {

        // The request carries the video id and the raw typed text under "id" and "comment".
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("comment", content);

        HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.media.example/jeecg-boot/video/video/comment", new
                HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {

                        // The new list item is built locally from the typed content, not from the
                        // response body, so the list updates without reloading comments.
                        VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                        //添加评论数据
                        commentFragment.addCommentItem(videoComment);
                        // Runs only after a successful post, so a failed comment never reaches the
                        // points helper.
                        JiFenUtils.jiFenComment(mActivity);

                    }

                    @Override
                    public void onError(Request request, int error_id, Exception e) {
                        Log.e("", "");
                        // On failure the list is left unchanged and only a toast is shown.
                        showToast("评论发送失败");
                    }
                });
    }

    private void initView() {

        // The launching Intent must carry a ShortVideoEntity under "data"; every following line
        // dereferences it.
        entity = (ShortVideoEntity) getIntent().getSerializableExtra("data");

        Map<String, String> headers = new HashMap<>();
        // The player gets the entity's video id as its source, plus a videoType header taken from
        // the entity's type.
        headers.put("videoType", entity.getType());
        videoView.setUrl(entity.getVideoId(), headers);
        //创建StandardVideoController对象
        StandardVideoController controller = new StandardVideoController(mActivity);
        // The controller's thumbnail view shows the cover image until playback draws frames.
        ImageView thumb = controller.getThumb();
        ImageLoader.loadImageUrl(mActivity, entity.getCoverUrl(), thumb);
        //设置标题
        controller.setTitle(entity.getName());
        videoView.setVideoController(controller);
        videoView.start();

        commentFragment = CommentFragment.newInstance(entity);

        openFragment(commentFragment, R.id.relative_parent);


        // Avatar and nickname come from the stored logged-in user, not from the video's creator.
        ImageLoader.loadImageUrl(mActivity, SpUtils.getUserEntity(mActivity).getAvatar(), ivUserIcon);

        tvUserName.setText(SpUtils.getUserEntity(mActivity).getNickname());

        tvTime.setText(entity.getCreateTime());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the comment fragment, which does not receive this activity's
        // results on its own.
        commentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }


    @Override
    public void onBackPressed() {
        // Default Back handling (finishing the activity) happens only when the video view manager
        // does not consume the press.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
