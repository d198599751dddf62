/*
 * Collects a name, an introduction and one chosen photo, then submits a sign-up for the vote
 * passed in through the intent. Tapping the picture opens a single-photo picker, and its result
 * arrives in onActivityResult, which stores the file path and shows a preview. Tapping the sign-up
 * button validates the three inputs and uploads the photo. Only after that upload succeeds does it
 * post the form, with the returned picture address added. A progress dialog is shown before the
 * upload and hidden in each of the upload and sign-up callbacks.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureConfig;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.PictureUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 报名
 */
public class SignUpActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.card_top)
    CardView cardTop;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_person_content)
    EditText etPersonContent;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

    /**
     * Local path of the photo chosen in the picker. It stays null until a pick succeeds, and
     * uploadImg treats null as no photo.
     */
    private String imagePath;

    /**
     * Vote read from the "data" intent extra in initView; its id is sent as the voteId parameter.
     */
    private VoteEntity voteEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("活动报名");

        voteEntity = (VoteEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picture-selector result with RESULT_OK is handled. A cancelled pick leaves the
        // earlier imagePath and preview as they were.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // The picker is opened in single-photo mode, so only the first entry is used.
                LocalMedia localMedia = selectList.get(0);
                imagePath = localMedia.getPath();
                ImageLoader.loadImageFile(mActivity, imagePath, ivPerson);
            }
        }
    }

    @OnClick({R.id.base_title_icon, R.id.iv_person, R.id.tv_sign_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.iv_person:
                PictureUtils.chooseSinglePhoto(mActivity);

                break;
            case R.id.tv_sign_up:
                uploadImg();
                break;
        }
    }

    /**
     * Posts the completed form. It is called only from the upload success callback, so params
     * already holds userPic. On success the screen closes; on failure it stays open, and tapping
     * sign up again repeats the upload as well.
     */
    private void signUp(Map<String, String> params) {
        HttpUtils.getInstance().Post(mActivity, params, "https://api.example/jeecg-boot/api/vote/addUser", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                showToast("报名成功");
                finish();
                hideDialog();

            }

            @Override
            public void onError(Request request, int id, Exception e) {
                hideDialog();
                showToast("报名失败");

            }
        });
    }

    /**
     * The checks run in the order name, introduction, photo, and the first empty one shows its
     * message and stops. Because of trim, text made only of spaces counts as empty.
     */
    public void uploadImg() {

        String name = etName.getText().toString().trim();
        String personContent = etPersonContent.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(personContent)) {
            showToast("用户介绍不能为空");
            return;
        }

        if (TextUtils.isEmpty(imagePath)) {
            showToast("图片不能为空");
            return;
        }


        // Declared final so the upload callback can add userPic to it before passing it to signUp.
        final Map<String, String> params = new HashMap<>();
        // The user id comes from the stored user entity and is turned into a string by
        // concatenation, as is the vote id below.
        params.put("userId",SpUtils.getUserEntity(mActivity).getId()+"");

        params.put("userIntro",personContent);
        params.put("userName",name);
        params.put("voteId",voteEntity.getId()+"");


        Map<String, String> fileMap = new HashMap<>();
        fileMap.put("file", imagePath);
        // This dialog is closed in the upload error callback or in either of signUp's callbacks.
        showDialog();
        // upload the picture first, then sign up with the returned picture address
        HttpUtils.getInstance().upLoadFileMap(mActivity, null, "https://api.example/jeecg-boot/api/upload/aliImgs", fileMap, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // The upload response's "result" field holds the stored picture address, which is
                // sent as userPic.
                String result = body.optString("result");

                params.put("userPic",result);
                signUp(params);

            }

            @Override
            public void onError(Request request, int id, Exception e) {

                hideDialog();
                showToast("图片上传失败");
            }
        });

    }
}
