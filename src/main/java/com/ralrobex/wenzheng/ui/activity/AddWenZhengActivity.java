/*
 * Android form for filing an appeal: it collects a title, content, a department picked in another
 * screen, a type picked from a popup, an optional location fix and picked images, a video or audio
 * clips. Submitting runs the uploads as a chain: a video is sent through the Alibaba VOD SDK, then
 * the audio, then the images, and finally the record is posted as JSON. Each stage stores its
 * server result in a field (videoId, audioResult, imgResult) that pushData reads at the end. A
 * record passed in the intent turns the submission into an edit of that record.
 */
package com.ralrobex.wenzheng.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.amap.api.location.AMapLocation;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ChooseImageVideoModel;
import com.ralrobex.tvstationproject.ui.view.MyGridView;
import com.ralrobex.tvstationproject.ui.window.ListChooseWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.LocationUtils;
import com.ralrobex.tvstationproject.utils.PictureUtils;
import com.ralrobex.wenzheng.model.AskPolitics;
import com.ralrobex.wenzheng.model.BuMenEntity;
import com.ralrobex.wenzheng.ui.adapter.IVSAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 问政申报
 */
public class AddWenZhengActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.et_sq_title)
    EditText etSqTitle;
    @BindView(R.id.et_sq_content)
    EditText etSqContent;
    @BindView(R.id.text_sq_department)
    TextView textSqDepartment;
    /**
     * Attachments shown in the grid; the type codes used here are 0 image, 1 video, 4 audio. Items
     * whose isNet() is true are never uploaded again, and pushData keeps their image paths when
     * editing.
     */
    private List<ChooseImageVideoModel> mList = new ArrayList<>();
    @BindView(R.id.grid_view)
    MyGridView gridView;
    private IVSAdapter mAdapter;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(com.luck.picture.lib.R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.iv_lu_yin)
    ImageView ivLuYin;
    private LocationUtils locationUtils;
    private AMapLocation mLocation;
    @BindView(R.id.text_sq_type)
    TextView textSqType;
    /**
     * The chosen list position maps to tsType as position + 1, so "投诉" is 1, "咨询" is 2 and "建议" is
     * 3.
     */
    private List<String> tsTypeList = Arrays.asList("投诉", "咨询", "建议");
    private ListChooseWindow listChooseWindow;
    /**
     * Defaults to 1 when the user never opens the type popup.
     */
    private int tsType = 1;
    private BuMenEntity buMenEntity;
    private String videoPath;
    /**
     * Read from the "data" intent extra; when non-null, pushData updates this object instead of
     * building a new one.
     */
    private AskPolitics dataEntity;
    /**
     * videoId, audioResult and imgResult are outputs of the upload stages, cleared at the start of
     * every commit.
     */
    private String videoId;
    private String requestId;
    private String audioPath;
    private String audioResult;
    private List<String> imageList;
    private String imgResult;
    /**
     * Upper bound on images across all picks, enforced by choosePhoto.
     */
    private final int imageMaxCount = 8;
    /**
     * Shows video upload progress on a 0 to 1000 scale and cannot be cancelled by the user.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wen_zheng);
        ButterKnife.bind(this);
        // initView must run first because initListener registers on locationUtils and
        // listChooseWindow, which initView creates; the other order would throw a
        // NullPointerException.
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // The shared LocationUtils outlives this screen, so it stops and lets go of the listener.
        locationUtils.stopLocation();
        locationUtils.setOnLocationListener(null);
        super.onDestroy();
    }

    private void initListener() {
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onReceiveLocation(AMapLocation location) {
                // The fix is kept so pushData can send its latitude, longitude and region text.
                mLocation = location;
                String str = location.getProvince() + location.getCity() + location.getDistrict();
                textLocation.setText(str);
                ivLocation.setImageResource(R.drawable.ic_location_on_blue);
            }

            @Override
            public void onConnectHotSpotMessage(String msg, int i) {

            }
        });
        listChooseWindow.setOnSelectorDataListener((data, position) -> {
            // Converts the zero-based popup position into the 1-based type code that pushData
            // sends.
            tsType = position + 1;
            textSqType.setText(data);
        });
    }

    private void initView() {
        dataEntity = (AskPolitics) getIntent().getSerializableExtra("data");
        // 设置标题
        baseTitleName.setText("诉求申报");
        baseTitleRightText.setText("完成");
        baseTitleRightText.setVisibility(View.VISIBLE);
        mAdapter = new IVSAdapter(mActivity, mList, R.layout.wz_image_item_layout);
        gridView.setAdapter(mAdapter);
        locationUtils = LocationUtils.getInstance(mActivity);
        // Starts a location request at once; the result arrives later through the listener set in
        // initListener.
        locationUtils.startLocation();
        listChooseWindow = new ListChooseWindow(mActivity, "投诉类型");
        listChooseWindow.setData(tsTypeList);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传提示");
        progressDialog.setMessage("当前上传进度:");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return another result code and leave the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 101 is the request code used when opening ChooseSqBmActivity in onViewClicked.
                case 101:// 选择申请部门
                    buMenEntity = (BuMenEntity) data.getSerializableExtra("data");
                    textSqDepartment.setText(buMenEntity.getName());
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> tempList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : tempList) {
                        String path = media.getPath();
                        path = getRealPath(path);
                        // Library mime type 1 becomes model type 0 and type 2 becomes model type
                        // 1; any other type is dropped without notice.
                        if (media.getMimeType() == 1) {// 图片
                            mList.add(new ChooseImageVideoModel(path, 0));
                        } else if (media.getMimeType() == 2) {// 视频
                            mList.add(new ChooseImageVideoModel(path, 1));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                case PictureUtils.CHOOSE_AUDIO:
                    // 录音选择结果回调
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : mediaList) {
                        String path = media.getPath();
                        // Audio paths are stored as returned, with no getRealPath conversion,
                        // under model type 4.
                        mList.add(new ChooseImageVideoModel(path, 4));
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation dialog as the title back icon, so the form is
        // never dropped without asking.
        close();
    }

    @OnClick({R.id.base_title_icon, R.id.base_title_right_text, R.id.iv_lu_yin, com.luck.picture.lib.R.id.iv_photo, R.id.linear_choose_sq_type, R.id.text_location, R.id.iv_video, R.id.text_sq_department})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_choose_sq_type:
                listChooseWindow.showWindow(view);
                break;
            case R.id.text_location:
                location();
                break;
            case R.id.base_title_icon:
                close();
                break;
            case R.id.iv_video:
                PictureUtils.chooseSingleVideo(mActivity);
                break;
            case R.id.iv_lu_yin:
                PictureUtils.chooseSingleAudio(mActivity);
                break;
            case R.id.base_title_right_text:
                commit();
                break;
            case com.luck.picture.lib.R.id.iv_photo:
                choosePhoto();
                break;
            case R.id.text_sq_department:
                startActivityForResult(new Intent(mActivity, ChooseSqBmActivity.class), 101);
                break;
        }
    }

    /**
     * The location label acts as a toggle: with no fix it asks for one again, and with a fix it
     * offers to remove it.
     */
    private void location() {
        if (mLocation == null) {
            locationUtils.startLocation();
        } else {
            new AlertDialog.Builder(mActivity)
                    .setMessage("确认要删除地址信息吗？")
                    .setPositiveButton("确认", (dialogInterface, i) -> clearLocation())
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    private void clearLocation() {
        // With mLocation null, pushData leaves latitude, longitude and location unset on the
        // record.
        mLocation = null;
        textLocation.setText("");
        ivLocation.setImageResource(R.drawable.ic_location_on_gray);
    }

    private void close() {
        new AlertDialog.Builder(mActivity)
                .setMessage("退出后信息将不会保存，是否继续退出")
                .setPositiveButton("确认", (dialogInterface, i) -> finish())
                .setNegativeButton("取消", null)
                .show();
    }

    private void choosePhoto() {
        // Only images count toward the limit; for example 3 picked images leave 8 - 3 = 5 more
        // picks, whatever videos or audio are present.
        int count = 0;
        for (ChooseImageVideoModel item : mList) {
            if (item.getType() == 0) {// 图片
                count++;
            }
        }

        PictureUtils.chooseMorePhoto(mActivity, imageMaxCount - count);
    }

    private void commit() {
        String title = etSqTitle.getText().toString();
        String describe = etSqContent.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("标题不能为空");
            return;
        }

        if (TextUtils.isEmpty(describe)) {
            showToast("内容不能为空");
            return;
        }

        if (buMenEntity == null) {
            showToast("部门不能为空");
            return;
        }

        // Per-submission state is rebuilt here so a repeated tap starts from fresh values rather
        // than results left by an earlier attempt.
        imageList = new ArrayList<>();
        videoPath = null;
        audioPath = null;
        videoId = null;
        audioResult = null;
        imgResult = null;
        // 0 图片 1 视频 4 录音
        if (mList.size() > 0) {
            // Only local items are collected; if several videos or audio clips are present, the
            // last one in list order wins.
            for (ChooseImageVideoModel item : mList) {
                if (!item.isNet()) {
                    if (item.getType() == 0) {
                        imageList.add(item.getPath());
                    } else if (item.getType() == 1) {
                        videoPath = item.getPath();
                    } else if (item.getType() == 4) {
                        audioPath = item.getPath();
                    }
                }
            }
        }

        // Picks where the chain starts: pushVideo then continues through uploadAudio, uploadImg
        // and pushData, and each stage skips ahead when it has no file. For example, with one
        // audio and two images the path is uploadAudio, uploadImg, pushData.
        if (!TextUtils.isEmpty(videoPath)) {
            pushVideo();
        } else if (!TextUtils.isEmpty(audioPath)) {
            showDialog("正在上传其他附件");
            uploadAudio();
        } else if (imageList != null && imageList.size() > 0) {
            showDialog("正在上传其他附件");
            uploadImg();
        } else {
            showDialog("正在上传");
            pushData();
        }
    }

    private void pushVideo() {
        // The title is read again because this stage needs it as the VOD title; commit has already
        // rejected an empty one.
        String videoTitle = etSqTitle.getText().toString();

        if (TextUtils.isEmpty(videoTitle)) {
            showToast("视频标题不能为空");
            return;
        }

        showToast("正在准备上传");

        Map<String, String> params = new HashMap<>();
        params.put("fileName", videoPath);
        params.put("title", videoTitle);
        params.put("type", "ask");
        // The request asks the backend for upload credentials for this file, with type "ask" and
        // the form title.
        String url = "https://dcdn.station.example/jeecg-boot/vod/createUploadVideo" + joinParams(params);
        HttpUtils.getInstance().GET(mActivity, url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The backend's result object supplies the videoId that pushData later stores as
                // the video URL, plus the address and auth that pushAli hands to the SDK.
                JSONObject result = response.optJSONObject("result");
                requestId = result.optString("requestId");
                videoId = result.optString("videoId");
                String address = result.optString("uploadAddress");
                String auth = result.optString("uploadAuth");
                pushAli(auth, address);
            }

            @Override
            public void onError(Request req, int statusCode, Exception e) {
                // On failure only a toast appears; no dialog is open at this stage, and the user
                // can tap submit again.
                showToast("短视频上传失败请重新上传");
            }
        });
    }

    private void pushAli(final String auth, final String address) {
        progressDialog.show();
        // A max of 1000 gives per-mille resolution to the progress bar.
        progressDialog.setMax(1000);
        progressDialog.setProgress(0);

        // A new SDK client is built for each upload and set up by init before the file is added
        // and started.
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback util = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // The completion work runs through baseHandler after 100 ms; it fills the bar,
                // swaps the progress dialog for the busy dialog and continues the chain with
                // uploadAudio.
                baseHandler.postDelayed(() -> {
                    progressDialog.setProgress(1000);
                    progressDialog.dismiss();
                    showDialog("正在上传其他内容");
                    uploadAudio();
                }, 100);
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                // The chain stops here, so no record is posted after a failed video upload.
                progressDialog.hide();
                showToast("短视频上传失败请重新上传");
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // Example: 2,500,000 of 10,000,000 bytes gives 0.25, then 250 on the 1000 scale.
                // If totalSize were 0, the ratio is NaN and the int cast yields 0.
                double i = (double) uploadedSize / (double) totalSize;
                i = 1000 * i;
                progressDialog.setProgress((int) i);
            }

            @Override
            public void onUploadTokenExpired() {

            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // The SDK receives the auth and address from createUploadVideo for the started
                // file; they are tied to that one file.
                uploader.setUploadAuthAndAddress(uploadFileInfo, auth, address);
            }
        };
        uploader.init(util);
        String videoTitle = etSqTitle.getText().toString();
        VodInfo vodInfo = new VodInfo();
        // The VOD title is a fixed string, while the user's title goes into the description.
        vodInfo.setTitle("视频标题");
        vodInfo.setDesc(videoTitle);
        uploader.addFile(videoPath, vodInfo);
        uploader.start();
    }

    // 1. 现将所有媒体文件上传 2. 再请求接口
    private void uploadImg() {
        if (imageList != null && imageList.size() > 0) {
            // All local images go in one multipart request under the field "file", and the
            // server's "result" string is stored as-is.
            HttpUtils.getInstance().upLoadFile(mActivity, null, "https://dcdn.station.example/jeecg-boot/api/upload/aliImgs", "file", imageList, new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    imgResult = response.optString("result");
                    pushData();
                }

                @Override
                public void onError(Request req, int statusCode, Exception e) {
                    // On error the busy dialog closes and the chain ends without posting the
                    // record.
                    hideDialog();
                }
            });
        } else {
            pushData();
        }
    }

    /**
     * Audio is sent through HttpUtils.upLoadVideo as a single file to the same upload endpoint as
     * the images; on success it moves on to uploadImg.
     */
    final void uploadAudio() {
        if (!TextUtils.isEmpty(audioPath)) {
            HttpUtils.getInstance().upLoadVideo(mActivity, null, "https://dcdn.station.example/jeecg-boot/api/upload/aliImgs", "file", audioPath, new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    audioResult = response.optString("result");
                    uploadImg();
                }

                @Override
                public void onError(Request req, int statusCode, Exception e) {
                    hideDialog();
                }
            });
        } else {
            uploadImg();
        }
    }

    private void pushData() {
        String title = etSqTitle.getText().toString();
        String describe = etSqContent.getText().toString();

        AskPolitics askPolitics;
        // When editing, previously uploaded image paths are written first, each followed by a
        // comma, and the new upload result is appended. For example, existing "a" and "b" plus a
        // new result "c" give "a,b,c"; with no new images the value is "a,b,".
        if (dataEntity != null) {// 编辑
            askPolitics = dataEntity;
            StringBuilder strBuilder = new StringBuilder();
            for (ChooseImageVideoModel item : mList) {
                if (item.isNet() && item.getType() == 0) {// 网上图片
                    strBuilder.append(item.getPath());
                    strBuilder.append(",");
                }
            }
            String str = strBuilder.toString();
            askPolitics.setAskImgs(str + (TextUtils.isEmpty(imgResult) ? "" : imgResult));
            // Video precedence: a freshly uploaded videoId wins; otherwise an empty value is sent
            // if the adapter reports the stored video deleted, or else the record keeps its
            // existing value.
            if (!TextUtils.isEmpty(videoId)) {
                askPolitics.setVideoUrl(videoId);
            } else {
                if (mAdapter.isNetVideoDelete()) {
                    askPolitics.setVideoUrl("");
                } else {
                    askPolitics.setVideoUrl(dataEntity.getVideoUrl());
                }
            }
        } else {
            // A new record leaves the image and video fields unset when nothing was uploaded.
            askPolitics = new AskPolitics();
            if (!TextUtils.isEmpty(imgResult)) {
                askPolitics.setAskImgs(imgResult);
            }
            if (!TextUtils.isEmpty(videoId)) {
                askPolitics.setVideoUrl(videoId);
            }
        }
        // The audio field changes only when a new clip was uploaded, so an edited record keeps its
        // old audio otherwise.
        if (!TextUtils.isEmpty(audioResult)) {
            askPolitics.setAudioUrl(audioResult);
        }
        askPolitics.setTitle(title);
        askPolitics.setContext(describe);
        // The type is sent as a string, "1" to "3".
        askPolitics.setType("" + tsType);
        // buMenEntity is non-null here because commit refuses to start the chain without a
        // department.
        askPolitics.setAskDeptId(buMenEntity.getId());
        askPolitics.setAskDeptName(buMenEntity.getName());
        if (mLocation != null) {
            String str = mLocation.getProvince() + mLocation.getCity() + mLocation.getDistrict();
            askPolitics.setLatitude(mLocation.getLatitude() + "");
            askPolitics.setLongitude(mLocation.getLongitude() + "");
            askPolitics.setLocation(str);
        }

        String url = "https://dcdn.station.example/jeecg-boot/askPolitics/askPolitics/add";

        // The record is serialised with fastjson as the request body. On success the dialog
        // closes, JiFenUtils.jiFenPost is called and the screen finishes; on error only the dialog
        // closes, so the filled form stays for another attempt.
        HttpUtils.getInstance().Post(mActivity, JSON.toJSONString(askPolitics), url, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                hideDialog();
                JiFenUtils.jiFenPost(mActivity);
                finish();
            }

            @Override
            public void onError(Request req, int statusCode, Exception e) {
                hideDialog();
            }
        });
    }
}
