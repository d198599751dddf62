/*
 * Runs one side of a one-to-one voice call. It reads the caller flag, auth data and both users
 * from the launching Intent, sets up the RTC engine for audio only, and either joins the channel
 * at once (caller) or waits for the answer tap (callee). The join-result callback starts a
 * foreground service and, for the caller, sends a call request over the shared WebSocket client.
 * Engine callbacks post their view work to the UI thread. A Timer writes elapsed time into
 * tvCallTime, and destroyCall releases the service and engine on hang-up, remote exit or destroy.
 */
package com.aliyun.rtcdemo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.aliyun.rtcdemo.bean.RTCAuthInfo;
import com.aliyun.rtcdemo.service.ForegroundService;
import com.aliyun.rtcdemo.utils.AppUtils;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.LoginUser;
import com.ralrobex.tvstationproject.service.VoiceCallService;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.MyWSClient;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

public class WkxRtcChatActivity extends BaseActivity {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_call_time)
    TextView tvCallTime;
    @BindView(R.id.iv_call_type)
    ImageView ivCallType;
    @BindView(R.id.tv_call_type)
    TextView tvCallType;
    @BindView(R.id.tv_call_end)
    TextView tvCallEnd;
    @BindView(R.id.relative_surface_view)
    RelativeLayout relativeSurfaceView;
    @BindView(R.id.chart_parent)
    RelativeLayout chartParent;
    @BindView(R.id.relative_action_off)
    RelativeLayout relativeActionOff;
    @BindView(R.id.relative_action_answer)
    RelativeLayout relativeActionAnswer;
    // if mIsMain == true , you are the one who call the another,other wise not.
    boolean mIsMain;
    /**
     * Server-issued credentials whose data fields fill AliRtcAuthInfo in joinChannel; its user id
     * is also passed as the display name on join.
     */
    RTCAuthInfo mRtcAuthInfo;
    /**
     * The other party when this side calls: shown in the caller UI and sent as calledUserId in the
     * call request.
     */
    LoginUser mUser;
    /**
     * The calling user, shown on the callee's screen instead of mUser.
     */
    private LoginUser mainUser;
    /**
     * Kept so the foreground service receives the same extras this activity was started with.
     */
    Bundle mBundle;
    /**
     * Null until both audio permissions pass, and set back to null by destroyCall, so every use
     * checks it first.
     */
    private AliRtcEngine mAliRtcEngine;
    //是否授予权限
    private boolean mGrantPermission;
    //是否采集音频
    private final boolean mIsAudioCapture = true;
    //是否播放
    private final boolean mIsAudioPlay = true;
    /**
     * Created on the first successful join and then reused, so a repeated join result restarts the
     * same service.
     */
    Intent mForeServiceIntent;
    private Timer mTimer;
    private TimerTask mTask;
    /**
     * Elapsed whole seconds, changed and read only on the Timer thread.
     */
    int currentPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wkxrtc_activity_chat);
        ButterKnife.bind(this);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Intent data must be read before initView, because initUi branches on mIsMain and reads
        // mUser or mainUser.
        getIntentData();
        initView();
        // The engine must exist before the next two calls; both return early when it is null, e.g.
        // after a permission was refused.
        initRTCEngineAndStartPreview();
        openJoinChannelBeforeNeedParams();
        if (mIsMain) {
            joinChannel();
        }
        initTimer();
    }

    /**
     * The count starts when the screen opens, with the first tick after one second and one tick
     * per second after that.
     */
    private void initTimer() {
        mTimer = new Timer();
        currentPro = 0;
        mTask = new TimerTask() {
            @Override
            public void run() {
                currentPro++;
                // For 125 seconds, b is 2 and c is 5, so the label becomes handNumber(2) + ":" +
                // handNumber(5); the text is posted because TimerTask runs on the Timer's own
                // thread.
                int b = currentPro / 60;
                int c = currentPro % 60;
                baseHandler.post(() -> tvCallTime.setText(StringUtlis.handNumber(b) + ":" + StringUtlis.handNumber(c)));
            }
        };
        mTimer.schedule(mTask, 1000, 1000);
    }



    private void getIntentData() {
        mBundle = getIntent().getExtras();
        // A missing flag defaults to false, so the screen then acts as the callee.
        mIsMain = mBundle.getBoolean("mIsMain", false);
        mRtcAuthInfo = (RTCAuthInfo) mBundle.getSerializable("rtcAuthInfo");
        mUser = (LoginUser) mBundle.getSerializable("loginUser");
        mainUser = (LoginUser) mBundle.getSerializable("mainUser");
    }

    private void initView() {
        initUi();
    }

    private void initRTCEngineAndStartPreview() {
        // checkPermission returns true for a permission that is not granted, so this branch runs
        // when either audio permission is missing.
        if (checkPermission(Manifest.permission.RECORD_AUDIO) || checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS)) {
            Toast.makeText(getApplicationContext(), "需要开启权限才可进行观看", Toast.LENGTH_SHORT).show();
            mGrantPermission = false;
            return;
        }
        mGrantPermission = true;
        // The null guard keeps a repeated call from registering listeners on an engine that
        // already exists.
        if (mAliRtcEngine == null) {
            mAliRtcEngine = AliRtcEngine.getInstance(getApplicationContext());
            mAliRtcEngine.setRtcEngineEventListener(mEventListener);
            mAliRtcEngine.setRtcEngineNotify(mEngineNotify);
            // 不推送本地摄像头流
            mAliRtcEngine.configLocalCameraPublish(false);
            // 设置音频前设置是否使用外放，true：使用外放
            mAliRtcEngine.enableSpeakerphone(true);

        }

    }

    // 进入Channel之前需要设置参数，必须在joinConference前设置。设置内部采集或渲染
    private void openJoinChannelBeforeNeedParams() {
        // 未授权时引擎未创建
        if (mAliRtcEngine == null) {
            return;
        }
        if (mIsAudioCapture) {
            // 开始音频采集
            mAliRtcEngine.startAudioCapture();
        }
        if (mIsAudioPlay) {
            // 开始音频播放
            mAliRtcEngine.startAudioPlayer();
        }
    }

    /**
     * Returns true when the permission is not granted; a RuntimeException thrown by the check is
     * also treated as not granted.
     */
    private boolean checkPermission(String permission) {
        try {
            return ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /**
     * Called in onCreate for the caller and from the answer tap for the callee; the gslb value is
     * wrapped as a one-element array.
     */
    private void joinChannel() {
        if (mAliRtcEngine == null) {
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

        // Set before joinChannel so it applies to this join.
        mAliRtcEngine.setAutoPublish(true, true);
        mAliRtcEngine.joinChannel(userInfo, mRtcAuthInfo.data.getUserId());
    }
    // region join回调

    private AliRtcEngineEventListener mEventListener = new AliRtcEngineEventListener() {

        @Override
        public void onJoinChannelResult(final int result) {
            // Result 0 is success; any other value shows a network toast and closes the screen.
            runOnUiThread(() -> {
                if (result == 0) {
                    // 音频前台服务
                    if (mForeServiceIntent == null) {
                        mForeServiceIntent =
                                new Intent(getApplicationContext(), ForegroundService.class);
                        mForeServiceIntent.putExtras(mBundle);
                    }
                    startService(mForeServiceIntent);
                    // The caller sends the request only after its own join succeeded, so the other
                    // side is signalled once this side is in the channel.
                    if (mIsMain) {
                        MyWSClient webSocketClient = VoiceCallService.getMyWSClient();
                        if (webSocketClient != null && webSocketClient.isOpen()) {
                            Map<String, String> params = new HashMap<>();
                            params.put("handler", "callHandler");
                            params.put("calledUserId", mUser.getId());
                            // Produces a JSON object with the keys handler and calledUserId, e.g.
                            // handler set to callHandler and calledUserId set to the callee's id.
                            String paramsStr= new JSONObject(params).toString();
                            webSocketClient.sendMsg(paramsStr);
                        } else {
                            // With no open socket the call cannot be signalled; confirming closes
                            // the screen, cancelling leaves it open.
                            new android.support.v7.app.AlertDialog.Builder(mActivity)
                                    .setMessage("语音通道无法连接，请退出程序后重试")
                                    .setPositiveButton("确认", (dialog, which) -> {
                                        finish();
                                    })
                                    .setNegativeButton("取消",null)
                                    .show();
                        }
                    }else {
                        // The callee has joined at this point, so the answer button is swapped for
                        // the hang-up button.
                        relativeActionOff.setVisibility(View.VISIBLE);
                        relativeActionAnswer.setVisibility(View.GONE);
                    }
                } else {
                    showToast("语音通话失败，请检查网络");
                    finish();
                }
            });
        }

        @Override
        public void onLeaveChannelResult(int i) {

        }

        @Override
        public void onPublishResult(int result, String rtsUrl) {

        }

        @Override
        public void onUnpublishResult(int result) {

        }

        /**
         * @param uid     用户身份标识
         * @param result  订阅结果
         * @param videoTrack 视频轨道
         * @param audioTrack 音频轨道
         */
        @Override
        public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack, AliRtcEngine.AliRtcAudioTrack audioTrack) {
            // Failed subscriptions leave the display as it was.
            if (result == 0) {
                // 订阅成功

                updateRemoteDisplay(uid, audioTrack, videoTrack);
            }
        }

        @Override
        public void onUnsubscribeResult(int result, String s) {
            // An unsubscribe is reported as having no audio and no video track.
            updateRemoteDisplay(s, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo,
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        }

        /**
         * 当本地或网络侧网络质量发生变化时调用。只根据上行网络质量提示用户。
         *
         * @param userId         用户ID
         * @param upQuality      上行表示本地用户上行网络质量
         * @param downQuality    下行表示本地用户下行网络质量
         */
        @Override
        public void onNetworkQualityChanged(String userId,
                                            AliRtcEngine.AliRtcNetworkQuality upQuality,
                                            AliRtcEngine.AliRtcNetworkQuality downQuality) {
            // Only the uplink quality drives prompts, compared as int values.
            int iUpQuality = upQuality.getValue();
            AliRtcEngine.AliRtcNetworkQuality.Network_Poor.getValue();
            int iNetworkBad = AliRtcEngine.AliRtcNetworkQuality.Network_Bad.getValue();
            int iNetworkVeryBad = AliRtcEngine.AliRtcNetworkQuality.Network_VeryBad.getValue();
            int iNetworkFailed = AliRtcEngine.AliRtcNetworkQuality.Network_Disconnected.getValue();
            // Bad and VeryBad only show toasts, Disconnected asks whether to close the screen, and
            // any other value shows nothing.
            baseHandler.post(() -> {
                if (iNetworkBad == iUpQuality) {
                    showToast( "网络连接差");
                } else if (iNetworkVeryBad == iUpQuality) {
                    showToast("网络连接很差");
                } else if (iNetworkFailed == iUpQuality) {
                    new android.support.v7.app.AlertDialog.Builder(mActivity)
                            .setMessage("已断开网络连接,请检查网络后重试。")
                            .setPositiveButton("确认", (dialog, which) -> {
                                finish();
                            })
                            .setNegativeButton("取消",null)
                            .show();
                }
            });
        }

        @Override
        public void onOccurWarning(int warn) {

        }

        // 发生错误抛出code以及回调消息
        @Override
        public void onOccurError(int error) {
            // 用于处理哪些error需要通过提示框提醒用户并退出
            processOccurError(error);
        }

        @Override
        public void onConnectionLost() {
            // 网络连接丢失

        }

        // 网络重新连接之前的回调
        @Override
        public void onTryToReconnect() {
            // 尝试重新连接

        }

        @Override
        public void onConnectionRecovery() {
            // 网络连接恢复

        }
    };

    // endregion

    // region 主通道回调监听
    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {

        /**
         * 远端user取消Publish的时候会触发该回调
         * @param aliRtcEngine 引擎
         * @param s 远端userId
         */

        @Override
        public void onRemoteUserUnPublish(AliRtcEngine aliRtcEngine, String s) {
            // A remote unpublish is handled like an unsubscribe: no audio and no video track.
            updateRemoteDisplay(s, AliRtcEngine.AliRtcAudioTrack.AliRtcAudioTrackNo,
                    AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo);
        }

        @Override
        public void onRemoteUserOnLineNotify(String s) {
            // add remote user
            addRemoteUser(s);
        }

        @Override
        public void onRemoteUserOffLineNotify(String s) {
            // Any remote user going offline ends the call from this side once the dialog is
            // confirmed.
            removeRemoteUser(s);
        }

        @Override
        public void onRemoteTrackAvailableNotify(String s, AliRtcEngine.AliRtcAudioTrack aliRtcAudioTrack, AliRtcEngine.AliRtcVideoTrack aliRtcVideoTrack) {
            updateRemoteDisplay(s, aliRtcAudioTrack, aliRtcVideoTrack);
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

    // region ui控件相关
    private void addRemoteUser(final String uid) {
        baseHandler.post(() -> {
            // Only the caller hides its waiting text here; the callee hid it already in initUi.
            if (mIsMain) {
                tvCallType.setVisibility(View.GONE);
                if (mAliRtcEngine == null) {
                    return;
                }
                mAliRtcEngine.getUserInfo(uid);
            }
        });
    }

    private void removeRemoteUser(final String uid) {
        baseHandler.post(() -> {
            // Confirming releases the service and engine and finishes; cancelling keeps the screen
            // open with the engine still in the channel.
            new android.support.v7.app.AlertDialog.Builder(mActivity)
                    .setMessage("对方已退出语音聊天，点击确认后退出")
                    .setPositiveButton("确认", (dialog, which) -> {
                        destroyCall();
                        finish();
                    })
                    .setNegativeButton("取消",null)
                    .show();

        });
    }

    // 更新用户ui
    final void updateRemoteDisplay(String uid,AliRtcEngine.AliRtcAudioTrack audioTrack,AliRtcEngine.AliRtcVideoTrack videoTrack) {

    }

    final void processOccurError(int error) {
        // 这两个错误码需要提示用户退出房间
        if (error == 16908812 || error == 33620229) {
            noSessionExit(error);
        }
    }

    private void noSessionExit(int error) {
        // The dialog is built on the UI thread; its title shows the raw error code.
        runOnUiThread(() -> new AlertDialog.Builder(WkxRtcChatActivity.this)
                .setTitle("ErrorCode : " + error)
                .setMessage("网络超时，请退出房间")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                })
                .create().show());
    }

    private void initUi() {
        // The caller sees the callee's profile and a hang-up button; the callee sees the caller's
        // profile and an answer button.
        if (mIsMain) {
            ImageLoader.loadImageUrl(mActivity, mUser.getAvatar(), profileImage);
            tvUserName.setText(mUser.getUsername());
            tvCallType.setText("正在等待对方接听...");
            relativeActionOff.setVisibility(View.VISIBLE);
            relativeActionAnswer.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageUrl(mActivity, mainUser.getAvatar(), profileImage);
            tvUserName.setText(mainUser.getUsername());
            tvCallType.setVisibility(View.GONE);
            relativeActionOff.setVisibility(View.GONE);
            relativeActionAnswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroyCall may already have run from a hang-up or remote exit; its guards on the
        // service state and the nulled engine make a second run do nothing.
        destroyCall();
        // Both the Timer and its task are cancelled and cleared so no tick posts to the closed
        // screen.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null){
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * 释放SDK资源
     */
    private void destroyCall() {
        // 终止音频服务
        if (mForeServiceIntent != null
                && AppUtils.isServiceRunning(getApplicationContext(),
                ForegroundService.class.getName())) {
            // Stopped only while the service is still running and an intent was created by a
            // successful join.
            stopService(mForeServiceIntent);
        }
        // 注销回调并离开频道
        if (mAliRtcEngine != null) {
            // Callbacks are detached before leaving so later engine events do not reach this
            // screen.
            mAliRtcEngine.setRtcEngineNotify(null);
            mAliRtcEngine.setRtcEngineEventListener(null);
            mAliRtcEngine.stopPreview();
            mAliRtcEngine.leaveChannel();
            // Clearing the field makes joinChannel, addRemoteUser and later destroyCall calls skip
            // the engine.
            mAliRtcEngine = null;
        }

    }

    /**
     * The two buttons are never visible at once: initUi and the join result choose which one
     * shows.
     */
    @OnClick({R.id.relative_action_off, R.id.relative_action_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_action_off:
                offCall();
                break;
            case R.id.relative_action_answer:
                answerCall();
                break;
        }
    }

    //挂断电话
    private void offCall() {
        // Releases the service and engine before finishing, the same cleanup onDestroy then
        // repeats.
        destroyCall();
        showToast("已退出聊天");
        finish();
    }

    //接听电话
    private void answerCall() {
        // Joins with the stored credentials; the join-result callback then hides the answer button
        // and shows the hang-up button.
        joinChannel();
    }

}
