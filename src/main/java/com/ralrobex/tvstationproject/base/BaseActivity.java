package com.ralrobex.tvstationproject.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.utils.FileUtils;
import com.ralrobex.tvstationproject.utils.PermissionUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Base activity of the app's screens. mActivity and baseDialog are set in onCreate, so every
 * helper here must run after onCreate.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 上下文
     */
    protected BaseActivity mActivity;

    protected ProgressDialog baseDialog;

    protected final int PICK_FROM_CAMERA = 564;//拍照

    /**
     * Set by openCamera to the full path of the photo file the camera app writes.
     */
    protected String imagePath;//图片路径

    /**
     * Bound to the looper of the thread that constructs the activity. Public so that listener
     * classes outside the activity can post on it.
     */
    public Handler baseHandler = new Handler();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        baseDialog = new ProgressDialog(mActivity);
        baseDialog.setMessage("加载中...");
    }

    /**
     * 吐司
     */
    protected void showToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 获取颜色
     */
    protected int getMyColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * 设置全屏透明
     */
    protected void setStatusBarFullTransparent() {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();
    }

    /**
     * Dark status bar text (for white title bars) when dark is true, the default light text
     * otherwise.
     */
    protected void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Transparent status bar drawn over the content, with dark text when dark is true.
     */
    protected void setAndroidNativeLightTransparentStatusBar(boolean dark) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 启动Fragment
     */
    protected void openFragment(Fragment to, int containViewId) {
        getSupportFragmentManager().beginTransaction().replace(containViewId, to).commit();
    }

    /**
     * Adds the fragment over the container and puts the change on the back stack, so the
     * fragment's popFragment() (or the back key) removes it again.
     */
    protected void openFragmentToTask(Fragment to, int containViewId) {
        getSupportFragmentManager().beginTransaction().add(containViewId, to).addToBackStack(null).commit();
    }

    /**
     * 显示Dialog
     */
    protected void showDialog() {
        if (baseDialog != null)
            baseDialog.show();
    }

    /**
     * 显示Dialog
     */
    protected void showDialog(String msg) {
        if (baseDialog != null) {
            baseDialog.setMessage(msg);
            baseDialog.show();
        }
    }

    /**
     * 隐藏Dialog
     */
    protected void hideDialog() {
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    /**
     * 判断用户是否登录
     */
    protected boolean isLogin() {
        // When not logged in, this opens LoginActivity and returns false.
        boolean isLogin = SpUtils.getLoginEntity(mActivity).isLogin();
        if (!isLogin) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        }
        return isLogin;
    }

    public boolean isPermission(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks camera and storage permission; when one is missing it offers the settings page and
     * returns false.
     */
    public boolean isPermissionCamera() {
        boolean isCamera = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean isStorage = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isCamera && isStorage) {
            return true;
        }

        new AlertDialog.Builder(mActivity).setMessage("您没有访问相机和储存的权限，无法使用该功能，请前往设置页面授权后重试。")
                .setPositiveButton("去设置",
                        (dialog, which) -> PermissionUtils.getAppDetailSettingIntent(mActivity))
                .setNegativeButton("知道了", (dialog, which) -> {
                }).show();
        return false;
    }

    /**
     * 请求权限
     */
    protected void applyPermission(String[] permission, PermissionListener callback) {
        // Below API 23 nothing is requested and the callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(mActivity)
                    .requestCode(256)
                    .permission(permission)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            if (callback != null)
                                callback.onSucceed(requestCode, grantPermissions);
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (callback != null)
                                callback.onFailed(requestCode, deniedPermissions);
                        }
                    }).start();
        }
    }

    protected void initProgress(TwinklingRefreshLayout rl) {
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.blue);
        rl.setHeaderView(headerView);
    }

    /**
     * Starts the camera app with request code PICK_FROM_CAMERA; the photo is written to
     * imagePath. Returns without launching when permission is missing.
     */
    protected void openCamera() {
        if (!isPermissionCamera()) {
            return;
        }
        imagePath = FileUtils.BASEFILEPATH;

        File fileDir = new File(imagePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        imagePath += format.format(new Date(System.currentTimeMillis())) + ".jpg";

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFile = new File(imagePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_BACK);
        mActivity.startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    /**
     * A content:// path (as pickers hand back) is turned into the file path the media store
     * holds for it; any other path comes back unchanged.
     */
    protected String getRealPath(String path) {
        if (path == null || !path.startsWith("content://")) {
            return path;
        }
        String realPath = path;
        Cursor cursor = getContentResolver().query(Uri.parse(path), new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                realPath = cursor.getString(0);
            }
            cursor.close();
        }
        return realPath;
    }

    /**
     * Opens the share panel for a web page; url already carries its query.
     */
    public void share(String url, String title, String img, String content) {
        ShareUtils.share(mActivity, url, "", title, img, content);
    }

    /**
     * Builds "?k=v&k=v" in map iteration order; nothing is URL-encoded and an empty map gives "".
     */
    protected String joinParams(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            i++;
            stringBuilder.append(i == 1 ? "?" : "&");
            stringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        return stringBuilder.toString();
    }

}
