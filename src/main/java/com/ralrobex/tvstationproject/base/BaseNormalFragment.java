/*
 * Counterpart of the support-library base fragment built on the platform android.app.Fragment,
 * with the same helpers. A host activity is captured in onAttach together with a reusable
 * ProgressDialog. Dialog and toast calls are posted through baseHandler. openCamera keeps the
 * target file in imagePath and starts the camera on the activity under PICK_FROM_CAMERA, and
 * permission helpers check state or request it through AndPermission. Anything that uses mActivity
 * or baseDialog must run after onAttach.
 */
package com.ralrobex.tvstationproject.base;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.ui.activity.account.LoginActivity;
import com.ralrobex.tvstationproject.utils.PermissionUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.WindowUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNormalFragment extends Fragment {

    static {
        // Class-load setup that lets AppCompat resolve vector drawables from resources on older
        // platforms; it runs once no matter how many instances exist.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected Activity mActivity;
    protected Fragment mFragment;
    /**
     * Created with the no-argument constructor, so posted runnables run on the looper of the
     * thread that built the fragment.
     */
    protected Handler baseHandler = new Handler();

    /**
     * Stays null until onAttach, so showing or hiding the dialog earlier would dereference null.
     */
    protected ProgressDialog baseDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mFragment = this;
        // The dialog is recreated on each attach and reused by every later showDialog call.
        baseDialog = new ProgressDialog(mActivity);
        baseDialog.setMessage("加载中...");
    }

    protected void showDialog() {
        showDialog("加载中...");
    }

    protected void showDialog(final String text) {
        // Setting the message and showing share one posted runnable, so callers never touch the
        // dialog off the handler's thread.
        baseHandler.post(() -> {
            baseDialog.setMessage(text);
            baseDialog.show();
        });
    }

    protected void hideDialog() {
        // Posted through baseHandler like the show, so it runs after any show posted before it.
        baseHandler.post(() -> {
            if(baseDialog.isShowing()) {
                baseDialog.dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void showToast(String msg) {
        baseHandler.post(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    protected void initProgress(TwinklingRefreshLayout trl) {
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.blue);
        trl.setHeaderView(headerView);
    }

    /**
     * Joins pairs in the map's iteration order, with "?" before the first and "&" before each
     * later one, appending keys and values as given. For example, {id=5, page=2} gives
     * "?id=5&page=2", and an empty map gives "". The last-entry branch builds the same text as the
     * middle branch.
     */
    protected String joinParams(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for(Map.Entry<String, String> stringEntry : params.entrySet()) {
            i++;
            if(i == 1) {
                stringBuilder.append("?");
                stringBuilder.append(stringEntry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(stringEntry.getValue());
            } else if(i == params.size()) {
                stringBuilder.append("&");
                stringBuilder.append(stringEntry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(stringEntry.getValue());
            } else {
                stringBuilder.append("&");
                stringBuilder.append(stringEntry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(stringEntry.getValue());
            }
        }
        return stringBuilder.toString();
    }

    protected boolean isLogin() {
        // A false result has already started LoginActivity, so callers only need to stop their own
        // work.
        boolean isLogin = SpUtils.getLoginEntity(mActivity).isLogin();
        if(!isLogin) {
            mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        }
        return isLogin;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected int getMyColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * 调用默认后置摄像头
     */
    public void openCamera() {
        openCamera(0);
    }

    /**
     * @param face 0表示后摄像头，1表示前摄像头
     */
    public void openCamera(int face) {
        // The folder under external storage is created when missing, and imagePath is then
        // extended to the full file path, which stays available for the result handler.
        imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xdbj";
        File dir = new File(imagePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long timeStamp = System.currentTimeMillis();
        // A twelve-digit name from the current time to the second, so captures within one second
        // share a path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        String date = sdf.format(new Date(timeStamp));
        imagePath = imagePath + "/" + date + ".jpg";
        File file = new File(imagePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("android.intent.extras.CAMERA_FACING", face); // 0表示后摄像头，1表示前摄像头。
        // Because the activity starts the intent, the PICK_FROM_CAMERA result is delivered to the
        // activity's onActivityResult.
        mActivity.startActivityForResult(intent, PICK_FROM_CAMERA);
    }

    protected final int PICK_FROM_CAMERA = 0X234;
    protected String imagePath;

    protected void popFragment() {
        // Uses the platform fragment manager and removes its top back-stack entry, whatever
        // fragment that is.
        getFragmentManager().popBackStack();
    }

    protected JSONObject getJson(Map<String, String> map) {
        return new JSONObject(map);
    }

    protected JSONObject getJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null result means the text failed to parse, and the stack trace has been printed.
        return null;
    }

    /**
     * 判断是否有某项权限
     *
     * @param string_permission 权限
     */
    public boolean isPermission(String string_permission) {
        return ContextCompat.checkSelfPermission(mActivity, string_permission) == PackageManager.PERMISSION_GRANTED;
    }

    protected void applyPermission(String[] permissions, PermissionListener listener) {
        // 0X100 is the default request code for callers that do not choose one.
        applyPermission(permissions, 0X100, listener);
    }

    /**
     * 配置权限
     */
    protected void applyPermission(String[] permissions, int requestCode, PermissionListener listener) {
        // On API levels below 23 this does nothing, and the listener receives neither success nor
        // failure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AndPermission.with(mActivity)
                    .requestCode(requestCode)
                    .permission(permissions)
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            if (listener != null) {
                                listener.onSucceed(requestCode, grantPermissions);
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            if (listener != null) {
                                listener.onFailed(requestCode, deniedPermissions);
                            }
                        }
                    })
                    .start();
        }
    }

    /**
     * 判断拍照的权限集合
     */
    public boolean isPermissionCamera() {
        boolean granted_permission_key_camera = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean granted_permission_key_read = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Shows a dialog with a shortcut to the app settings when either permission is missing,
        // but requests nothing.
        if (!granted_permission_key_camera || !granted_permission_key_read) {
            new AlertDialog.Builder(mActivity)
                    .setMessage("您没有访问相机和储存的权限，无法使用该功能，请前往设置页面授权后重试。")
                    .setPositiveButton("去设置", (dialog, which) -> {
                        PermissionUtils.getAppDetailSettingIntent(mActivity);
                    }).setNegativeButton("知道了", null).show();
        }
        // Both camera and storage-read must be granted for true.
        return granted_permission_key_camera && granted_permission_key_read;
    }

    public boolean isPermissionLocation(PermissionListener listener) {
        boolean granted_permission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // The check covers fine location only, while the request asks for fine and coarse
        // together. The immediate return is false, and the result arrives through the listener.
        if(!granted_permission) {
            applyPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, listener);
        }
        return granted_permission;
    }

    public void setBarHeigth(View mView) {
        int statusHeight = WindowUtils.getStatusBarHeight(mActivity);
        // Puts the status bar height in the top padding and sets left, right and bottom padding to
        // zero.
        mView.setPadding(0, statusHeight, 0, 0);
    }
}
