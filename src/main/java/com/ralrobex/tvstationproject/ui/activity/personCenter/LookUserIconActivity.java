/*
 * Shows the signed-in user's avatar full size and lets them replace it. Tapping update opens a
 * single-image picker with a camera option and a 1:1 crop. The picker's result arrives in
 * onActivityResult, which previews the cropped file and calls uploadUserIcon. The upload returns a
 * remote path, and commit then saves that path to the user record on the server and to the locally
 * stored user before the screen closes. Both network steps share one progress dialog, and on
 * failure both restore the previous avatar.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LookUserIconActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;

    /**
     * Snapshot of the stored user taken when the screen opens. Its avatar is the one restored
     * after a failed upload or save.
     */
    private UserEntity userEntity;
    /**
     * Local path of the cropped image, set in onActivityResult and read by uploadUserIcon.
     */
    private String cutPath;
    /**
     * Remote path returned by the upload. commit sends it and writes it into the stored user.
     */
    private String imageNetPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_user_icon);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        userEntity = SpUtils.getUserEntity(mActivity);

        ImageLoader.loadImageUrl(mActivity, userEntity.getAvatar(), ivUserIcon);
    }

    @OnClick({R.id.iv_back, R.id.tv_update})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_update:
                updateUserIcon();//修改头像
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick arrives with a different result code and leaves the avatar untouched.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // The picker runs in single mode, so only the first entry is used.
                        LocalMedia localMedia = selectList.get(0);
                        //是否开启裁剪
                        if (localMedia.isCut()) {
                            cutPath = localMedia.getCutPath();//裁剪后的照片本地路径
                            // The cropped file is shown at once as a preview, before the server
                            // has accepted it.
                            ImageLoader.loadImageFile(mActivity, cutPath, ivUserIcon);

                            uploadUserIcon();//上传图片
                        }
                    }
                    break;
            }
        }
    }

    private void uploadUserIcon() {
        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("file", cutPath);

        // This dialog stays up through commit. The upload's success path does not hide it;
        // commit's callbacks do.
        showDialog("修改头像中...");
        HttpUtils.getInstance()
                .upLoadFileMap(mActivity, null, "https://api.backend.example/jeecg-boot/api/upload/aliImgs", fileMap, new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The "result" field of the upload response is taken as the image's remote
                        // path and passed on through commit.
                        imageNetPath = body.optString("result");

                        commit();
                    }

                    @Override
                    public void onError(Request request, int code, Exception e) {
                        hideDialog();
                        // Reloading the snapshot avatar undoes the local preview shown before the
                        // upload.
                        ImageLoader.loadImageUrl(mActivity, userEntity.getAvatar(), ivUserIcon);
                        showToast("头像修改失败");
                    }
                });
    }

    private void commit() {
        Map<String, String> params = new HashMap<>();
        params.put("avatar", imageNetPath);
        // The id is read from freshly loaded stored user data rather than from the snapshot field.
        params.put("id", SpUtils.getUserEntity(mActivity).getId());

        HttpUtils.getInstance()
                .Put(mActivity, new JSONObject(params).toString(), "https://api.backend.example/jeecg-boot/sys/user/editApi", new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();

                        showToast("头像修改成功");
                        // The stored user is reloaded, its avatar replaced and the user saved
                        // back, so later reads of the stored user see the new avatar.
                        UserEntity userEntity = SpUtils.getUserEntity(mActivity);
                        userEntity.setAvatar(imageNetPath);
                        SpUtils.setUserEntity(mActivity, userEntity);

                        finish();
                    }

                    @Override
                    public void onError(Request request, int code, Exception e) {
                        hideDialog();
                        ImageLoader.loadImageUrl(mActivity, userEntity.getAvatar(), ivUserIcon);
                        showToast("头像修改失败");
                    }
                });
    }

    /**
     * 修改头像
     */
    private void updateUserIcon() {
        // Opens the picker restricted to images, one at a time, with a camera option and a square
        // crop. The chosen result comes back under CHOOSE_REQUEST.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
