/*
 * Plays one broadcast, taken from the intent extra "data", and lets the viewer like it, open
 * comments, share it and ask the broadcaster for a lian mai link. onCreate binds views, starts the
 * VideoView, builds the RTC engine with audio capture on and playback off, and asks the server
 * whether the link entry should be shown. A MainLianMaiUserEvent posted on EventBus carries RTC
 * auth info; its handler stores it, rebuilds the engine if a hang-up destroyed it, and joins the
 * channel, after which a successful join switches SendLianMaiWindow to its linked state. Hanging
 * up from that window tears the engine down and resumes the video, and onDestroy releases the
 * player, the engine and the EventBus registration.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.model.event.MainLianMaiUserEvent;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.ui.window.LiveCommentWindow;
import com.ralrobex.tvstationproject.ui.window.SendLianMaiWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.MyWSClient;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

public class LiveDetailActivity extends BaseActivity {


    @BindView(R.id.video_view)
    VideoView videoView;
    private StandardVideoController controller;
    /**
     * Set once in initView from the intent and then updated in place by the like and comment
     * callbacks, so the counters shown stay in step with it.
     */
    private OnlineLive onlineLive;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    private LiveCommentWindow liveCommentWindow;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.linear_lian_mai)
    LinearLayout linearLianMai;
    @BindView(R.id.linear_pingjia)
    LinearLayout linearPingjia;
    @BindView(R.id.tv_lian_mai)
    TextView tvLianMai;
    @BindView(R.id.linear_dian_zan)
    LinearLayout linearDianZan;

    /**
     * Created in initView; its onOff and onAnswer callbacks are wired in initListener to
     * offLianMai and lianMai.
     */
    SendLianMaiWindow sendLianMaiWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; MainLianMaiUserEvent is delivered to
        // onEventMainThred on the main thread.
        EventBus.getDefault().register(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this)
                .statusBarDarkFont(false,0.2f)
                .init();
        // Order matters: initListener dereferences liveCommentWindow and sendLianMaiWindow, which
        // only exist once initView has run.
        initView();
        initData();
        initListener();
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

    private void initView() {
        // The extra must hold a serialized OnlineLive; the rest of initView reads it without a
        // null check.
        onlineLive = (OnlineLive) getIntent().getSerializableExtra("data");
        // isLike 0 shows the unliked icon and any other value the liked one, while videoLike
        // treats only 1 as already liked.
        if(onlineLive.getIsLike() ==0){
            ivLike.setImageResource(R.mipmap.ic_cell_comment_like_white);
        }else{
            ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
        }
        // Concatenating with "" turns the int into text; passing the int straight to setText would
        // make it look up a string resource id.
        tvDianZanCount.setText(""+ onlineLive.getLikeNum());
        tvVideoTitle.setText(onlineLive.getName());
        tvUserName.setText("#" + onlineLive.getCreateByName());
        tvPingjiaCount.setText("" + onlineLive.getCommentNum());
        tvTime.setText(onlineLive.getCreateTime());
        ImageLoader.loadImageUrl(mActivity, onlineLive.getCreateByAvatar(), ivUserIcon);
        initVideo();
        liveCommentWindow = new LiveCommentWindow(mActivity,onlineLive);

        // The engine is prepared up front so an incoming link event only has to join;
        // openJoinChannelBeforeNeedParams must follow because it uses the engine built here.
        initRTCEngineAndStartPreview();
        openJoinChannelBeforeNeedParams();
        sendLianMaiWindow = new SendLianMaiWindow(mActivity);


    }

    private void initVideo() {
        try {
            // Read only for type 1, so pullInfo is required for the live stream alone.
            String rtmpUrl = onlineLive.getType() == 1 ? (String)onlineLive.getPullInfo().get("rtmpUrl") : null;
            controller = new StandardVideoController<>(mActivity);
            // Type 1 is a live stream played from pullInfo's rtmpUrl with the controller in live
            // mode; every other type passes videoId as the URL along with a videoType=video
            // header.
            if(onlineLive.getType() ==1){
                controller.setLive(true);
                videoView.setUrl(rtmpUrl);
            }else{
                Map<String, String> headers = new HashMap<>();
                headers.put("videoType", "video");
                videoView.setUrl(onlineLive.getVideoId(), headers);
            }
            videoView.setVideoController(controller);
            ImageLoader.loadImageUrl(
                    mActivity,
                    onlineLive.getCoverUrl(),
                    controller.getThumb());
            controller.setTitle(onlineLive.getName());
            videoView.start();
        } catch (Exception e) {

        }
    }

    public void initData() {

        // The server decides whether this viewer may request a link: result 1 shows the entry, any
        // other value hides it, and on error the layout's own visibility stays.
        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/onlineLive/queryUserPermissions", new HttpUtils.OnOkHttpCallback() {

            @Override
            public void onSuccess(JSONObject body) {
                if(body.optInt("result")==1){
                    linearLianMai.setVisibility(View.VISIBLE);
                }else{
                    linearLianMai.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request request, int responseCode, Exception e) {
                Log.e("", "");
            }
        });


    }

    private void initListener() {
        // The comment window reports the new count as a string; it is parsed into the model so
        // later reads see the same number, and a non-numeric value makes parseInt throw.
        liveCommentWindow.setLiveCommentWindowListener((newCount)->{
            onlineLive.setCommentNum(Integer.parseInt(newCount));
            tvPingjiaCount.setText(newCount);
        });
        // onAnswer only sends the invitation over the socket; the actual join happens later when
        // the MainLianMaiUserEvent with auth info arrives.
        sendLianMaiWindow.setSendLianMaiWindowListener(new SendLianMaiWindow.SendLianMaiWindowListener() {
            @Override
            public void onOff() {
                offLianMai();
            }

            @Override
            public void onAnswer() {
                lianMai();
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to the share SDK so shares started from showShareDialog
        // can finish their callbacks.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(MainLianMaiUserEvent lianMaiUserEvent) {
        if (videoView == null) {
            return;
        }
        mRtcAuthInfo = lianMaiUserEvent.getAuthInfo();
        if(mAliRtcEngine ==null){
            initRTCEngineAndStartPreview();
            openJoinChannelBeforeNeedParams();
        }
        joinChannel();
    }
    /**
     * Defaults applied by openJoinChannelBeforeNeedParams: the microphone is captured and the
     * audio player starts out stopped.
     */
    private boolean mIsAudioCapture = true;
    private boolean mIsAudioPlay= false;
    /**
     * Engine callbacks switch to the UI thread before touching views; only onJoinChannelResult and
     * onSubscribeResult act, and each reacts only to a result code of 0.
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        @Override
        public void onJoinChannelResult(int result) {
            runOnUiThread(() -> {
                // 0 means the join succeeded; any other code leaves the window in its unlinked
                // state.
                if (result == 0) {
                    sendLianMaiWindow.setLianMai(true);
                }
            });
        }

        @Override
        public void onLeaveChannelResult(int i) {

        }

        @Override
        public void onPublishResult(int i, String s) {

        }

        @Override
        public void onUnpublishResult(int i) {

        }

        @Override
        public void onSubscribeResult(String s, int i, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack) {
            if (i == 0) {
                // The toast is posted through baseHandler so it runs on the main looper.
                baseHandler.post(() -> {
                    showToast("成功加入房间");
                });
            }
        }

        @Override
        public void onOccurError(int error) {

        }
    };
    /**
     * Registered so the engine has a notify target; every notification here is ignored.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        @Override
        public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String s) {

        }

        @Override
        public void onRemoteUserOnLineNotify(String s) {

        }

        @Override
        public void onRemoteUserOffLineNotify(String s) {

        }

        @Override
        public void onRemoteTrackAvailableNotify(String s, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {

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
    /**
     * Builds the engine only when none exists, so calling it again after a join keeps the current
     * instance and its listeners; the speakerphone is enabled for output.
     */
    private void initRTCEngineAndStartPreview() {
        if(mAliRtcEngine ==null){
            mAliRtcEngine = AliRtcEngine.getInstance(mActivity);
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            mAliRtcEngine.enableSpeakerphone(true);
        }
    }

    /**
     * Requires a non-null mAliRtcEngine, so it must run after initRTCEngineAndStartPreview; with
     * the defaults it starts capture and stops the player.
     */
    private void openJoinChannelBeforeNeedParams() {
        if (mIsAudioCapture) {
            mAliRtcEngine.startAudioCapture();
        } else {
            mAliRtcEngine.stopAudioCapture();
        }
        if (mIsAudioPlay) {
            mAliRtcEngine.startAudioPlayer();
        } else {
            mAliRtcEngine.stopAudioPlayer();
        }

    }

    RTCAuthInfo mRtcAuthInfo;

    /**
     * Returns without doing anything until both the engine and auth info exist, so it is a no-op
     * until a link event has supplied credentials.
     */
    private void joinChannel() {
        if (mAliRtcEngine == null) {
            return;
        }
        if(mRtcAuthInfo ==null){
            return;
        }
        AliRtcAuthInfo aliRtcAuthInfo = new AliRtcAuthInfo();
        aliRtcAuthInfo.setAppid(mRtcAuthInfo.data.getAppId());
        aliRtcAuthInfo.setNonce(mRtcAuthInfo.data.getNonce());
        aliRtcAuthInfo.setTimestamp(mRtcAuthInfo.data.getTimestamp());
        aliRtcAuthInfo.setUserId(mRtcAuthInfo.data.getUserId());
        // The auth info takes an array of gslb entries; the single server value is wrapped in a
        // one-element array.
        aliRtcAuthInfo.setGslb(new String[]{mRtcAuthInfo.data.gslb});
        aliRtcAuthInfo.setToken(mRtcAuthInfo.data.getToken());
        // The channel id from the auth data is used as the conference id to join.
        aliRtcAuthInfo.setConferenceId(mRtcAuthInfo.data.getChannelId());

        // Both flags are set to true before joining, so publishing and subscribing start with the
        // join without a separate publish call.
        mAliRtcEngine.setAutoPublish(true,true);
        mAliRtcEngine.joinChannel(aliRtcAuthInfo, mRtcAuthInfo.data.getUserId());
    }

    /**
     * Listeners are detached before leaving so no callback reaches this screen afterwards. The
     * engine is then stopped, destroyed and nulled so the next MainLianMaiUserEvent builds a new one.
     */
    private void destroyCall() {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.stopPreview();
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine.stopAudioCapture();
            mAliRtcEngine.destroy();
            mAliRtcEngine = null;
        }
    }

    /**
     * Null before initView and after destroyCall; joinChannel and destroyCall both check for null
     * before using it.
     */
    private AliRtcEngine mAliRtcEngine;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the call is torn down; EventBus is unregistered last so no
        // new link event can recreate the engine meanwhile.
        videoView.release();
        destroyCall();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.linear_dian_zan, R.id.linear_lian_mai, R.id.linear_pingjia, R.id.linear_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.linear_pingjia:
                liveCommentWindow.showWindow(view);
                break;
            case R.id.linear_lian_mai:
                sendLianMaiWindow.showWindow(view);
                break;
            case R.id.linear_dian_zan:
                videoLike();
                break;
        }
    }

    private void showShareDialog() {
        // Share parameters come from ShareUtils; videoUrl is added to them before the share link
        // is built.
        Map<String, String> params = ShareUtils.getLiveVideoShareParams(mActivity,onlineLive);
        Map<String, String> map = new HashMap<>();
        map.put("videoId", onlineLive.getVideoId());
        map.put("videoType", "video");
        // Type 2 needs a server lookup for a playable URL, so a loading dialog covers the request
        // and both callbacks hide it.
        if (onlineLive.getType() == 2) {
            showDialog();
            HttpUtils.getInstance().GET(mActivity,
                    "https://media.example/jeecg-boot/vod/getPlayInfo" +
                            StringUtlis.joinParams(map), new HttpUtils.OnOkHttpCallback() {

                        @Override
                        public void onSuccess(JSONObject body) {
                            hideDialog();
                            // Without a "result" object in the body nothing is shared. The first
                            // play info entry supplies videoUrl, and an empty list shares nothing.
                            if (body.optJSONObject("result") == null) {
                                return;
                            }
                            List<VideoListEntity> list = JSON.parseArray(
                                    body.optJSONObject("result").optString("playInfoList"),
                                    VideoListEntity.class);
                            if (list != null && list.size() > 0) {
                                VideoListEntity entity = list.get(0);
                                params.put("videoUrl", entity.getPlayURL());
                                ShareUtils.share(mActivity, "https://media.example/share/share.html",
                                        joinParams(params),onlineLive.getName(), onlineLive.getCoverUrl(),onlineLive.getSummary());
                            }
                        }

                        @Override
                        public void onError(Request request, int responseCode, Exception e) {
                            hideDialog();
                        }
                    });
        } else {
            // Other types share the live page with pullInfo's m3u8Url; this branch reads pullInfo
            // without a null check.
            params.put("videoUrl", (String)onlineLive.getPullInfo().get("m3u8Url"));
            ShareUtils.share(mActivity,  "https://media.example/share/liveShare.html",
                    joinParams(params),onlineLive.getName(),onlineLive.getCoverUrl(),onlineLive.getSummary());

        }
    }


    /**
     * Sends {"handler":"lianMaiHandler","calledUserId":<creator id>} on the shared socket from
     * VoiceCallService; when the socket is missing or closed only a toast is shown.
     */
    private void lianMai() {
        MyWSClient myWSClient = VoiceCallService.getMyWSClient();
        if (myWSClient != null && myWSClient.isOpen()) {
            Map<String,String> paramsMap = new HashMap<>();
            paramsMap.put("handler","lianMaiHandler");
            paramsMap.put("calledUserId",onlineLive.getCreateUserId());
            myWSClient.send(new JSONObject(paramsMap).toString());
            showToast("连麦邀请已发送");
        } else {
            showToast("Socket通道已关闭");
        }
    }

    /**
     * The window is reset first so its state is unlinked even if tearing down the engine throws;
     * the video is resumed afterwards.
     */
    private void offLianMai(){
        try {
            sendLianMaiWindow.setLianMai(false);
            destroyCall();
            videoView.resume();
        }catch (Exception e){
            Log.e("","");
        }
    }

    /**
     * Requires a login, and a like already recorded as 1 is refused locally without a request.
     */
    private void videoLike(){
        if(!isLogin()){
            return;
        }
        if(onlineLive.getIsLike()==1){
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + onlineLive.getId());
        HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/onlineLive/applike", new HttpUtils.OnOkHttpCallback() {

            // The body is not inspected: any success marks the model as liked and adds one to the
            // count, e.g. 5 likes become 6, and shows the liked icon.
            @Override
            public void onSuccess(JSONObject body) {
                onlineLive.setIsLike(1);
                onlineLive.setLikeNum(onlineLive.getLikeNum()+1);
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
                tvDianZanCount.setText(""+ onlineLive.getLikeNum());
            }

            @Override
            public void onError(Request request, int responseCode, Exception e) {
                Log.e("", "");
            }
        });
    }
}
