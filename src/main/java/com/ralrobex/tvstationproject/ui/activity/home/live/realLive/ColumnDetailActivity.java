/*
 * Shows one broadcast item, an OnlineLive read from the intent extra "data", with a video player,
 * three tabbed fragments, like/comment/share counters and a lianMai audio call. updateUi drives
 * playback from the item's type. Type 3 waits while a Timer polls the server every 10 seconds.
 * Once the type changes, startVideo plays the RTMP pull URL (types 1 and 3) or the video id (any
 * other type). Picking an entry in the video-list fragment swaps the onlineLive field and reruns
 * updateUi. lianMai is two steps: an invitation goes out over the VoiceCallService socket, and a
 * MainLianMaiUserEvent later posted on EventBus carries the auth info used to join the RTC
 * channel.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.model.event.MainLianMaiUserEvent;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.fragment.home.live.LiveCommentFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.live.LiveContentFragment;
import com.ralrobex.tvstationproject.ui.fragment.home.live.LiveVideoListFragment;
import com.ralrobex.tvstationproject.ui.window.CommentDialog;
import com.ralrobex.tvstationproject.ui.window.SendLianMaiWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.MyWSClient;
import com.ralrobex.tvstationproject.utils.PictureUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so MainLianMaiUserEvent is
 * delivered only while the activity exists.
 */
