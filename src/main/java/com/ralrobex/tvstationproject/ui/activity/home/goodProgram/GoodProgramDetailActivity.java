/*
 * Shows one SpecialCloumn column: a video player on top, and a two-page pager below holding a
 * same-type video list and a comment list, with a tab indicator kept in step with the pager.
 * onCreate binds the views, then initView reads the column from the intent, starts playback and
 * builds both fragments and the tabs, and only after that does initListener hook into the list
 * fragment. The field entity is shared state: when the list fragment asks for another video,
 * entity is swapped, playback restarts and the comment fragment is told. A comment typed in the
 * floating editor is posted for the current entity, and on success both fragments are updated
 * locally. Lifecycle callbacks pause, resume and release the player.
 */
package com.ralrobex.tvstationproject.ui.activity.home.goodProgram;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.SpecialCloumn;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.fragment.home.goodProgram.VideoCommentFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.goodProgram.VideoListFragment;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.Constant;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 精品栏目详情：上方播放视频，下方为同类视频列表和评论两页
 */
public class GoodProgramDetailActivity extends BaseActivity {

    /**
     * These four views are filled in by ButterKnife.bind in onCreate, so they are null until that
     * call has run.
     */
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Column currently on screen. playVideo and sendInputData both read it, and replaceVideo
     * overwrites it.
     */
    private SpecialCloumn entity;
    /**
     * Single controller created once in initView. playVideo reuses it each time to set the
     * thumbnail and the title.
     */
    private StandardVideoController controller;
    private VideoListFragment videoListFragment;
    private VideoCommentFragment videoCommentFragment;
    /**
     * Tab titles for video and comments. The order must match mList: index 0 is the video list and
     * index 1 is the comment list.
     */
    private List<String> mTitleDataList = Arrays.asList("视频", "评论");
    /**
     * Page fragments in tab order. The pager adapter returns these same instances instead of
     * creating new ones.
     */
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_program_detail);
        // Must come before initView, which uses videoView, magicIndicator and viewPager straight
        // away.
        ButterKnife.bind(this);
        setStatusBarFullTransparent();
        initView();
        // Runs after initView because it registers on videoListFragment, which only exists once
        // initView has created it.
        initListener();
    }

    private void initView() {
        // The intent has to carry a SpecialCloumn under the key data, because playVideo right
        // below reads its fields directly.
        entity = (SpecialCloumn) getIntent().getSerializableExtra("data");
        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        // Playback starts before the pager is built, using the column that was just read.
        playVideo();

        videoListFragment = VideoListFragment.newInstance(entity);
        videoCommentFragment = VideoCommentFragment.newInstance(entity);
        mList.add(videoListFragment);
        mList.add(videoCommentFragment);

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        // Tab count comes from the title list, so the two tabs line up with the two pages.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.BLACK);
                titleView.setSelectedColor(getMyColor(R.color.app_main_color));
                titleView.setText(mTitleDataList.get(index));
                // Tapping a tab moves the pager to that tab's index. The index is final so the
                // lambda can capture it.
                titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getMyColor(R.color.app_main_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // getItem hands back the stored fragments, so both pages keep the instances that
        // initListener and sendInputData talk to.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        });
        // With only two pages, a limit of one keeps both fragments loaded whichever page is
        // showing.
        viewPager.setOffscreenPageLimit(1);
        // Links the indicator to the pager's page and scroll events, so swiping also moves the tab
        // highlight.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initListener() {
        videoListFragment.setVideoListListener(new VideoListFragment.VideoListListener() {
            @Override
            public void replaceVideo(SpecialCloumn column) {
                // entity is updated first, because playVideo and any later comment submission both
                // read the new column from it.
                entity = column;
                // Releases the current playback before playVideo sets the new source on the same
                // VideoView.
                videoView.release();
                playVideo();
                // Keeps the comment page in step with the column that is now playing.
                videoCommentFragment.updateData(column);
            }

            @Override
            public void toInputComment(SpecialCloumn column) {
                // Uses the qualified this so the call reaches the activity's method and not the
                // listener's own toInputComment.
                GoodProgramDetailActivity.this.toInputComment();
            }
        });
    }

    /**
     * 播放当前栏目视频，videoId 以点播类型 specialCloumn 交给播放器
     */
    private void playVideo() {
        // The player receives a header map in which videoType is set to Constant.VOD_TYPE_SC.
        Map<String, String> headers = new HashMap<>();
        headers.put("videoType", Constant.VOD_TYPE_SC);
        videoView.setUrl(entity.getVideoId(), headers);
        // Loads the cover image into the controller's thumbnail view while the video is starting.
        ImageLoader.loadImageUrl(mActivity, entity.getCoverUrl(), controller.getThumb());
        controller.setTitle(entity.getName());
        videoView.start();
    }

    /**
     * 打开评论输入框
     */
    public void toInputComment() {
        // Nothing happens unless isLogin() returns true.
        if (!isLogin()) return;
        // Opens the floating editor; only a submitted text leads anywhere, while attaching or
        // cancelling does nothing.
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onAttached(ViewGroup viewGroup) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(String input) {
                sendInputData(input);
            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    /**
     * 提交评论
     */
    private void sendInputData(final String content) {
        Map<String, String> params = new HashMap<>();
        // The comment is tied to the id of entity at the moment it is sent, which is the video
        // playing after any replaceVideo.
        params.put("id", entity.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, API.specialCloumn_comment, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Builds the new comment on the client from the typed text instead of reading it
                // from the response body, then puts it into the comment list.
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                videoCommentFragment.addCommentItem(videoComment);
                // Increments the comment count shown by the list fragment and then calls
                // JiFenUtils.jiFenComment. This happens only when the request succeeds.
                videoListFragment.commentCountAdd();
                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure no comment is added and no count changes.
                Log.e("", "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMShareAPI share SDK, which needs it to finish a share flow
        // started from this screen.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground. onResume below resumes it.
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
        // Releases the player when the activity is destroyed.
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // Player manager gets the back press first, and the activity only closes when the manager
        // does not consume it.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon always closes the screen, even when the back key would first go to the
        // player.
        finish();
    }
}
