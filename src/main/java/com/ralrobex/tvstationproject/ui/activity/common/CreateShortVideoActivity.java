/*
 * Creates and publishes a short video. The video path comes from the intent's "path" extra or from
 * a gallery pick, goes through getRealPath and is shown as a thumbnail. initData fetches the
 * video-type dictionary into dictEntityList and the TabChooseWindow. Publishing runs three steps
 * in order. First a GET to createUploadVideo returns the upload fields. Then pushAli sends the
 * file with the VOD upload client and shows progress on a 0–1000 scale. Finally, on success, a
 * POST to video/add registers videoId, the title and the chosen type value, awards points and
 * closes the screen.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.ui.window.TabChooseWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 创建短视频
 */
public class CreateShortVideoActivity extends BaseActivity {

    private String TAG = "CreateShortVideoActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.linear_choose_type)
    LinearLayout linearChooseType;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.relative_video)
    RelativeLayout relativeVideo;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.relative_bottom)
    RelativeLayout relativeBottom;


    /**
     * Set from the intent or from the picker, always after getRealPath; deleteVideo sets it back
     * to null.
     */
    private String videoPath;
    TabChooseWindow tabChooseWindow;

    @BindView(R.id.tv_video_type)
    TextView tvVideoType;
    // 字典列表
    List<DictEntity> dictEntityList;

    /**
     * Filled from the createUploadVideo response. videoId is read again in the upload-success step
     * to register the video.
     */
    private String requestId;	//上传音视频的请求id
    String videoId;	        //音视频ID
    /**
     * Also passed to pushAli as parameters. Those parameters shadow these fields inside the upload
     * callback but hold the same values.
     */
    private String uploadAddress;
    private String uploadAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_short_video);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    /**
     * Built in initView. It cannot be cancelled, so it stays up until the upload callback
     * dismisses or hides it.
     */
    ProgressDialog progressDialog;

    /**
     * 相关监听
     */
    private void initListener() {
        // 选择分类
        tabChooseWindow.setTabChooseWindowListener(position -> {
            // The position indexes dictEntityList, the same list handed to the window by setItem,
            // and its title becomes the label.
            DictEntity dictEntity = dictEntityList.get(position);
            tvVideoType.setText(dictEntity.getTitle());
        });

    }

    /**
     * 获取视频
     */
    private void initView() {
        // The preview area is shown and the thumbnail loaded only when the resulting path is
        // non-empty.
        videoPath = getIntent().getStringExtra("path");
        videoPath = getRealPath(videoPath);
        if (!TextUtils.isEmpty(videoPath)) {
            relativeVideo.setVisibility(View.VISIBLE);
            ImageLoader.loadImageFile(mActivity, videoPath, ivVideo);
        }
        // onCreate creates the window here before initListener attaches its listener; initData's
        // response fills its items later.
        tabChooseWindow = new TabChooseWindow(mActivity);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传提示");
        progressDialog.setMessage("当前上传进度:");
        progressDialog.setCancelable(false);

    }

    /**
     * 获取视频选项
     */
    private void initData() {

        HttpUtils.getInstance().GET(mActivity,"https://api.example/jeecg-boot/sys/dict/getDictItems/video_type",new HttpUtils.OnOkHttpCallback(){
            @Override
            public void onSuccess(JSONObject body) {
                // Parses the response's "result" field as the type list. On error only a log call
                // runs, so dictEntityList and the window stay unfilled.
                dictEntityList = JSON.parseArray(body.optString("result"), DictEntity.class);
                tabChooseWindow.setItem(dictEntityList);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                Log.e("","");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Only the first selected item of a CHOOSE_REQUEST result
        // replaces the current video.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia localMedia = selectList.get(0);
                relativeVideo.setVisibility(View.VISIBLE);
                videoPath = localMedia.getPath();
                videoPath = getRealPath(videoPath);
                ImageLoader.loadImageFile(mActivity, videoPath, ivVideo);
            }
        }
    }


    @OnClick({R.id.iv_back, R.id.linear_choose_type, R.id.tv_push, R.id.iv_delete, R.id.iv_play, R.id.iv_add_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                videoPlay();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_choose_type:
                tabChooseWindow.showWindow(view);
                break;
            case R.id.tv_push:
                pushVideo();
                break;
            case R.id.iv_delete:
                deleteVideo();
                break;
            case R.id.iv_add_video:
                // 添加视频
                addVideo();
                break;
        }
    }

    /**
     * 视频播放
     */
    private void videoPlay() {
        // Opens the current videoPath in the picker library's external video player.
        PictureSelector.create(mActivity).externalPictureVideo(videoPath);
    }

    /**
     * 先请求后台接口封装参数最后阿里接口上传文件封装好参数
     */
    private void pushVideo() {
        String content = editTitle.getText().toString();
        // A position of -1 means no type has been chosen yet, and an empty title also stops
        // publishing before any request is sent.
        if (tabChooseWindow.getPosition() == -1) {
            showToast("视频类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("视频标题不能为空");
            return;
        }
        showToast("正在准备上传");
        Map<String, String> params = new HashMap<>();
        // The local path is sent as the file name; the output of joinParams is appended straight
        // to the endpoint URL.
        params.put("fileName", videoPath);
        params.put("title", content);
        params.put("type", "video");

        HttpUtils.getInstance().GET(mActivity,"https://api.example/jeecg-boot/vod/createUploadVideo"+joinParams(params),new HttpUtils.OnOkHttpCallback(){
            @Override
            public void onSuccess(JSONObject body) {
                // optString yields an empty string for any field missing from the result object,
                // and the request flow goes on to pushAli directly.
                JSONObject jsonObject=body.optJSONObject("result");
                // 初始化参数
                 requestId = jsonObject.optString("requestId");	//上传音视频的请求id
                 videoId =  jsonObject.optString("videoId");	        //音视频ID
                 uploadAddress =  jsonObject.optString("uploadAddress");
                 uploadAuth =  jsonObject.optString("uploadAuth");
                 pushAli(uploadAuth, uploadAddress);
            }

            @Override
            public void onError(Request request, int code, Exception e) {

            }
        });
    }

    /**
     * 请求后台获取到参数后，上传阿里
     *
     * @param uploadAuth
     * @param uploadAddress
     */
    private void pushAli(String uploadAuth, String uploadAddress) {
        progressDialog.show();
        // A maximum of 1000 lets the bar show tenths of a percent; onUploadProgress scales to it.
        progressDialog.setMax(1000);
        progressDialog.setProgress(0);
        // A new client is made for each publish. The code calls init with the callback, then
        // addFile, then start.
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        //设置上传监听
        VODUploadCallback callback = new VODUploadCallback() {
            @Override  //上传成功
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                // The follow-up runs through baseHandler after 100 ms. It fills the bar, dismisses
                // it and shows a wait dialog while the video is registered.
                baseHandler.postDelayed(() -> {
                    progressDialog.setProgress(1000);
                    progressDialog.dismiss();
                    // 回调后台
                    showDialog("上传视频参数中...");
                    Map<String, String> params = new HashMap<>();
                    params.put("videoId", videoId);
                    params.put("name", editTitle.getText().toString());
                    // Sends the dictionary value, not the title, of the entry at the chosen index.
                    params.put("type", dictEntityList.get(tabChooseWindow.getPosition()).getValue());

                    HttpUtils.getInstance().Post(mActivity,params, "https://api.example/jeecg-boot/video/video/add",new HttpUtils.OnOkHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject body) {
                            hideDialog();
                            // 加积分
                            JiFenUtils.jiFenPost(mActivity);
                            finish();
                        }

                        @Override
                        public void onError(Request request, int code, Exception e) {
                            hideDialog();
                        }
                    });

                },100);
            }

            @Override  //上传失败
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                progressDialog.hide();
                showToast("短视频上传失败请重新上传");
            }

            @Override  //上传进度
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // Converts bytes to the 1000 scale. For example, 2,500,000 of 10,000,000 bytes
                // gives 0.25, then 250, so the bar shows 250 of 1000.
                double percent = uploadedSize / (double) totalSize;
                double num = percent * 1000 / 1;
                progressDialog.setProgress((int) num);
            }

            @Override  //过期
            public void onUploadTokenExpired() {

            }

            @Override  //重试
            public void onUploadRetry(String code, String message) {

            }

            @Override  //重试恢复
            public void onUploadRetryResume() {

            }

            @Override  //上传开始
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Hands the upload auth and address from createUploadVideo to the client for this
                // file when its upload starts.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);
        String content = editTitle.getText().toString();
        //配置上传的视频
        VodInfo vodInfo = new VodInfo();
        // The title is used for both the VOD title and the description.
        vodInfo.setTitle(content);
        vodInfo.setDesc(content);
        uploader.addFile(videoPath, vodInfo);
        //开始上传
        uploader.start();
    }

    /**
     * 添加视频（只能选择一个）
     */
    private void addVideo() {
        // Opens the gallery for one video between 10 and 60 seconds, with recording capped at 60
        // seconds. The pick returns through onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(mActivity).openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)// 是否单选模式
                .previewVideo(true)// 是否可预览视频
                .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用
                .videoMinSecond(10)// 显示多少秒以上的视频or音频也可适用
                .recordVideoSecond(60)//视频秒数录制
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 删除视频
     */
    private void deleteVideo() {
        // Clears the selection and hides the preview; iv_add_video can pick a new video.
        videoPath=null;
        relativeVideo.setVisibility(View.GONE);
    }
}
