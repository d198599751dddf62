/*
 * Builds and submits a short manuscript made of a title, a description, images and an optional
 * video, either as a new record or as an edit of the one passed in the intent. Picked media go
 * into mList, which the grid adapter shows. save() sorts the local entries into one video path and
 * an image list, then runs a chain in fixed order: pushVideo gets upload credentials, pushAli
 * sends the file to VOD storage, uploadImg sends the images, and pushData posts the final record.
 * Each step stores its result in a field (videoId, imgResult) that pushData later reads, so the
 * steps must run in this order.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ChooseImageVideoModel;
import com.ralrobex.tvstationproject.model.MyShortDocumentEntity;
import com.ralrobex.tvstationproject.model.TaskEntity;
import com.ralrobex.tvstationproject.ui.adapter.AddImageOrVideoAdapter;
import com.ralrobex.tvstationproject.ui.view.MyGridView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.PictureUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class AddShortDocumentActivity extends BaseActivity {


    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    /**
     * Grid adapter over mList; it also tracks whether an already uploaded video was removed, which
     * pushData reads.
     */
    private AddImageOrVideoAdapter mAdapter;
    /**
     * Shared with the adapter: type 0 entries are sent as images, other types as the video, and
     * entries flagged net already exist on the server and are not uploaded again.
     */
    private List<ChooseImageVideoModel> mList = new ArrayList<>();
    /**
     * Total cap on selected images, passed to the picker after subtracting the entries already
     * present.
     */
    private final int imageMaxCount = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_short_document);
        // Binding must happen before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initListener() {

        // type 2: add-image cell, type 3: add-video cell
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked cell is read from the adapter's list, which is where the add cells of
            // type 2 and 3 are found.
            ChooseImageVideoModel data = mAdapter.getList().get(position);
            if (data.getType() == 2) {
                // Counts the type 0 entries already chosen so the picker only offers the remaining
                // slots; with 3 of them, 8 - 3 = 5 more can be picked.
                int videoNum = 0;
                for (ChooseImageVideoModel datum :
                        mList) {
                    if (datum.getType() == 0) {
                        videoNum++;
                    }
                }
                PictureUtils.chooseMorePhoto(mActivity, imageMaxCount - videoNum);
            } else if (data.getType() == 3) {
                PictureUtils.chooseSingleVideo(mActivity);
            }
        });
    }

    private void initView() {
        // Makes the shared base dialog non-cancellable so it stays up while uploads run.
        baseDialog.setCancelable(false);
        baseTitleName.setText("添加短稿");
        mAdapter = new AddImageOrVideoAdapter(mActivity, mList, R.layout.short_document_image_item_layout);
        mAdapter.setMaxImageCount(8);
        gridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // A non-null "data" extra puts the screen in edit mode, and pushData then sends an edit
        // instead of an add.
        dataEntity = (MyShortDocumentEntity) getIntent().getSerializableExtra("data");
        taskEntity = (TaskEntity) getIntent().getSerializableExtra("taskEntity");
        if (dataEntity != null) {
            etTitle.setText(dataEntity.getTitle());
            etDescribe.setText(dataEntity.getContent());
            List<ChooseImageVideoModel> list = new ArrayList<>();
            String videoId = dataEntity.getVideoId();
            // An existing video is shown by its cover URL as a type 1 entry marked net, so save()
            // will not upload it again.
            if (!TextUtils.isEmpty(videoId)) {
                ChooseImageVideoModel model = new ChooseImageVideoModel(dataEntity.getCoverUrl(), 1);
                model.setNet(true);
                list.add(model);
            }
            String imgs = dataEntity.getImgs();
            if (!TextUtils.isEmpty(imgs)) {
                // Stored images are one comma-separated string, split here into one type 0 net
                // entry per URL.
                String[] strings = imgs.split(",");
                for (String datum :
                        strings) {
                    ChooseImageVideoModel model = new ChooseImageVideoModel(datum, 0);
                    model.setNet(true);
                    list.add(model);
                }
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }

        // Horizontal progress bar used only by pushAli, which sets its max to 1000.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("上传提示"); // 标题
        progressDialog.setMessage("当前上传进度:");
        progressDialog.setCancelable(false);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return without touching the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia datum :
                            selectList) {
                        String path = datum.getPath();
                        path = getRealPath(path);
                        // Mime type 1 becomes a type 0 entry, which is sent as an image, and mime
                        // type 2 becomes a type 1 entry, which is taken as the video; other values
                        // are dropped.
                        if (datum.getMimeType() == 1) {
                            mList.add(new ChooseImageVideoModel(path, 0));
                        } else if (datum.getMimeType() == 2) {
                            mList.add(new ChooseImageVideoModel(path, 1));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @OnClick({R.id.base_title_icon, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /**
     * Validates the form, then starts the first needed step of the upload chain; each later step
     * is started from the previous step's success callback.
     */
    private void save() {
        String title = etTitle.getText().toString();
        String describe = etDescribe.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("短稿标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(describe)) {
            showToast("短稿内容不能为空");
            return;
        }
        // mList may hold only net entries, and in that case nothing is uploaded and pushData is
        // called directly.
        if (mList.size() <= 0) {
            showToast("请上传至少一张照片");
            return;
        }
        // Results of any earlier attempt are cleared so a retried save does not reuse an old video
        // id or image result.
        imageList = new ArrayList<>();
        videoPath = null;
        videoId = null;
        imgResult = "";
        for (ChooseImageVideoModel datum : mList) {
            // Only local entries are collected; if several non-image local entries exist, the last
            // one becomes videoPath.
            if (!datum.isNet()) {
                if (datum.getType() == 0) {
                    imageList.add(datum.getPath());
                } else {
                    videoPath = datum.getPath();
                }
            }
        }
        // The video goes first, and its success callback then triggers uploadImg or pushData.
        if (!TextUtils.isEmpty(videoPath)) {
            pushVideo();
        } else if (imageList != null && imageList.size() > 0) {
            uploadImg();
        } else {
            pushData();
        }
    }

    /**
     * Asks the server to create a VOD upload slot for the local video and hands the returned
     * credentials to pushAli; on error the chain stops and nothing is saved.
     */
    private void pushVideo() {
        String title = etTitle.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("视频标题不能为空");
            return;
        }
        showToast("正在准备上传");
        Map<String, String> map = new HashMap<>();
        // The local file path is sent as fileName, together with the title and the fixed type
        // "duangao".
        map.put("fileName", videoPath);
        map.put("title", title);
        map.put("type", "duangao");
        HttpUtils.getInstance().GET(mActivity, "https://api.newsapp.example/jeecg-boot/vod/createUploadVideo" + joinParams(map), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject result = jsonObject.optJSONObject("result");
                requestId = result.optString("requestId");
                // videoId is kept in the field so pushData can attach it to the record.
                videoId = result.optString("videoId");
                String uploadAddress = result.optString("uploadAddress");
                String uploadAuth = result.optString("uploadAuth");
                pushAli(uploadAuth, uploadAddress);
            }

            @Override
            public void onError(Request call, int i, Exception e) {
                showToast("短视频上传失败请重新上传");
            }
        });
    }

    private String videoId;

    /**
     * Uploads the local video with the VOD SDK using the given credentials and shows progress on a
     * 0 to 1000 scale. On success it continues to the image upload, or straight to pushData.
     */
    private void pushAli(String uploadAuth, String uploadAddress) {
        progressDialog.show();
        progressDialog.setMax(1000);
        progressDialog.setProgress(0);
        // A new client is created for each call.
        VODUploadClient uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // The next step runs 100 ms later through baseHandler, after the bar is filled and
                // dismissed.
                baseHandler.postDelayed(() -> {
                    progressDialog.setProgress(1000);
                    progressDialog.dismiss();
                    if (imageList != null && imageList.size() > 0) {
                        uploadImg();
                    } else {
                        showDialog("正在上传...");
                        pushData();
                    }
                }, 100);

            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                progressDialog.hide();
                showToast("短视频上传失败请重新上传");
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Dividing as a double keeps the fraction: 250 of 1000 bytes gives 0.25 × 1000 =
                // 250, where integer division would give 0.
                int pro = (int) (1000 * (uploadedSize / (double)totalSize));
                progressDialog.setProgress(pro);
            }

            @Override
            public void onUploadTokenExpired() {

            }

            @Override
            public void onUploadRetry(String s, String s1) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // The SDK takes the auth and address per file when the upload starts, so the
                // values fetched by pushVideo are supplied here.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);
        String title = etTitle.getText().toString();
        // The VOD entry gets a fixed title text, while the typed title goes into its description.
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("视频标题");
        vodInfo.setDesc(title);
        uploader.addFile(videoPath, vodInfo);
        uploader.start();
    }

    private MyShortDocumentEntity dataEntity;
    List<String> imageList;
    private String requestId;
    private String videoPath;
    /**
     * Server result of the image upload; it is empty until uploadImg succeeds and is reset by each
     * save().
     */
    private String imgResult = "";

    private TaskEntity taskEntity;

    /**
     * Sends all local images in one multipart request under the part name "file" and stores the
     * server's "result" string in imgResult before calling pushData. On error the dialog closes
     * and the chain ends.
     */
    final void uploadImg() {
        if (imageList != null && imageList.size() > 0) {
            showDialog("正在上传图片");
            HttpUtils.getInstance().upLoadFile(mActivity, null, "https://api.newsapp.example/jeecg-boot/api/upload/aliImgs", "file", imageList, new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    imgResult = jsonObject.optString("result");
                    pushData();
                }

                @Override
                public void onError(Request call, int i, Exception e) {
                    hideDialog();
                    showToast("图片上传失败请重新上传");
                }
            });
        } else {
            pushData();
        }
    }

    /**
     * Builds the record from the form and the upload results. Edit mode sends JSON by PUT with the
     * record id, and create mode sends form fields by POST.
     */
    final void pushData() {
        String title = etTitle.getText().toString();
        String content = etDescribe.getText().toString();

        Map<String, String> map = new HashMap<>();
        if (dataEntity != null) {
            StringBuilder imgs = new StringBuilder();
            // Kept server images are joined, each followed by a comma, and the new upload result
            // is appended; kept "a" and "b" plus imgResult "c" give "a,b,c".
            for (ChooseImageVideoModel datum : mList) {
                if (datum.isNet()) {
                    if (datum.getType() == 0) {
                        imgs.append(datum.getPath()).append(",");
                    }
                }
            }
            map.put("imgs", imgs.toString() + imgResult);
            // A freshly uploaded video replaces the old one. Otherwise an empty videoId is sent if
            // the adapter reports the original was deleted, and the original id is kept if not.
            if (!TextUtils.isEmpty(videoId)) {
                map.put("videoId", videoId);
            } else {
                // 判断是否删除了视频
                if (mAdapter.isNetVideoDelete()) {
                    map.put("videoId", "");
                } else {
                    map.put("videoId", dataEntity.getVideoId());
                }
            }

        } else {
            // In create mode, imgs and videoId are left out entirely when they are empty.
            if (!TextUtils.isEmpty(imgResult)) {
                map.put("imgs", imgResult);
            }
            if (!TextUtils.isEmpty(videoId)) {
                map.put("videoId", videoId);
            }
        }
        map.put("title", title);
        map.put("content", content);
        // User id and real name come from the stored user entity.
        map.put("uid", SpUtils.getUserEntity(mActivity).getId() + "");
        map.put("uname", SpUtils.getUserEntity(mActivity).getRealname() + "");

        if (dataEntity != null) {
            map.put("id", dataEntity.getId() + "");
            JSONObject jsonObject = new JSONObject(map);
            HttpUtils.getInstance().Put(mActivity, jsonObject.toString(), "https://api.newsapp.example/jeecg-boot/duangao/duanGao/edit", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    hideDialog();
                    showToast("短稿添加成功");
                    finish();
                }

                @Override
                public void onError(Request call, int i, Exception e) {
                    hideDialog();
                }
            });

        } else {
            HttpUtils.getInstance().Post(mActivity, map, "https://api.newsapp.example/jeecg-boot/duangao/duanGao/add", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) {

                    hideDialog();
                    // Only the create path calls JiFenUtils.jiFenPost after success.
                    JiFenUtils.jiFenPost(mActivity);
                    finish();
                }

                @Override
                public void onError(Request call, int i, Exception e) {
                    hideDialog();
                }
            });
        }
    }

    /**
     * Created in initView; it must exist before pushAli runs.
     */
    ProgressDialog progressDialog;
}
