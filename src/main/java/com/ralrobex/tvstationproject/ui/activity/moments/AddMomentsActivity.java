/*
 * Builds and sends a forum post from typed text, an optional set of images or a single video, and
 * an optional location fix. Picker results arrive in onActivityResult and go into mList, which the
 * grid adapter shows, while the location listener keeps the latest fix in mLocation and
 * putLocation copies it into each form sent. Without a video, commit sends the text and image
 * files in one multipart request. With a video, commit hands off to pushVideo, which asks the
 * server for upload credentials and a videoId; pushAli then uploads the file through the VOD
 * client and, once it succeeds, posts the videoId with the text to the same add endpoint.
 */
package com.ralrobex.tvstationproject.ui.activity.moments;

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
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.LocationUtils;
import com.ralrobex.tvstationproject.utils.PictureUtils;
import com.ralrobex.wenzheng.ui.adapter.IVSAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddMomentsActivity extends BaseActivity {

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.et_sq_title)
    EditText etSqTitle;
    @BindView(R.id.et_sq_content)
    EditText etSqContent;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.text_location)
    TextView textLocation;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    /**
     * Built once in initView and reused by each video upload; pushAli sets its range to 0–1000.
     */
    ProgressDialog progressDialog;

    private IVSAdapter mAdapter;
    /**
     * Selected media in pick order, where type 0 is an image and 1 a video; the adapter holds this
     * same list, so each change needs notifyDataSetChanged.
     */
    private List<ChooseImageVideoModel> mList = new ArrayList<>();

    private LocationUtils locationUtils;
    /**
     * Null means no fix has arrived yet or the user cleared it; putLocation sends location fields
     * only when this is set.
     */
    private AMapLocation mLocation;
    /**
     * Cap across all picks: choosePhoto passes only the room left, so the picker never brings the
     * total above nine.
     */
    private final int imageMaxCount = 9;

    /**
     * Set by commit just before pushVideo and read again by pushAli as the file to upload.
     */
    private String videoPath;
    private String requestId;//阿里视频请求id
    private String uploadAuth;
    private String uploadAddress;
    /**
     * Filled from the createUploadVideo response and read later in the upload-success callback, so
     * it must be set before pushAli starts.
     */
    String videoId;//上传视频id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_moments);
        ButterKnife.bind(this);
        // Order matters: initView creates locationUtils, which initListener then uses.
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
            public void onConnectHotSpotMessage(String s, int i) {
            }

            @Override
            public void onReceiveLocation(AMapLocation aMapLocation) {
                mLocation = aMapLocation;
                // The three parts are joined with no separator, and this label is also sent as the
                // "location" field.
                String tempAddress = aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict();
                textLocation.setText(tempAddress);

                // The blue icon marks a held fix; clearLocation turns it back to gray.
                ivLocation.setImageResource(R.drawable.ic_location_on_blue);
            }
        });
    }

    private void initView() {
        baseTitleName.setText("邢台圈");
        baseTitleRightText.setText("完成");
        baseTitleRightText.setVisibility(View.VISIBLE);

        mAdapter = new IVSAdapter(mActivity, mList, R.layout.wz_image_item_layout);
        gridView.setAdapter(mAdapter);

        locationUtils = LocationUtils.getInstance(mActivity);
        locationUtils.startLocation();


        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传提示");
        progressDialog.setMessage("当前上传进度:");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through and change nothing.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                String path = localMedia.getPath();
                path = getRealPath(path);

                // mime type 1: image, 2: video
                if (localMedia.getMimeType() == 1) {
                    mList.add(new ChooseImageVideoModel(path, 0));
                } else if (localMedia.getMimeType() == 2) {
                    mList.add(new ChooseImageVideoModel(path, 1));
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirm dialog as the title icon instead of closing at once.
        close();
    }

    @OnClick({R.id.base_title_icon, R.id.base_title_right_text, R.id.iv_photo, R.id.iv_video, R.id.text_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                close();
                break;
            case R.id.base_title_right_text:
                commit();
                break;
            case R.id.iv_photo:
                choosePhoto();
                break;
            case R.id.iv_video:
                chooseVideo();
                break;
            case R.id.text_location:
                location();
                break;
        }
    }

    private void location() {
        String address = textLocation.getText().toString();
        // An empty label means no fix is held, so a tap asks for a new one; otherwise the tap
        // offers to clear the current one.
        if (TextUtils.isEmpty(address)) {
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
        // All three are reset together so the label, the icon and putLocation agree that no fix is
        // held.
        mLocation = null;
        textLocation.setText("");
        ivLocation.setImageResource(R.drawable.ic_location_on_gray);
    }

    /**
     * A fix that was obtained and not cleared goes with the post, as on the ask screen.
     */
    private void putLocation(Map<String, String> params) {
        if (mLocation != null) {
            // Coordinates become strings by concatenation with an empty string.
            params.put("latitude", mLocation.getLatitude() + "");
            params.put("longitude", mLocation.getLongitude() + "");
            params.put("location", textLocation.getText().toString());
        }
    }

    private void commit() {
        String content = etSqContent.getText().toString();

        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("context", content);
        putLocation(params);

        List<String> imageList = new ArrayList<>();
        // The loop gathers paths, but the first video entry ends it: its path goes to videoPath
        // and pushVideo takes over. Because the pickers never mix media, a video is always the
        // only entry. For example, [image, image] gives two file parts, while [video] goes to the
        // video path.
        if (mList.size() > 0) {
            for (ChooseImageVideoModel videoModel : mList) {
                imageList.add(videoModel.getPath());
                if (videoModel.getType() == 1) {
                    videoPath = videoModel.getPath();
                    pushVideo();
                    return;
                }
            }
        }
        showDialog();
        // Image paths go up as file parts under "imgUrlFileList" along with the text and location
        // fields; with no images, the list is empty.
        HttpUtils.getInstance().upLoadFile(mActivity, params, "https://media.example/jeecg-boot/forum/ywForum/add", "imgUrlFileList", imageList, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // Runs only after the server accepts the post, and before the screen closes.
                JiFenUtils.jiFenPost(mActivity);
                finish();
            }

            @Override
            public void onError(Request request, int error_code, Exception e) {
                // On failure only the dialog goes away, so the user keeps the draft and can press
                // done again.
                hideDialog();
            }
        });
    }

    private void pushVideo() {
        String content = etSqContent.getText().toString();
        // Repeats the empty-content rule so the method still holds it if called from another path.
        if (TextUtils.isEmpty(content)) {
            showToast("内容不能为空");
            return;
        } else {
            showToast("正在准备上传");
        }

        Map<String, String> params = new HashMap<>();
        // The server receives the local file path, the post text as title and a fixed "forum"
        // type; joinParams attaches them to the GET URL.
        params.put("fileName", videoPath);
        params.put("title", content);
        params.put("type", "forum");

        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/vod/createUploadVideo" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // optString yields an empty string for any missing key, and the values are stored
                // in fields so the later callbacks can read them.
                JSONObject result = body.optJSONObject("result");
                requestId = result.optString("requestId");
                videoId = result.optString("videoId");
                uploadAddress = result.optString("uploadAddress");
                uploadAuth = result.optString("uploadAuth");

                pushAli(uploadAuth, uploadAddress);
            }

            @Override
            public void onError(Request request, int error_code, Exception e) {
                showToast("短视频上传失败请重新上传");
            }
        });
    }

    private void pushAli(final String uploadAuth, final String uploadAddress) {
        progressDialog.show();
        // A scale of 1000 lets onUploadProgress map the uploaded fraction straight to a position,
        // for example 3 of 12 MB giving 250.
        progressDialog.setMax(1000);
        progressDialog.setProgress(0);

        // A new client is made per upload, and its calls must come in order: init with the
        // callback, then addFile, then start.
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // The follow-up runs through baseHandler after 100 ms, where the bar is filled to
                // the max and dismissed before the parameter request starts.
                baseHandler.postDelayed(() -> {
                    progressDialog.setProgress(1000);
                    progressDialog.dismiss();

                    showDialog("上传视频参数中...");

                    Map<String, String> params = new HashMap<>();
                    // This second request ties the uploaded videoId to the post text and location
                    // on the same add endpoint that image posts use.
                    params.put("videoId", videoId);
                    params.put("context", etSqContent.getText().toString());
                    putLocation(params);

                    // No file field here: the form carries only videoId, the text and any location.
                    HttpUtils.getInstance().upLoadFile(mActivity, params, "https://media.example/jeecg-boot/forum/ywForum/add", null, new HttpUtils.OnOkHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject body) {
                            showToast("上传成功");
                            hideDialog();
                            finish();
                        }

                        @Override
                        public void onError(Request request, int error_code, Exception e) {
                            hideDialog();
                        }
                    });
                }, 100);
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                // hide keeps the dialog so the next pushAli can show it again.
                progressDialog.hide();
                showToast("短视频上传失败请重新上传");
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Both sizes are turned into doubles so the division is not done on integers,
                // which would leave 0 until the upload completes.
                double progress = (uploadedSize + 0.0) / (totalSize + 0.0);
                double maxProgress = progress * 1000;
                progressDialog.setProgress((int) maxProgress);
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
                // hand the upload credentials and address to the started upload
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);

        String content = etSqContent.getText().toString();
        VodInfo vodInfo = new VodInfo();
        // The post text serves as both the title and the description of the uploaded video.
        vodInfo.setTitle(content);
        vodInfo.setDesc(content);

        uploader.addFile(videoPath, vodInfo);
        uploader.start();
    }

    private void close() {
        new AlertDialog.Builder(mActivity)
                .setMessage("退出后信息将不会保存，是否继续退出")
                .setPositiveButton("确认", (dialogInterface, i) -> finish())
                .setNegativeButton("取消", null)
                .show();
    }


    private void choosePhoto() {
        // Images already chosen are counted so the picker offers only the rest; with four images
        // it allows five more. Any video present stops the pick at once.
        int imageCount = 0;
        for (ChooseImageVideoModel chooseImageVideoModel : mList) {
            if (chooseImageVideoModel.getType() == 0) {
                imageCount++;
            } else if (chooseImageVideoModel.getType() == 1) {
                showToast("每次上传只能上传一种媒体资料，请删除视频后重试");
                return;
            }
        }
        PictureUtils.chooseMorePhoto(mActivity, imageMaxCount - imageCount);
    }

    private void chooseVideo() {
        // A video may be picked only into an empty list, so a chosen video is always the sole
        // entry.
        if (mList.size() > 0) {
            showToast("已存在其他媒体资料，请删除后重试");
            return;
        }

        PictureUtils.chooseSingleVideo(mActivity);
    }
}