public class ColumnDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The item currently shown. It is replaced wholesale when another video is picked, and changed
     * in place by polling, likes and comments, so every callback reads the field at call time
     * rather than a captured copy.
     */
    private OnlineLive onlineLive;

    SendLianMaiWindow sendLianMaiWindow;

    @BindView(R.id.tv_hitcount)
    TextView tvHitcount;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.linear_action)
    LinearLayout linearAction;
    @BindView(R.id.text_bottom)
    TextView textBottom;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.linear_lian_mai)
    LinearLayout linearLianMai;
    @BindView(R.id.tv_lian_mai)
    TextView tvLianMai;
    @BindView(R.id.linear_pingjia)
    LinearLayout linearPingjia;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.linear_dian_zan)
    LinearLayout linearDianZan;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.text_live_count_down)
    TextView textLiveCountDown;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;
    /**
     * Created in initView and reused across item switches; updateUi and startVideo reconfigure it
     * for each item instead of creating a new one.
     */
    private StandardVideoController controller;
    private CommonNavigator commonNavigator;
    private FragmentStatePagerAdapter mAdapter;
    private LiveCommentFragment liveCommentFragment;
    private LiveContentFragment liveContentFragment;
    private LiveVideoListFragment liveVideoListFragment;
    private CommentDialog commentDialog;
    /**
     * Always a fresh instance per startTimer call, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls run in this order because each step needs the previous one. Views are bound
        // before initView uses them. initView builds the adapter, controller and dialog that
        // initData and initListener use. initData creates the fragments before initListener
        // attaches to liveVideoListFragment. updateUi comes last because it needs onlineLive and
        // the controller.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_column_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //防熄屏
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
        initView();
        initData();
        initListener();
        updateUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the player and stopping the poll while hidden. onResume restarts the timer
        // unconditionally, but queryState returns immediately unless the item is still in type 3.
        videoView.pause();
        timerCancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
        startTimer();
    }


    private void initView() {
        // Read before anything else in this method, because the fragments in initData and the
        // first updateUi both depend on it.
        onlineLive = (OnlineLive) getIntent().getSerializableExtra("data");
        controller = new StandardVideoController(mActivity);
        videoView.setVideoController(controller);
        sendLianMaiWindow = new SendLianMaiWindow(mActivity);
        commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list while the pager count comes from mList.
                // Both hold three entries in matching order (comments, content, video list), and
                // they must stay aligned.
                return mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mActivity, R.color.app_main_color));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index captured here is the tab position, so tapping a title jumps
                        // the pager straight to that page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setColors(ContextCompat.getColor(mActivity, R.color.app_main_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mList.get(position);
            }

            @Override
            public int getCount() {
                return mList.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every fragment alive from any position. From page
        // 0, pages 1 and 2 stay in memory, so the comment list is not rebuilt when returning to
        // it.
        viewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        commentDialog = new CommentDialog(mActivity);
        commentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back press event cancels the dialog; held-key repeats are
                // ignored. Returning false still lets the dialog run its normal key handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    commentDialog.cancel();
                }
                return false;
            }
        });
    }

    /**
     * Resets the screen for the current onlineLive. It is used both at start-up and after a
     * video-list selection. It stops any running poll, releases the old stream and shows the cover
     * as thumbnail. It then sets the controller's live flag and status text from the type,
     * refreshes the three counters, and either starts playback or begins waiting.
     */
    private void updateUi() {
        timerCancel();
        if (videoView != null) {
            videoView.pause();
            videoView.release();
            ImageLoader.loadImageUrl(mActivity, onlineLive.getCoverUrl(), controller.getThumb());
        }
        controller.setType(onlineLive.getType());
        // Type 1 marks the controller live and sets the status message. Every other type clears
        // the live flag and empties the message, so a message left from a previous item does not
        // linger.
        if (onlineLive.getType() == 1) {//播放结束，等待点播结果出现
            controller.setLive(true);
            controller.getStatusView().setMessageStr("直播已结束，录播视频正在紧急生成，请稍后");
        } else {
            controller.setLive(false);
            controller.getStatusView().setMessageStr("");
        }
        tvHitcount.setText("" + StringUtlis.handCount(onlineLive.getHitcount()));
        tvDianZanCount.setText("" + onlineLive.getLikeNum());
        tvPingjiaCount.setText("" + (onlineLive.getCommentNum()));
        // For example, type 3 skips playback and starts polling. Types 1 and 2 go straight to
        // startVideo.
        if (onlineLive.getType() != 3) {//非等待状态，播放视频
            startVideo();
        } else {
            startTimer();
        }
    }

    /**
     * 开启定时查询运行状态
     */
    private void startTimer() {
        try {
            timerCancel();
            mTimer = new Timer();
            TimerTask mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    queryState();
                }
            };
            // First query after 1 second, then every 10 seconds. The task runs on the Timer's own
            // thread, not the main thread.
            mTimer.schedule(mTimerTask, 1000, 10000);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    /**
     * 关闭定时器
     */
    private void timerCancel() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 查询当前状态
     */
    private void queryState() {
        // A guard for ticks that fire after the type has already left the waiting state, including
        // those started by onResume for items that never waited.
        if (onlineLive.getType() != 3) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        HttpUtils.getInstance().GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/onlineLive/queryById" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String jsonObject = body.optString("result");
                OnlineLive entity = JSON.parseObject(jsonObject, OnlineLive.class);
                // Only the type is copied from the server's copy. startVideo therefore still uses
                // the pullInfo and video id already held in onlineLive. The timer is cancelled
                // first so no further ticks repeat the switch.
                if (entity.getType() != 3) {//已不在等待状态
                    onlineLive.setType(entity.getType());
                    timerCancel();
                    startVideo();
                    // Refreshes the video list, since the item's change of state can change what
                    // that list shows.
                    liveVideoListFragment.refreshList();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {

            }
        });
    }

    private void startVideo() {
        try {
            videoView.setVisibility(View.VISIBLE);
            textLiveCountDown.setVisibility(View.GONE);
            // Types 1 and 3 stream from the "rtmpUrl" entry of the pull-info map. Any other type
            // plays by video id, with a videoType=video header passed to the player.
            if (onlineLive.getType() == 1 || onlineLive.getType() == 3) {//直播
                String rtmpUrl = (String) onlineLive.getPullInfo().get("rtmpUrl");
                controller.setLive();
                videoView.setUrl(rtmpUrl);
            } else {//点播
                Map<String, String> headers = new HashMap<>();
                headers.put("videoType", "video");
                videoView.setUrl(onlineLive.getVideoId(), headers);// 设置视频地址
            }
            // Set again here, not only in updateUi, because queryState reaches this method
            // directly after the type changes.
            controller.setType(onlineLive.getType());
            controller.setTitle(onlineLive.getName());
            videoView.start();
        } catch (Exception e) {

        }
    }

    /**
     * Tab titles, in the same order as the fragments added to mList in initData.
     */
    List<String> mTitleDataList = Arrays.asList("精彩评论", "直播简介", "栏目视频");
    private List<Fragment> mList = new ArrayList<>();

    public void initData() {
        // All three fragments receive the same initial item. Later item switches update the
        // comment and content fragments explicitly in replaceVideo.
        liveCommentFragment = LiveCommentFragment.newInstance(onlineLive);
        liveVideoListFragment = LiveVideoListFragment.newInstance(onlineLive);
        liveContentFragment = LiveContentFragment.newInstance(onlineLive);
        mList.add(liveCommentFragment);
        mList.add(liveContentFragment);
        mList.add(liveVideoListFragment);
        // The adapter was attached to the pager in initView while mList was still empty, so it
        // must be told about the three new fragments.
        mAdapter.notifyDataSetChanged();

        HttpUtils.getInstance().GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/onlineLive/queryUserPermissions", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // A result of 1 shows the lianMai entry. Any other value, including a missing
                // field, which optInt reads as 0, hides it.
                int result = body.optInt("result");
                if (result == 1) {
                    linearLianMai.setVisibility(View.VISIBLE);
                } else {
                    linearLianMai.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    private void initListener() {
        sendLianMaiWindow.setSendLianMaiWindowListener(new SendLianMaiWindow.SendLianMaiWindowListener() {
            @Override
            public void onOff() {
                // The popup's two actions map to ending an active call and sending a new
                // invitation.
                offLianMai();
            }

            @Override
            public void onAnswer() {

                lianMai();
            }
        });
        liveVideoListFragment.setVideoListListener(new LiveVideoListFragment.LiveVideoListListener() {
            @Override
            public void replaceVideo(OnlineLive onlineLive) {
                // The parameter shadows the field, hence the qualified assignment. The comment and
                // content fragments are given the new item before updateUi restarts playback; the
                // list fragment that sent the selection is not updated.
                ColumnDetailActivity.this.onlineLive = onlineLive;
                liveCommentFragment.updateData(onlineLive);
                liveContentFragment.updateData(onlineLive);
                updateUi();
            }
        });
        commentDialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
            @Override
            public void onCommit(String commitStr, String imagePath) {
                sendInputData(commitStr, imagePath);
            }

            @Override
            public void onChooseImage() {
                PictureUtils.chooseSinglePhoto(mActivity);
            }
        });

        final ColumnDetailActivity activity = this;
        // Reads onlineLive through the activity at click time, so after a video switch the new
        // item's livePlayType is passed to the controller.
        controller.setFullscreenListener(() -> activity.controller.doMyStartStopFullScreen(activity.onlineLive.getLivePlayType()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The action row and bottom comment bar belong to the comments tab only. Every
                // other page hides both.
                if (i == 0) {//精彩评论
                    linearAction.setVisibility(View.VISIBLE);
                    linearBottom.setVisibility(View.VISIBLE);
                } else {
                    linearAction.setVisibility(View.GONE);
                    linearBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded first, for every request code and result, so the share SDK
        // receives its callback even when the result is not RESULT_OK.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each image result overwrites the dialog's image. If several came back, the
                    // last image's path is the one attached to the comment.
                    for (LocalMedia localMedia : selectList) {
                        String path = localMedia.getPath();
                        path = getRealPath(path);
                        if (localMedia.getMimeType() == PictureMimeType.ofImage()) {
                            commentDialog.setImageUrl(path);
                        }
                    }
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(MainLianMaiUserEvent lianMaiUserEvent) {
        // videoView is used as a sign that the activity's views are still bound before starting
        // RTC work.
        if (videoView == null) return;
        // The engine is created only on the first event. Later events reuse it and only join the
        // channel with the new auth info.
        mRtcAuthInfo = lianMaiUserEvent.getAuthInfo();
        if (mAliRtcEngine == null) {
            initRTCEngineAndStartPreview();
        }
        joinChannel();
    }

    private AliRtcEngine mAliRtcEngine = null;
    RTCAuthInfo mRtcAuthInfo;
    private final String TAG = "ColumnDetailActivity";
    /**
     * Neither audio flag is reassigned in this class. Joining therefore always starts audio
     * capture and stops the local audio player.
     */
    private boolean mIsAudioCapture = true;
    private boolean mIsAudioPlay = false;


    private void initRTCEngineAndStartPreview() {
        if (null == mAliRtcEngine) {
            // Listeners and speakerphone are set only when a new engine is created. After
            // destroyCall nulls the field, the next call builds and configures a fresh one.
            mAliRtcEngine = AliRtcEngine.getInstance(mActivity);
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            mAliRtcEngine.enableSpeakerphone(true);
            openJoinChannelBeforeNeedParams();
        }
    }

    private void openJoinChannelBeforeNeedParams() {
        //打开音频采集
        if (mIsAudioCapture) {
            mAliRtcEngine.startAudioCapture();
        } else {
            mAliRtcEngine.stopAudioCapture();
        }
        //打开音频播放
        if (mIsAudioPlay) {
            mAliRtcEngine.startAudioPlayer();
        } else {
            mAliRtcEngine.stopAudioPlayer();
        }
    }

    private void joinChannel() {
        // Both the engine and the auth info must exist. If either is missing the join is skipped
        // silently, for example when an event arrives with no auth info.
        if (mAliRtcEngine == null) {
            return;
        }
        if (mRtcAuthInfo == null) {
            return;
        }
        // Copies each credential field from the server's auth data into the engine's auth object.
        // The single gslb value becomes a one-element array.
        AliRtcAuthInfo userInfo = new AliRtcAuthInfo();
        userInfo.setAppid(mRtcAuthInfo.data.getAppId());
        userInfo.setNonce(mRtcAuthInfo.data.getNonce());
        userInfo.setTimestamp(mRtcAuthInfo.data.getTimestamp());
        userInfo.setUserId(mRtcAuthInfo.data.getUserId());
        userInfo.setGslb(new String[]{mRtcAuthInfo.data.gslb});
        userInfo.setToken(mRtcAuthInfo.data.getToken());
        userInfo.setConferenceId(mRtcAuthInfo.data.getChannelId());
        // Automatic publish and subscribe are both enabled before joining, so local audio is sent
        // and remote streams are received as soon as the join succeeds.
        mAliRtcEngine.setAutoPublish(true, true);
        //加入房间
        mAliRtcEngine.joinChannel(userInfo, mRtcAuthInfo.data.getUserId());
    }

    private void destroyCall() {
        if (mAliRtcEngine != null) {
            // Listeners are detached before stopping and leaving, so no callbacks reach this
            // activity during teardown. The field is then nulled so later calls know no engine is
            // active.
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.stopPreview();
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine = null;
        }
    }

    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        /**
         * 加入房间 回调
         */
        @Override
        public void onJoinChannelResult(int result, String channelName, String userName, int elapsed) {
            Log.e(TAG, "onJoinChannelResult->result" + result + ",channelName=" + channelName + ",userName=" + userName);
            // A result of 0 means the join succeeded. Only then does the preview start; failures
            // are only logged.
            if (result == 0) {
                mAliRtcEngine.startPreview();
            }
        }

        /**
         * 用户上线 回调
         */
        @Override
        public void onRemoteUserOnLineNotify(String s) {
            Log.e(TAG, "onRemoteUserOnLineNotify->s=" + s);
        }

        /**
         * 用户离线 回调
         * @param userNick 用户id
         */
        @Override
        public void onRemoteUserOffLineNotify(String userNick) {

        }

        /**
         * 订阅流回调
         * @param audioTrack ：音频流回调，取值AliRtcEngine.AliRtcAudioTrackNo：无音频流，AliRtcEngine.AliRtcAudioTrackCamera：有摄像头音频流；
         * @param videoTrack ：视频流回调，取值AliRtcEngine.AliRtcVideoTrackNo：无视频流，AliRtcEngine.AliRtcVideoTrackCamera：有摄像头视频流,
         *                   AliRtcEngine.AliRtcVideoTrackScreen：有屏幕共享视频流
         */
        @Override
        public void onRemoteTrackAvailableNotify(String userName, AliRtcEngine.AliRtcAudioTrack audioTrack, AliRtcEngine.AliRtcVideoTrack videoTrack) {
            Log.e(TAG, "onRemoteTrackAvailableNotify->userName=" + userName + ",audioTrack" + audioTrack + ",videoTrack=" + videoTrack);
        }

        @Override
        public void onFirstFramereceived(String s, String s1, String s2, int i) {
            Log.e(TAG, "onFirstFramereceived->s=" + s + ",s1=" + s1 + ",s2=" + s2 + ",i=" + i);
        }

        @Override
        public void onFirstPacketReceived(String s, String s1, String s2, int i) {
            Log.e(TAG, "onFirstPacketReceived->s=" + s + ",s1=" + s1 + ",s2=" + s2 + ",i=" + i);
        }

        @Override
        public void onFirstPacketSent(String s, String s1, String s2, int i) {
            Log.e(TAG, "onFirstPacketSent->s=" + s + ",s1=" + s1 + ",s2=" + s2 + ",i=" + i);
        }

        @Override
        public void onBye(int code) {
            Log.e(TAG, "onBye->code=" + code);
        }

    };
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        // Every notify callback has an empty body, so no remote-user, subscription or status event
        // changes this screen.
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {

        }

        @Override
        public void onRemoteUserOnLineNotify(String s) {

        }

        @Override
        public void onRemoteTrackAvailableNotify(String s, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {

        }

        @Override
        public void onRemoteUserOffLineNotify(String s) {

        }

        @Override
        public void onSubscribeChangedNotify(String s, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {

        }

        @Override
        public void onParticipantSubscribeNotify(AliSubscriberInfo[] aliSubscriberInfos, int i) {

        }

        @Override
        public void onFirstFramereceived(String s, String s1, String s2, int i) {

        }

        @Override
        public void onFirstPacketReceived(String s, String s1, String s2, int i) {

        }

        @Override
        public void onFirstPacketSent(String s, String s1, String s2, int i) {

        }


        @Override
        public void onParticipantUnsubscribeNotify(AliParticipantInfo[] aliParticipantInfos, int i) {

        }

        @Override
        public void onBye(int i) {

        }

        @Override
        public void onParticipantStatusNotify(AliStatusInfo[] aliStatusInfos, int i) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, ends any RTC call, unregisters from EventBus and stops the poll.
        // The timer is also nulled here, unlike in timerCancel.
        videoView.release();
        destroyCall();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.linear_pingjia, R.id.linear_share, R.id.linear_dian_zan, R.id.tv_to_comment, R.id.linear_lian_mai})
    public void onViewClicked(View view) {
        // linear_pingjia is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.tv_to_comment: //评论
                toComment();
                break;
            case R.id.linear_dian_zan: //点赞
                videoLike();
                break;
            case R.id.linear_lian_mai://连麦
                // The popup is anchored to the tapped view. Its answer and off actions are routed
                // through the listener set in initListener.
                sendLianMaiWindow.showWindow(view);
                break;
        }
    }

    private void toComment() {
        showCommentWindow();
    }

    /**
     * 提交评论
     */
    private void sendInputData(String commitStr, String imagePath) {
        // A comment needs text, an image, or both. Only an empty text with no image is rejected.
        // Fields that are empty are left out of the request rather than sent blank.
        if (TextUtils.isEmpty(commitStr) && TextUtils.isEmpty(imagePath)) {
            showToast("评价内容不能为空");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", onlineLive.getId());
        if (!TextUtils.isEmpty(commitStr)) {
            params.put("comment", commitStr);
        }
        Map<String, String> fileMap = new HashMap<>();
        if (!TextUtils.isEmpty(imagePath)) {
            // The image goes in the file map under "commentImgFile" while the text stays in the
            // form parameters, so a single multipart upload carries both.
            fileMap.put("commentImgFile", imagePath);
        }
        showDialog();
        HttpUtils.getInstance().upLoadFileMap(mActivity, params, "https://cdn.tvstation.example/jeecg-boot/onlineLive/commentImg", fileMap, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String data = body.optString("result");
                VideoComment entity = JSON.parseObject(data, VideoComment.class);
                showToast("评价成功");
                // The count is updated locally rather than reloaded. For example, 5 comments
                // becomes 6, and the parsed comment is inserted into the comment fragment's list.
                onlineLive.setCommentNum(onlineLive.getCommentNum() + 1);
                tvPingjiaCount.setText("" + onlineLive.getCommentNum());
                liveCommentFragment.addCommentItem(entity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                Log.e("", "");
            }
        });
    }

    /**
     * 显示分享内容
     */
    private void showShareDialog() {
        Map<String, String> params = ShareUtils.getLiveVideoShareParams(mActivity, onlineLive);
        Map<String, String> map = new HashMap<>();
        map.put("videoId", onlineLive.getVideoId());
        map.put("videoType", "video");
        // Type 2 shares a recorded video. It first asks the server for play info for the video id
        // and uses the first entry's play URL. If that list is empty, nothing is shared. Every
        // other type shares the live "m3u8Url" from the pull-info map on the live share page.
        if (onlineLive.getType() == 2) {//直播结束
            showDialog();
            HttpUtils.getInstance().GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(map), new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    hideDialog();
                    List<VideoListEntity> mList = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                    if (mList != null && mList.size() > 0) {
                        VideoListEntity videoListEntity = mList.get(0);
                        // The params map was built before the request and is completed here inside
                        // the callback, so the share link is only assembled once the URL is known.
                        params.put("videoUrl", videoListEntity.getPlayURL());
                        ShareUtils.share(
                                mActivity,
                                "https://cdn.tvstation.example/share/share.html",
                                joinParams(params),
                                onlineLive.getName(),
                                onlineLive.getCoverUrl(),
                                onlineLive.getSummary()
                        );
                    }
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    hideDialog();
                }
            });
        } else {//直播中
            params.put("videoUrl", (String) onlineLive.getPullInfo().get("m3u8Url"));
            ShareUtils.share(
                    mActivity,
                    "https://cdn.tvstation.example/share/liveShare.html",
                    joinParams(params),
                    onlineLive.getName(),
                    onlineLive.getCoverUrl(),
                    onlineLive.getSummary()
            );
        }
    }

    /**
     * 展示评价弹窗
     */
    private void showCommentWindow() {
        // Logged-out users get no dialog, which leaves isLogin to handle the prompt.
        if (!isLogin()) return;
        commentDialog.show();
    }

    /**
     * 连麦
     */
    private void lianMai() {
        // Only type 1 allows an invitation; every other type shows a toast and stops.
        if (onlineLive.getType() != 1) {
            showToast("非直播状态无法连麦");
            return;
        }
        MyWSClient webSocketClient = VoiceCallService.getMyWSClient();
        if (webSocketClient != null && webSocketClient.isOpen()) {
            // The first call creates and configures the engine if needed. The explicit audio setup
            // that follows applies the capture and player settings again when the engine already
            // existed.
            initRTCEngineAndStartPreview();
            openJoinChannelBeforeNeedParams();
            Map<String, String> params = new HashMap<>();
            params.put("handler", "lianMaiHandler");
            params.put("calledUserId", onlineLive.getCreateUserId());
            // Sends the JSON {"handler":"lianMaiHandler","calledUserId":<creator id>} to the
            // item's creator. The channel join itself waits for the MainLianMaiUserEvent carrying
            // auth info.
            webSocketClient.send(new JSONObject(params).toString());
            showToast("连麦邀请已发送");
        } else {
            showToast("Socket通道已关闭");
        }

    }

    private void offLianMai() {
        try {
            // Resets the popup's state before tearing down the RTC engine, then resumes the
            // broadcast video.
            sendLianMaiWindow.setLianMai(false);
            destroyCall();
            videoView.resume();
        } catch (Exception e) {
            Log.e("", "");
        }
    }

    /**
     * 点赞
     */
    private void videoLike() {
        if (!isLogin()) return;
        // A like already recorded (isLike 1) is refused locally without a request.
        if (onlineLive.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + onlineLive.getId());
        HttpUtils.getInstance().Post(mActivity, params, "https://cdn.tvstation.example/jeecg-boot/onlineLive/applike", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // On success the flag and counter are updated in memory. For example, 12 likes
                // becomes 13, and a second tap is then blocked by the isLike check.
                onlineLive.setIsLike(1);
                onlineLive.setLikeNum(onlineLive.getLikeNum() + 1);
                tvDianZanCount.setText("" + onlineLive.getLikeNum());
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

}
