/*
 * Keeps a low-importance foreground notification on Android O and later, and drives LocationUtils
 * at a one-minute interval while a task runs. onCreate sets up the notification and the location
 * listener. onStartCommand either stops the service or records the taskId and starts locating.
 * Each fix goes through pushLocation, which posts it as JSON to taskTrajectory_add with the
 * current taskId and the stored user's id. onDestroy stops locating, so stopSelf in onStartCommand
 * is the way the reporting ends.
 */
package com.ralrobex.tvstationproject.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.LocationUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Foreground service that reports the track of a running task every minute. Started with
 * isStop false and a taskId when the task starts, and with isStop true when it ends.
 */
public class TaskLocationService extends Service {

    /**
     * Used as the notification channel id as well as the log tag.
     */
    private final String TAG = "TaskLocationService";
    private LocationUtils locationUtils;
    /**
     * Set on every non-stop start, so a later start with another taskId switches all further
     * reports to that id.
     */
    private String taskId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), TAG)
                    .setSmallIcon(R.mipmap.icon_app_logo_126)
                    .build();
            // Foreground notification id 3.
            startForeground(3, notification);
        }

        // Locate every minute
        locationUtils = LocationUtils.getInstance(getApplicationContext(), 1000 * 60);
        // Cleared before the listener is set, so locating can run again after an earlier stop on
        // the same LocationUtils instance.
        locationUtils.isStopLocation = false;
        locationUtils.setOnLocationListener(new LocationUtils.OnLocationListener() {
            @Override
            public void onReceiveLocation(AMapLocation location) {
                pushLocation(location);
            }

            @Override
            public void onConnectHotSpotMessage(String connectHotSpotMessage, int status) {
                Log.e("", "");
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent (a system restart) is treated the same as isStop true. Together with
        // START_NOT_STICKY, the service is not recreated after it stops.
        if (intent == null || intent.getBooleanExtra("isStop", false)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        taskId = intent.getStringExtra("taskId");
        // Locating starts only here, after taskId is set, so the first fix already carries the
        // task id.
        locationUtils.startLocation();
        return START_NOT_STICKY;
    }

    public void pushLocation(AMapLocation location) {
        // A null fix is skipped, so nothing is posted for that minute.
        if (location == null) return;
        Map<String, String> mForm = new HashMap<>();
        mForm.put("taskId", taskId);
        mForm.put("userid", SpUtils.getUserEntity(getApplicationContext()).getId());
        // Coordinates are sent as decimal strings; for example a latitude of 30.5 becomes "30.5".
        mForm.put("latitude", location.getLatitude() + "");
        mForm.put("longitude", location.getLongitude() + "");
        mForm.put("location", location.getAddress());
        // Failures are only logged; a lost fix is not resent on the next tick.
        HttpUtils.getInstance().Post(getApplicationContext(), new JSONObject(mForm).toString(),
                API.taskTrajectory_add,
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.e(TAG, "任务轨迹上报成功");
                    }

                    @Override
                    public void onError(Request request, int statusCode, Exception e) {
                        Log.e(TAG, "任务轨迹上报失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationUtils.stopLocation();
    }
}
