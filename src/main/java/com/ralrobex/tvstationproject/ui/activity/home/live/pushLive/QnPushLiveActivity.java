/*
 * Runs a camera live push to a publish URL through the Qiniu MediaStreamingManager and, when a
 * LianMaiUserEvent arrives, joins an Ali RTC channel for a co-host call. onCreate first prepares
 * the RTC engine, then init reads the intent extras, picks the start or stop button by live type,
 * builds the profile and camera settings and prepares the manager; the READY state then starts the
 * push on a background thread. While the RTC join has succeeded the push is paused, and the
 * cvLianMai card's visibility serves as the shared "in call" flag that onResume and the
 * remote-offline callback rely on. The start and stop buttons call the live-switch endpoint with
 * openStatus "1" or "0".
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.pushLive;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.LoginUser;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.event.LianMaiUserEvent;
import com.ralrobex.tvstationproject.ui.view.CameraPreviewFrameView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SystemUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The activity registers itself with the manager as all four Qiniu callbacks in init.
 */
public class QnPushLiveActivity extends BaseActivity implements StreamingStateChangedListener, StreamStatusCallback, AudioSourceCallback, StreamingSessionListener {
    private final String TAG = "QnPushLiveActivity";
    /**
     * Bundle keys written by both startActivity overloads and read back in init; the strings must
     * match on both sides.
     */
    private static final String URL_KEY = "url_key";
    private static final String LIVE_ID = "live_id";
    private static final String LIVEPLAYTYPE = "LivePlayType";
    private static final String LIVE_TYPE = "live_type";

