/*
 * Shows the cached user's real-name verification state. For a user who is not yet verified, it
 * collects a name, an 18-character ID number and photos of both sides of the ID card. Tapping a
 * photo slot sets isFront and opens the picture picker, and onActivityResult stores the chosen
 * local path in frontPath or backPath. Submitting validates the input, then runs a chain: upload
 * the front image, upload the back image, then PUT the name, the number and both returned image
 * addresses. The cached user is updated on success. The progress dialog opened before the first
 * upload is closed by whichever step fails or by the final success.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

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
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.PictureUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class RealPersonActivity extends BaseActivity {

    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.card_top)
    CardView cardTop;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_person_number)
    EditText etPersonNumber;
    @BindView(R.id.iv_person_back)
    ImageView ivPersonBack;
    @BindView(R.id.iv_person_front)
    ImageView ivPersonFront;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.iv_add_front)
    ImageView ivAddFront;
    @BindView(R.id.iv_add_back)
    ImageView ivAddBack;
    /**
     * True when the cached user already has an ID number. It chooses between the read-only display
     * and the editable form.
     */
    private boolean isReal;
    private UserEntity userEntity;

    /**
     * Local paths of the picked photos. They stay empty until a photo is chosen, and an empty path
     * blocks submission.
     */
    private String frontPath = "";
    private String backPath = "";
    /**
     * Addresses returned by the two uploads. They are filled in turn before commit reads them.
     */
    private String frontNetPath = "";
    private String backNetPath = "";
    /**
     * Records which slot was tapped, because the picker result does not say which side it belongs
     * to.
     */
    private boolean isFront = true;
    /**
     * Copied from the inputs when submitting and read later by commit and its success handler, so
     * they keep the values that passed validation.
     */
    private String personNumber;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_person);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        baseTitleName.setText("实名认证");

        userEntity = SpUtils.getUserEntity(mActivity);

        // A null or empty idcard counts as unverified, and any other value counts as verified.
        isReal = !TextUtils.isEmpty(userEntity.getIdcard());
        if (isReal) {
            //已实名认证
            tvType.setText("已实名认证");
            ivType.setImageResource(R.mipmap.icon_success);
            // Verified users get no submit button and no add-photo hints. Name, number and both
            // images are filled from the cache instead.
            tvCommit.setVisibility(View.GONE);
            ivAddFront.setVisibility(View.GONE);
            ivAddBack.setVisibility(View.GONE);

            ImageLoader.loadImageUrl(mActivity, userEntity.getIdcardimg1(), ivPersonFront);
            ImageLoader.loadImageUrl(mActivity, userEntity.getIdcardimg2(), ivPersonBack);

            etName.setText(userEntity.getRealname());
            etPersonNumber.setText(userEntity.getIdcard());

        } else {
            //未实名认证
            tvType.setText("未实名认证");
            ivType.setImageResource(R.mipmap.icon_error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used. An empty or missing result leaves both
                // paths unchanged.
                if (selectMedias != null && selectMedias.size() > 0) {
                    LocalMedia localMedia = selectMedias.get(0);
                    String path = localMedia.getPath();
                    // Example: tapping the back slot sets isFront to false, so the picked file
                    // goes into backPath and ivPersonBack.
                    if (isFront) {
                        frontPath = path;
                        ImageLoader.loadImageFile(mActivity, path, ivPersonFront);
                    } else {
                        backPath = path;
                        ImageLoader.loadImageFile(mActivity, path, ivPersonBack);
                    }
                }
            }
        }
    }

    @OnClick({R.id.base_title_icon, R.id.iv_person_back, R.id.iv_person_front, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            case R.id.iv_person_back:
                isFront = false;
                PictureUtils.chooseSinglePhoto(mActivity);
                break;
            case R.id.iv_person_front:
                isFront = true;
                PictureUtils.chooseSinglePhoto(mActivity);
                break;
            case R.id.tv_commit:
                uploadPersonFront();
                break;
            default:
                break;
        }
    }

    private void uploadPersonFront() {
        userName = etName.getText().toString();
        personNumber = etPersonNumber.getText().toString();

        // The checks run in order and stop at the first failure: name, then number, then number
        // length, then both photos.
        if (TextUtils.isEmpty(userName)) {
            showToast("真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(personNumber)) {
            showToast("身份证号不能为空");
            return;
        }
        // Only the length is checked. Any 18 characters pass, while 17 or 19 are refused.
        if (personNumber.length() != 18) {
            showToast("身份证号格式不正确");
            return;
        }

        if (TextUtils.isEmpty(frontPath) || TextUtils.isEmpty(backPath)) {
            showToast("请上传身份证正反面照片");
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        // Each request uploads a single image under the key file, so the two sides go in separate
        // calls.
        paramsMap.put("file", frontPath);

        // The dialog is shown once and stays open through both uploads and the final PUT. The
        // later steps do not show it again.
        showDialog();
        HttpUtils.getInstance().upLoadFileMap(mActivity, null, "https://media.station.example/jeecg-boot/api/upload/aliImgs", paramsMap, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optString gives an empty string when result is absent, and the chain still moves
                // on to the back upload.
                frontNetPath = jsonObject.optString("result");
                uploadPersonBack();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // A failed front upload ends the chain with nothing sent. The picked paths are
                // kept, so submitting again starts over from the front image.
                hideDialog();
            }
        });
    }

    private void uploadPersonBack() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("file", backPath);

        HttpUtils.getInstance().upLoadFileMap(mActivity, null, "https://media.station.example/jeecg-boot/api/upload/aliImgs", paramsMap, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The back address is stored before commit, which needs both addresses.
                backNetPath = jsonObject.optString("result");
                commit();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                hideDialog();
            }
        });
    }

    private void commit() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("realname", userName);
        hashMap.put("idcard", personNumber);
        hashMap.put("idcardimg1", frontNetPath);
        hashMap.put("idcardimg2", backNetPath);
        // The id comes from the cache read at this moment, not from the userEntity field set in
        // initView.
        hashMap.put("id", SpUtils.getUserEntity(mActivity).getId());

        HttpUtils.getInstance().Put(mActivity, new JSONObject(hashMap).toString(), "https://media.station.example/jeecg-boot/sys/user/realnameauth", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                hideDialog();
                showToast("实名认证成功");

                // The cache gets the same four values that were sent. Because idcard is now
                // non-empty, reopening this screen shows the verified state.
                UserEntity userEntity = SpUtils.getUserEntity(mActivity);
                userEntity.setRealname(userName);
                userEntity.setIdcard(personNumber);
                userEntity.setIdcardimg1(frontNetPath);
                userEntity.setIdcardimg2(backNetPath);
                SpUtils.setUserEntity(mActivity, userEntity);
                finish();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                // On failure the cache is not touched and the screen stays open.
                hideDialog();
            }
        });

    }
}
