/*
 * Plays one live or recorded broadcast at the top of the screen, with a three-tab pager below for
 * comments, description and related videos. onCreate keeps the screen on, then builds the player
 * controller, the three fragments and a tab strip tied to the pager, then the listeners, and last
 * requests full details by id. The reply replaces onlineLive, and updateUi restarts the player
 * from it. onlineLive is the shared state: the detail reply and a pick in the video-list fragment
 * replace it, and the like and comment callbacks update its counters. Lifecycle callbacks pause,
 * resume and release the player.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.shaHeTravel.fragment.ShaHeLiveCommentFragment;
import com.ralrobex.shaHeTravel.fragment.ShaHeLiveContentFragment;
import com.ralrobex.shaHeTravel.fragment.ShaHeLiveVideoListFragment;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.utils.API;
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
 * 旅发直播详情：上方播放直播或录播，下方为评论、简介、同话题视频三页
 */
public class ShLiveDetailActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.linear_dian_zan)
    LinearLayout linearDianZan;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;

    /**
     * Starts as the serialized "data" extra and is replaced by the detail reply or a video-list
     * pick. The extra is required, because initView reads it at once.
     */
    private OnlineLive onlineLive;
    private StandardVideoController controller;
    private ShaHeLiveCommentFragment commentFragment;
    private ShaHeLiveContentFragment contentFragment;
    private ShaHeLiveVideoListFragment videoListFragment;
    /**
     * The order must match mList; index 0 is the comment page, which the page listener relies on.
     */
    private List<String> mTitleDataList = Arrays.asList("精彩评论", "直播简介", "栏目视频");
    private List<Fragment> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sh_live_detail);
        ButterKnife.bind(this);
        // Keeps the display awake while this activity is showing, so playback is not cut off by
        // the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarFullTransparent();
        initView();
        // Runs after initView because it uses videoListFragment, which initView creates.
        initListener();
        getDetail();
    }

    private void initView() {
        // getDetail later replaces this object with the server copy.
        onlineLive = (OnlineLive) getIntent().getSerializableExtra("data");
        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        // Shows the passed-in like count until the detail reply arrives.
        tvDianZanCount.setText("" + onlineLive.getLikeNum());

        // All three fragments start from the same OnlineLive. They are kept in fields so later
        // events can update them directly.
        commentFragment = ShaHeLiveCommentFragment.newInstance(onlineLive);
        contentFragment = ShaHeLiveContentFragment.newInstance(onlineLive);
        videoListFragment = ShaHeLiveVideoListFragment.newInstance(onlineLive);
        mList.add(commentFragment);
        mList.add(contentFragment);
        mList.add(videoListFragment);

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the three titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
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
                // A title tap selects the pager page with the same index.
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
        // getItem returns the stored instances, so the fragments held in fields are the ones on
        // screen.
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
        // With three pages, a limit of 2 keeps every page alive from any position. For example,
        // from page 0 both page 1 and page 2 stay, so the fragment references stay valid.
        viewPager.setOffscreenPageLimit(2);
        // Keeps the indicator's position in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initListener() {
        // Picking a video switches the whole screen to it: the comment and description fragments
        // get the new object and the player restarts. No detail request is made for it.
        videoListFragment.setVideoListListener(live -> {
            onlineLive = live;
            commentFragment.updateData(live);
            contentFragment.updateData(live);
            updateUi();
        });
        // 评论和点赞只在评论页显示
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page 0 shows the bar; for example, selecting page 1 or 2 hides it. Before any
                // page change, the bar's visibility comes from the layout.
                linearBottom.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 查询直播详情后开始播放
     */
    private void getDetail() {
        // The id from the passed-in object is sent as a query parameter. A failure leaves the
        // initial data in place, and nothing plays.
        HttpUtils.getInstance().GET(mActivity, API.travelOnlineLive_queryById + "?id=" + onlineLive.getId(), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Replaces the whole object, so the server's like state and counts are used from
                // here on.
                onlineLive = JSON.parseObject(body.optString("result"), OnlineLive.class);
                updateUi();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * 类型 1 播放直播流，2 按 videoId 点播，3（预告）只显示封面
     */
    private void updateUi() {
        // Releases the current playback first, so a previous stream stops before a new source is
        // set.
        videoView.release();
        ImageLoader.loadImageUrl(mActivity, onlineLive.getCoverUrl(), controller.getThumb());
        controller.setTitle(onlineLive.getName());
        tvDianZanCount.setText("" + onlineLive.getLikeNum());
        // Type 1 plays the pull stream, and type 2 plays by videoId. Any other type, such as 3,
        // leaves only the cover and title without starting playback.
        if (onlineLive.getType() == 1) {
            controller.setLive();
            // The stream address is read from the "rtmpUrl" entry of the pull-info map.
            videoView.setUrl((String) onlineLive.getPullInfo().get("rtmpUrl"));
            videoView.start();
        } else if (onlineLive.getType() == 2) {
            Map<String, String> headers = new HashMap<>();
            headers.put("videoType", "video");
            // The videoId is passed to setUrl in place of an address, with a header marking it as
            // a video.
            videoView.setUrl(onlineLive.getVideoId(), headers);
            videoView.start();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_to_comment, R.id.linear_dian_zan})
    public void onViewClicked(View view) {
        // One handler serves the three views bound in the annotation, branching on the tapped
        // view's id.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_comment:
                toComment();
                break;
            case R.id.linear_dian_zan:
                videoLike();
                break;
        }
    }

    private void toComment() {
        // Stops here when isLogin() reports false.
        if (!isLogin()) return;
        // Opens a floating editor built from the input layout, send button and text field given in
        // EditorHolder. Only a submit has an effect.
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
        // The comment is posted against the current broadcast's id, which may have changed after a
        // video-list pick.
        params.put("id", onlineLive.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, API.travelOnlineLive_comment, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("评论成功");
                // After success, the local count goes up by one and a locally built item is added
                // to the comment page, without reloading the list from the server.
                onlineLive.setCommentNum(onlineLive.getCommentNum() + 1);
                commentFragment.addCommentItem(DataUtils.getVideoComment(mActivity, content));
                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * 点赞
     */
    private void videoLike() {
        if (!isLogin()) return;
        // An isLike of 1 blocks a repeat like locally, without sending a request.
        if (onlineLive.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        HttpUtils.getInstance().Post(mActivity, params, API.travelOnlineLive_like, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // After success the object is marked as liked and the count is raised locally; for
                // example, 12 becomes 13 and is shown at once.
                onlineLive.setIsLike(1);
                onlineLive.setLikeNum(onlineLive.getLikeNum() + 1);
                tvDianZanCount.setText("" + onlineLive.getLikeNum());
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to UMShareAPI.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player here stops playback while the activity is not in the foreground.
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
        // Releasing the player frees it when the activity is destroyed.
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // If the player manager handles back, for example by leaving full screen, the activity
        // stays open.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