    @BindView(R.id.cameraPreview_surfaceView)
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    @BindView(R.id.exit)
    ImageView exit;
    @BindView(R.id.beauty_button)
    ImageView beautyButton;
    @BindView(R.id.camera)
    ImageView camera;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.relative_action_on)
    RelativeLayout relativeActionOn;
    @BindView(R.id.answer_button)
    TextView answerButton;
    @BindView(R.id.tv_call_end)
    TextView tvCallEnd;
    @BindView(R.id.relative_action_off)
    RelativeLayout relativeActionOff;
    @BindView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @BindView(R.id.cv_lian_mai)
    CardView cvLianMai;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_lian_mai_type)
    TextView tvLianMaiType;
    @BindView(R.id.iv_call_type)
    ImageView ivCallType;

    /**
     * Both settings objects are built in init and handed together to prepare.
     */
    private CameraStreamingSetting camerasetting;
    private StreamingProfile mProfile;

    private String mPushUrl;

    private String liveId;//直播ID
    private int livePlayType;//方向
    private int liveType;//活动分类


    /**
     * Toggled by settingsBeauty; it drives both the button icon and the video filter type.
     */
    private boolean isBeauty = false;
    /**
     * Starts true to match the front camera id set in init; switchCamera flips it before choosing
     * the facing id.
     */
    private boolean isFrontCamera = true;

    /**
     * Derived in init as livePlayType == 0, and it selects both the encoding orientation and the
     * requested screen orientation.
     */
    private boolean isHorizontalScreen = false;

    /**
     * Request code for startActivityForResult, so the launching activity can tell this result
     * apart in onActivityResult.
     */
    public static final int REQ_CODE_PUSH = 0x1112;

    MediaStreamingManager mMediaStreamingManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qn_push_live);
        // Keeps the screen on so the display does not sleep during a push.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registration is undone in onDestroy; until then a co-host event can arrive at any time
        // on the main thread.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setStatusBarFullTransparent();//设置状态栏全透明
        //初始化RTC引擎
        initRTCEngineAndStartPreview();
        //加入频道的一些配置
        openJoinChannelBeforeNeedParams();
        // Moves the top bar down by the status bar height, because the status bar was made fully
        // transparent and would otherwise overlap it.
        int statusBarHeight = SystemUtils.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        topBarLayout.setLayoutParams(layoutParams);
        init();
    }

    /**
     * 启动页
     */
    public static void startActivity(Activity activity, String pushUrl, String liveId, int liveType, int livePlayType) {
        Intent intent = new Intent(activity, QnPushLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, pushUrl);
        bundle.putString(LIVE_ID, liveId);
        bundle.putInt(LIVEPLAYTYPE, livePlayType);
        bundle.putInt(LIVE_TYPE, liveType);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQ_CODE_PUSH);
    }

    /**
     * 启动页
     */
    public static void startActivity(Activity activity, OnlineLive onlineLive) {
        Intent intent = new Intent(activity, QnPushLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, onlineLive.getPushUrl());
        bundle.putString(LIVE_ID, onlineLive.getId());
        bundle.putInt(LIVEPLAYTYPE, onlineLive.getLivePlayType());
        bundle.putInt(LIVE_TYPE, onlineLive.getType());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, REQ_CODE_PUSH);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThred(LianMaiUserEvent lianMaiUserEvent) {
        showToast("连麦信息已成功接收");
        if (relativeActionOn == null) return;
        mRtcAuthInfo = lianMaiUserEvent.getAuthInfo();//rtc信息
        LoginUser loginUser = lianMaiUserEvent.getLoginUser();
        tvUserName.setText(loginUser.getRealname());
        ImageLoader.loadImageUrl(mActivity, loginUser.getAvatar(), ivUserIcon);
        if (mAliRtcEngine == null) {
            initRTCEngineAndStartPreview();
            openJoinChannelBeforeNeedParams();
        }
        joinChannel();
    }

    /**
     * Missing extras fall back to livePlayType 1 (portrait) and liveType 0. Type 0, or any value
     * other than 1 to 3, matches no case, so both action layouts keep their layout-file
     * visibility. Type 1 shows the stop action and types 2 and 3 show the start action.
     */
    private void init() {
        mPushUrl = getIntent().getStringExtra(URL_KEY);
        liveId = getIntent().getStringExtra(LIVE_ID);
        livePlayType = getIntent().getIntExtra(LIVEPLAYTYPE, 1);
        liveType = getIntent().getIntExtra(LIVE_TYPE, 0);
        //设置推流方向
        isHorizontalScreen = livePlayType == 0;
        switch (liveType) {
            case 1:
                relativeActionOff.setVisibility(View.VISIBLE);
                relativeActionOn.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                relativeActionOff.setVisibility(View.GONE);
                relativeActionOn.setVisibility(View.VISIBLE);
                break;
        }
        try {
            //初始化推流参数
            mProfile = new StreamingProfile();
            mProfile.setVideoQuality(10)//视频质量
                    .setAudioQuality(11)//音频质量
                    .setEncodingSizeLevel(1)//视频大小，分辨率
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY)
                    .setPublishUrl(mPushUrl)//设置推流地址
                    .setBitrateAdjustMode(StreamingProfile.BitrateAdjustMode.Auto)//网络状态自适应
                    .setEncodingOrientation(isHorizontalScreen ? StreamingProfile.ENCODING_ORIENTATION.LAND : StreamingProfile.ENCODING_ORIENTATION.PORT);
            // 0 and 1 are the Android landscape and portrait orientation constants, matching the
            // encoding orientation chosen above.
            setRequestedOrientation(isHorizontalScreen ? 0 : 1);
            //初始化摄像头参数
            camerasetting = new CameraStreamingSetting();
            camerasetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)//设置开启前置摄像头
                    .setContinuousFocusModeEnabled(true)//支持连续自动对焦
                    .setBuiltInFaceBeautyEnabled(true)//内置的美颜算法
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);

            //initsdk
            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            // prepare receives both settings before any listener is attached; the push itself
            // starts only when READY is reported.
            mMediaStreamingManager.prepare(camerasetting, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(StreamingState streamingState, Object o) {
        Log.e(TAG, "streamingState = " + streamingState + "extra = " + o);
        switch (streamingState) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null) {
                            mMediaStreamingManager.startStreaming();
                        }
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case CAMERA_SWITCHED:
                Log.e(TAG, "摄像头切换成功");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                Log.e(TAG, "已经断开连接");
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a co-host call is in the channel the push stays paused; onRemoteUserOffLineNotify
        // resumes it when the call ends.
        if (cvLianMai.getVisibility() != View.VISIBLE) {
            mMediaStreamingManager.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyCall();
        mMediaStreamingManager.destroy();
    }


    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + streamStatus);

    }


    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null) {
                    mMediaStreamingManager.startStreaming();
                }
            }
        }).start();
        return false;
    }

    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        return -1;
    }


    /**
     * The dialog is posted to baseHandler. On confirm, endLive closes the activity only after the
     * server accepts the switch.
     */
    public void showStopLiveDialog() {
        baseHandler.post(() -> new AlertDialog.Builder(mActivity)
                .setMessage("确定要结束直播吗，点击确认后结束直播并停止推流。")
                .setPositiveButton("确认", (dialogInterface, i) -> endLive())
                .setNegativeButton("取消", null).show());
    }

    /**
     * Confirm finishes the activity without calling the server, so only the push stops; onDestroy
     * then releases the manager and any call. The exit button and the back key both use it.
     */
    public void showShopPushDialog() {
        baseHandler.post(() -> new AlertDialog.Builder(mActivity)
                .setMessage("确定要停止直播推流吗，点击确认后将结束直播推流。")
                .setPositiveButton("确认", (dialogInterface, i) -> finish())
                .setNegativeButton("取消", null).show());
    }

    public void showStartLiveDialog() {
        baseHandler.post(() -> new AlertDialog.Builder(mActivity)
                .setMessage("确定要开始直播吗，点击确认后将开始直播。")
                .setPositiveButton("确认", (dialogInterface, i) -> startLive())
                .setNegativeButton("取消", null).show());
    }

    /**
     * 开始直播接口
     */
    private void startLive() {
        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        params.put("openStatus", "1");
        HttpUtils.getInstance().Post(mActivity, params, "https://backend.example/jeecg-boot/onlineLive/liveSwitch", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                relativeActionOff.setVisibility(View.VISIBLE);
                relativeActionOn.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, int code, Exception e) {

            }
        });
    }

    /**
     * 结束直播接口
     */
    private void endLive() {
        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        params.put("openStatus", "0");
        HttpUtils.getInstance().Post(mActivity, params, "https://backend.example/jeecg-boot/onlineLive/liveSwitch", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                finish();
            }

            @Override
            public void onError(Request request, int code, Exception e) {

            }
        });
    }


    @OnClick({R.id.exit, R.id.beauty_button, R.id.camera, R.id.relative_action_off, R.id.relative_action_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                showShopPushDialog();
                break;
            case R.id.beauty_button:
                settingsBeauty();
                break;
            case R.id.camera:
                switchCamera();
                break;
            case R.id.relative_action_off:
                showStopLiveDialog();
                break;
            case R.id.relative_action_on:
                showStartLiveDialog();
                break;

        }
    }

    /**
     * The first tap turns false into true, showing beauty_on and setting VIDEO_FILTER_BEAUTY; a
     * second tap goes back to beauty_off and VIDEO_FILTER_NONE.
     */
    private void settingsBeauty() {
        isBeauty = !isBeauty;
        if (isBeauty) {
            beautyButton.setImageResource(R.mipmap.beauty_on);
        } else {
            beautyButton.setImageResource(R.mipmap.beauty_off);
        }
        mMediaStreamingManager.setVideoFilterType(isBeauty ? CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY : CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_NONE);
    }

    /**
     * Starting from the initial front camera, the first call sets isFrontCamera to false and asks
     * for CAMERA_FACING_BACK.
     */
    private void switchCamera() {
        isFrontCamera = !isFrontCamera;
        CameraStreamingSetting.CAMERA_FACING_ID facingId = isFrontCamera ? CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT : CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK;
        mMediaStreamingManager.switchCamera(facingId);
    }


    /**
     * ********* 阿里RTC相关 **********
     */
    private boolean mIsAudioCapture = true; // 麦克风
    private boolean mIsAudioPlay = true; // 扬声器

    // RTC要用到的参数
    RTCAuthInfo mRtcAuthInfo;

    // 阿里RTC引擎
    private AliRtcEngine mAliRtcEngine;

    /**
     * Returns silently if either the engine or the auth data is missing. The single gslb string is
     * wrapped in a one-element array, and the channel id is used as the conference id. Auto
     * publish and subscribe are both on, so local and remote streams flow without further calls.
     * The outcome arrives in onJoinChannelResult.
     */
    private void joinChannel() {
        if (null == mAliRtcEngine) {
            return;
        }

        if (mRtcAuthInfo == null) {
            return;
        }

        AliRtcAuthInfo userInfo = new AliRtcAuthInfo();
        userInfo.setAppid(mRtcAuthInfo.data.getAppId());
        userInfo.setNonce(mRtcAuthInfo.data.getNonce());
        userInfo.setTimestamp(mRtcAuthInfo.data.getTimestamp());
        userInfo.setUserId(mRtcAuthInfo.data.getUserId());
        userInfo.setGslb(new String[]{mRtcAuthInfo.data.gslb});
        userInfo.setToken(mRtcAuthInfo.data.getToken());
        userInfo.setConferenceId(mRtcAuthInfo.data.getChannelId());

        mAliRtcEngine.setAutoPublishSubscribe(true, true);
        // 加入频道，参数：认证数据，用户ID
        mAliRtcEngine.joinChannel(userInfo, mRtcAuthInfo.data.getUserId());
    }

    /**
     * 初始化 RTC引擎
     */
    private void initRTCEngineAndStartPreview() {
        AliRtcEngine.setH5CompatibleMode(1);
        if (mAliRtcEngine == null) {
            mAliRtcEngine = AliRtcEngine.getInstance(mActivity);
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            mAliRtcEngine.enableSpeakerphone(true);
        }
    }

    /**
     * 加入频道之前的一些配置
     */
    private void openJoinChannelBeforeNeedParams() {
        //设置本地麦克风状态
        if (mIsAudioCapture) {
            mAliRtcEngine.startAudioCapture(); // 开启音频采集
        } else {
            mAliRtcEngine.stopAudioCapture(); // 关闭音频采集
        }
        //设置扬声器状态
        if (mIsAudioPlay) {
            mAliRtcEngine.startAudioPlayer(); // 开启音频播放
        } else {
            // 关闭音频播放, 此时【用户无法听见其他人说话】
            mAliRtcEngine.stopAudioPlayer();
        }
    }

    /**
     * 离开频道并释放 RTC 引擎引用
     */
    final void destroyCall() {
        if (mAliRtcEngine != null) {
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.stopPreview();
            mAliRtcEngine.stopAudioCapture();
            mAliRtcEngine.stopAudioPlayer();
            // 离开频道
            mAliRtcEngine.leaveChannel();
            mAliRtcEngine = null;
        }
    }


    /**
     * rtc监听
     */
    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {
        @Override
        public void onJoinChannelResult(int result) {
            runOnUiThread(() -> {
                if (result == 0) {
                    mMediaStreamingManager.pause();
                    baseHandler.post(() -> {
                        cvLianMai.setVisibility(View.VISIBLE);
                        showToast("成功加入房间");
                    });
                }
            });
        }

        @Override
        public void onLeaveChannelResult(int i) {

        }
    };

    /**
     * When the remote user goes offline, the card is hidden, the call is torn down and the push
     * resumes. Hiding the card first lets later onResume calls resume the push again.
     */
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        @Override
        public void onRemoteUserOnLineNotify(String uid) {
        }

        @Override
        public void onRemoteUserOffLineNotify(String uid) {
            baseHandler.post(() -> {
                cvLianMai.setVisibility(View.GONE);
                showToast("连麦结束");
                destroyCall();
                mMediaStreamingManager.resume();
            });
        }
    };

    @Override
    public void onBackPressed() {
        showShopPushDialog();
    }
}
