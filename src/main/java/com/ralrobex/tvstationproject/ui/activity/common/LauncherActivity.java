/*
 * Drives the splash screen: it shows the installed version name and loads a launch image from a
 * remote list, while startup first waits for privacy-policy consent and then checks permissions.
 * Once camera, storage-read and fine-location are granted, it refreshes the stored "newstype" and
 * then "video_type" dictionary entries from the server. These run strictly in that order because
 * each request's callback starts the next step. Every path through the refresh ends by waiting
 * delayMillis, then opening MainActivity and finishing this activity, so Back cannot return to the
 * splash.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.application.MyApp;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.db.DaoSession;
import com.ralrobex.tvstationproject.db.DictEntityDao;
import com.ralrobex.tvstationproject.model.DictEntity;
import com.ralrobex.tvstationproject.model.LauncherImgEntity;
import com.ralrobex.tvstationproject.ui.activity.MainActivity;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.ui.window.PrivatePolicyWindow;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.image_launcher)
    ImageView imageLauncher;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    /**
     * Pause in milliseconds before leaving the splash; with 3000 the main screen appears three
     * seconds after the dictionary refresh finishes or fails.
     */
    private final long delayMillis = 3000;
    /**
     * Assigned only in toMain when a DaoSession exists; the dictionary callbacks use it, so they
     * must not start before toMain sets it.
     */
    DictEntityDao dictEntityDao;


    /**
     * Requested on API level 28 and lower, as chosen in applyPermissions.
     */
    private String[] permissionsLegacy = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Same set plus background location, requested when SDK_INT is above 28, that is, API 29 and
     * later, where that permission exists.
     */
    private String[] permissionsAndroid10 = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO", "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        ImmersionBar.with(mActivity).init();
        try {
            // Looks up this app's own package so that, for example, version name 1.2.0 is shown as
            // "V1.2.0"; on NameNotFoundException the label keeps its layout text.
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            tvVersionName.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Created on every launch but shown only without stored consent; because it is not
        // cancelable, Back or an outside tap cannot dismiss it.
        privatePolicyWindow = new PrivatePolicyWindow();
        privatePolicyWindow.setCancelable(false);
        // Without stored consent, startup continues only from the dialog's onClick callback;
        // otherwise the permission check runs at once.
        if (!SpUtils.getIsConsetPrivatePolicy(mActivity)) {
            privatePolicyWindow.show(getSupportFragmentManager(), "PrivatePolicyWindow");
            privatePolicyWindow.setPrivatePolicyWindowListener(new PrivatePolicyWindow.PrivatePolicyWindowListener() {
                @Override
                public void onClick() {
                    toMainOrApplyPermissions();
                }

                @Override
                public void onLookDelegate() {
                    // Opens the policy page in WebViewActivity, passing the page address and a
                    // title as extras.
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("url", "http://www.tvstation.example/%E6%88%91%E7%9C%8B%E9%82%A2%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E8%AF%B4%E6%98%8E.htm");
                    intent.putExtra("title","隐私政策");
                    startActivity(intent);
                }
            });
        } else {
            toMainOrApplyPermissions();
        }

        // Runs on both branches above, so the launch-image request overlaps with the consent
        // dialog or the dictionary refresh.
        getImage();
    }


    /**
     * Fetches the launch-material list and shows the first record's image; a failed request,
     * missing result, empty list or empty URL leaves imageLauncher unchanged.
     */
    private void getImage() {
        HttpUtils.getInstance().GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/appSucai/ywAppSucai/list", false, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject result = body.optJSONObject("result");
                if (result == null) {
                    return;
                }
                // records arrives as a JSON array string that fastjson parses into
                // LauncherImgEntity objects; only index 0 is used, after its path passes through
                // ImageLoader.handleImagePath.
                String records = result.optString("records");
                if (!TextUtils.isEmpty(records)) {
                    List<LauncherImgEntity> launcherImgEntities = JSON.parseArray(records, LauncherImgEntity.class);
                    if (launcherImgEntities != null && launcherImgEntities.size() > 0) {
                        if (TextUtils.isEmpty(launcherImgEntities.get(0).getCucaiUrl())) {
                            return;
                        }
                        Glide.with(mActivity).load(ImageLoader.handleImagePath(launcherImgEntities.get(0).getCucaiUrl())).into(imageLauncher);
                    }
                }
            }

            @Override
            public void onError(Request request, int code, Exception e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for LoginActivity.LOGINCODE leads here; it opens the main screen at
        // once, without the delay.
        if (resultCode == Activity.RESULT_OK && requestCode == LoginActivity.LOGINCODE) {
            toActivity();
        }
    }

    private void toMainOrApplyPermissions() {
        // Only these three permissions are checked, so the refresh starts even when audio or
        // background location was not granted.
        if (isPermission("android.permission.CAMERA") && isPermission("android.permission.READ_EXTERNAL_STORAGE") && isPermission("android.permission.ACCESS_FINE_LOCATION")) {
            toMain();
        } else {
            applyPermissions();
        }
    }

    private PrivatePolicyWindow privatePolicyWindow;


    /**
     * Without a database session, the dictionary refresh is skipped and only the delayed move to
     * MainActivity remains.
     */
    private void toMain() {
        DaoSession daoSession = MyApp.getDaoSession();
        if (daoSession != null) {
            dictEntityDao = daoSession.getDictEntityDao();
            getNewsDictData();
        } else {
            baseHandler.postDelayed(() -> toActivity(), delayMillis);
        }
    }

    /**
     * First refresh step: it replaces stored rows of type "newstype" with the server list and
     * carries over each item's checked state by value. On success it continues with
     * getVideoDictData in both branches, even when no list could be parsed.
     */
    private void getNewsDictData() {
        HttpUtils.getInstance().GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/sys/dict/getDictItems/newstype", false, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<DictEntity> entityList = JSON.parseArray(body.optString("result"), DictEntity.class);
                // A null list skips the delete and insert, so the stored rows stay as they were.
                if (entityList == null) {
                    getVideoDictData();
                    return;
                }
                // Old rows are read before deletion so their checkedType can be copied onto
                // incoming items. For example, an old item with value "3" and checkedType 1 makes
                // the new value-"3" item 1 as well, while unmatched items start at 0.
                List<DictEntity> list = dictEntityDao.queryRaw("where TYPE=?", "newstype");
                dictEntityDao.deleteInTx(list);
                for (DictEntity dictEntity : entityList) {
                    dictEntity.setCheckedType(0);
                    dictEntity.setType("newstype");
                    // 数据库中的已经存在了，
                    if (list != null && list.size() > 0) {
                        DictEntity oldDictEntity = getDictEntity(list, dictEntity.getValue());
                        if (oldDictEntity != null) {
                            dictEntity.setCheckedType(oldDictEntity.getCheckedType());
                            dictEntityDao.update(oldDictEntity);
                        }
                    }
                    dictEntityDao.insert(dictEntity);
                }
                getVideoDictData();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                baseHandler.postDelayed(() -> toActivity(), delayMillis);
            }
        });
    }

    /**
     * Linear search that returns the first entity whose value equals the given one, or null when
     * none matches; an entity in the list with a null value throws NullPointerException.
     */
    public DictEntity getDictEntity(List<DictEntity> list, String value) {
        for (DictEntity dictEntity : list) {
            if (dictEntity.getValue().equals(value)) {
                return dictEntity;
            }
        }
        return null;
    }

    /**
     * Second refresh step, using the same replace-and-keep-checked logic for "video_type";
     * success, a null list and an error all end in the delayed move to MainActivity.
     */
    final void getVideoDictData() {
        HttpUtils.getInstance().GET(mActivity, "https://cdn.tvstation.example/jeecg-boot/sys/dict/getDictItems/video_type", false, new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<DictEntity> dictEntityList = JSON.parseArray(body.optString("result"), DictEntity.class);
                if (dictEntityList == null) {
                    baseHandler.postDelayed(() -> toActivity(), delayMillis);
                    return;
                }
                List<DictEntity> oldDictEntityList = dictEntityDao.queryRaw("where TYPE=?", "video_type");
                dictEntityDao.deleteInTx(oldDictEntityList);
                for (DictEntity dictEntity : dictEntityList) {
                    dictEntity.setCheckedType(0);
                    dictEntity.setType("video_type");
                    if (oldDictEntityList.size() > 0) {
                        DictEntity oldDictEntity = getDictEntity(oldDictEntityList, dictEntity.getValue());
                        if (oldDictEntity != null) {
                            dictEntity.setCheckedType(oldDictEntity.getCheckedType());
                        }
                    }
                    dictEntityDao.insert(dictEntity);
                }
                baseHandler.postDelayed(() -> toActivity(), delayMillis);
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                baseHandler.postDelayed(() -> toActivity(), delayMillis);
            }
        });
    }

    /**
     * Picks the permission list by API level; the success callback continues with toMain, while a
     * denial only shows a toast.
     */
    private void applyPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT > 28) {
            permissions = permissionsAndroid10;
        } else {
            permissions = permissionsLegacy;
        }

        applyPermission(permissions, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                toMain();
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                showToast("您拒绝了应用授权，部分功能将受限");
            }
        });
    }

    /**
     * Final hop of the startup flow; finish() removes the splash so Back from MainActivity does
     * not come here.
     */
    final void toActivity() {
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }
}
