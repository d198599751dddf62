/*
 * A base activity for screens reached from Umeng push notification clicks, giving subclasses
 * shared screen helpers: a loading dialog, toasts, status bar styling, fragment swapping, login
 * gating, permission checks, and camera capture and crop launching. onCreate must run first,
 * because it sets mActivity and baseDialog, which almost every helper uses. openCamera and
 * startPhotoZoom store the target file in imagePath or cropPath before launching another app for a
 * result. The subclass then reads that path back in onActivityResult, matching on the request code
 * constants declared here.
 */
package com.ralrobex.tvstationproject.base;

import android.Manifest;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.umeng.message.UmengNotifyClickActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.utils.FileUtils;
import com.ralrobex.tvstationproject.utils.MyLog;
import com.ralrobex.tvstationproject.utils.PermissionUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UmNotifyBaseActivity extends UmengNotifyClickActivity {


    /**
     * 上下文
     */
    protected UmNotifyBaseActivity mActivity;


    /**
     * Built once in onCreate and reused, so a message set by showDialog(String) stays in place for
     * later showDialog() calls.
     */
    protected ProgressDialog baseDialog;
    /**
     * The three request codes let onActivityResult tell a camera result, an album result and a
     * crop result apart.
     */
    protected final int PICK_FROM_CAMERA = 564;//拍照
    protected final int PICK_FROM_ALBUM = 565;//相册
    protected final int CROP_PICTURE = 548;//剪裁图片

    /**
     * Holds the full path of the photo file that openCamera last asked the camera to write.
     * Because EXTRA_OUTPUT is set, the result intent may carry no image, so this path is how the
     * photo is found.
     */
    protected String imagePath;//图片路径

    /**
     * Holds the full path of the file that startPhotoZoom asked the cropper to write.
     */
    protected String cropPath;//裁剪路径

    static {
        // Lets AppCompat load vector drawables from resources on older platform versions. It is
        // set once, process-wide, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        baseDialog = new ProgressDialog(mActivity);
        baseDialog.setMessage("加载中...");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs the concrete subclass name on every resume, which shows which screen is in front.
        MyLog.e("BaseActivity", mActivity.getClass().getSimpleName());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        if (baseDialog != null) {
            // Dismisses the dialog before the window goes away, so it is not left attached to a
            // destroyed activity.
            baseDialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * 吐司
     */
    protected void showToast(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }


    /**
     * 吐司
     */
    protected void showToast(String msg, int duration) {
        Toast.makeText(mActivity, msg, duration).show();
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
        // Light status bar text over a full-screen layout. The Dark variant below switches to dark
        // text and adds fitsSystemWindows(true), so content starts below the status bar instead of
        // under it.
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init();  //所有子类都将继承这些相同的属性
    }

    /**
     * 设置全屏透明
     */
    protected void setStatusBarFullTransparentDark() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();  //所有子类都将继承这些相同的属性
    }


    /**
     * 启动Fragment
     */
    protected void openFragment(Fragment to, int containViewId) {
        // Replaces whatever is in the container without adding to the back stack, so Back does not
        // return to the previous fragment. It uses the framework Fragment manager, not the support
        // one.
        getFragmentManager().beginTransaction().replace(containViewId, to).commit();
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
            // hide() keeps the dialog alive for the next showDialog call, while onDestroy performs
            // the final dismiss.
            baseDialog.hide();
        }
    }


    /**
     * 控制软键盘的显示与隐藏
     * 当前页面无视软键盘的显示与隐藏
     */
    protected void hideInput() {
        try {
            InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus() returns null and the NullPointerException is
            // swallowed, so the call then does nothing.
            inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }


    /**
     * 判断用户是否登录
     */
    protected boolean isLogin() {
        // On a logged-out user this opens LoginActivity and still returns false, so callers only
        // need to stop their own action.
        boolean isLogin = SpUtils.getLoginEntity(mActivity).isLogin();
        if (!isLogin) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        }
        return isLogin;
    }


    protected void openActivity(Intent intent) {
        mActivity.startActivity(intent);
    }

    public boolean isPermission(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isPermissionCamera() {
        // Passes a listener that does nothing, so pressing the dialog's negative button just
        // closes it.
        return isPermissionCamera((dialog, which) -> {
        });
    }

    /**
     * 动态申请拍照权限
     */
    public boolean isPermissionCamera(DialogInterface.OnClickListener ok) {

        // Camera and storage read access are both required, since the capture is written to and
        // read back from a file.
        int cameraPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA);
        boolean isCamera = cameraPermission == PackageManager.PERMISSION_GRANTED;


        int storagePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isStorage = storagePermission == PackageManager.PERMISSION_GRANTED;

        if (isCamera && isStorage) {
            return true;
        }

        // The user is not prompted for the permissions here. The user is only told and offered the
        // app's settings page, so the method returns false at once, whatever the user chooses.
        new AlertDialog.Builder(mActivity).setMessage("您没有访问相机和储存的权限，无法使用该功能，请前往设置页面授权后重试。")
                .setPositiveButton("去设置",
                        (dialog, which) -> PermissionUtils.getAppDetailSettingIntent(mActivity))
                .setNegativeButton("知道了", ok).show();
        return false;
    }

    /**
     * 动态申请定位权限
     */
    public boolean isPermissionLocation(PermissionListener callback) {

        boolean isLocation = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // It requests fine and coarse location together but returns the state found before the
        // request. A false return therefore means the answer will arrive later through the
        // callback.
        if (!isLocation)
            applyPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, callback);

        return isLocation;

    }


    /**
     * 请求权限
     */
    protected void applyPermission(String[] permission, PermissionListener callback) {
        // Uses 256 as the default request code.
        applyPermission(permission, 256, callback);
    }

    /**
     * 请求权限
     */
    protected void applyPermission(String[] permission, int requestCode, PermissionListener callback) {
        // Below API 23 nothing is requested and the callback is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(mActivity)
                    .requestCode(requestCode)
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


    /**
     * 判断是否存在sd卡
     *
     * @return 有SD卡返回TRUE，否则返回FALSE
     */
    protected boolean existSDCard() {
        // Returns true only for MEDIA_MOUNTED, so storage mounted read-only counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    protected String findString(int str) {
        return mActivity.getResources().getString(str);
    }

    protected void initProgress(TwinklingRefreshLayout rl) {
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.blue);
        rl.setHeaderView(headerView);
    }

    /**
     * Created when the activity object is built, so it is bound to the thread that constructs the
     * activity.
     */
    protected Handler baseHandler = new Handler();

    protected void openCamera() {
        openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, PICK_FROM_CAMERA);
    }

    protected void openCamera(int cameraState, int requestCode) {
        // If the permissions are missing, the explanatory dialog is already showing, so no camera
        // is started and imagePath is left unchanged.
        if (!isPermissionCamera()) {
            return;
        }
        //用于保存调用相机拍照后所生成的文件
        imagePath = FileUtils.BASEFILEPATH;

        File fileDir = new File(imagePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // The file name is the current time as twelve digits (yyMMddHHmmss) plus ".jpg", appended
        // to the base directory.
        long ms = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
        String str = format.format(new Date(ms));
        imagePath += str + ".jpg";

        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cameraFile = new File(imagePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }

        //添加调用前后摄像头
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Asks the camera app to open with the given lens. Camera apps that do not read this extra
        // ignore it.
        intent2.putExtra("android.intent.extras.CAMERA_FACING", cameraState);
        mActivity.startActivityForResult(intent2, requestCode);
    }


    public void startPhotoZoom(Uri uri) {
        cropPath = FileUtils.BASEFILEPATH + "crop" + System.currentTimeMillis() + ".jpg";//定义图片地址名
        File file = new File(cropPath);
        try {
            // Creates an empty target file so that the crop app has a destination to write to. A
            // failure is only logged.
            file.createNewFile();//生成图片文件
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri fuCopyUrl = Uri.fromFile(file);//生成uri地址
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (android.os.Build.VERSION.SDK_INT >= 24) {//适配安卓7.0
            // Lets the crop app read the input URI when it is a FileProvider content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // A 1:1 aspect ratio and a 500 by 500 output give a square image.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 500);
        intent.putExtra("outputY", 500);//这里修改是设置输出图片大小
        // With return-data false, the crop app does not return the bitmap in the intent but writes
        // it to cropPath, which the CROP_PICTURE result handler reads.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fuCopyUrl);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, CROP_PICTURE);
    }



    /**
     * Builds a query string in the map's iteration order, with keys and values appended as-is. For
     * example, {a=1, b=2} gives "?a=1&b=2", one entry gives "?a=1", and an empty map gives "".
     */
    protected String joinParams(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, String> stringStringEntry : params.entrySet()) {
            i++;
            if (i == 1) {
                stringBuilder.append("?");
                stringBuilder.append(stringStringEntry.getKey())
                        .append("=")
                        .append(stringStringEntry.getValue());
            } else if (i == params.size()) {
                stringBuilder.append("&");
                stringBuilder.append(stringStringEntry.getKey())
                        .append("=")
                        .append(stringStringEntry.getValue());
            } else {
                stringBuilder.append("&");
                stringBuilder.append(stringStringEntry.getKey())
                        .append("=")
                        .append(stringStringEntry.getValue());
            }
        }

        return stringBuilder.toString();
    }

}
