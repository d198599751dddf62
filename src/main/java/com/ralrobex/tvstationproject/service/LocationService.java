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
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.LocationUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * Foreground service that reports the device location every five minutes, but only for users whose
 * role set exists and lacks "ptyh".
 */
public class LocationService extends Service {

    private LocationUtils locationUtils;
    private final String TAG = "LocationService";

    public LocationService() {
        Log.e("", "");
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // From Android O, a service started with startForegroundService must call startForeground
        // promptly or the system stops it. The channel must exist before the notification refers
        // to it by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), TAG)
                    .setSmallIcon(R.mipmap.icon_app_logo_126)
                    .build();
            startForeground(1, notification);
        }

        // Locate every five minutes
        locationUtils = LocationUtils.getInstance(getApplicationContext(), 1000 * 60 * 5);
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
        locationUtils.startLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationUtils.stopLocation();
        locationUtils.setOnLocationListener(null);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The role check matches the one MainActivity makes before starting this service, so a role
     * change is respected even while the service runs. A null location is dropped without a
     * request.
     */
    public void pushLocation(AMapLocation location) {
        UserEntity userEntity = SpUtils.getUserEntity(getBaseContext());
        List<String> roleSet = userEntity.getRoleSet();
        boolean ptyh = roleSet != null && !roleSet.contains("ptyh");
        if (!ptyh) {
            return;
        }
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String address = location.getAddress();
            Map<String, String> mForm = new HashMap<>();
            mForm.put("userid", SpUtils.getUserEntity(getApplicationContext()).getId());
            // The coordinates are sent as strings built by concatenation, so 37.05 becomes
            // "37.05".
            mForm.put("latitude", latitude + "");
            mForm.put("longitude", longitude + "");
            mForm.put("location", address);

            // A failed upload is only logged. Nothing retries it before the next fix arrives.
            HttpUtils.getInstance().Post(getApplicationContext(), new JSONObject(mForm).toString(),
                    "https://api.tvstation.example/jeecg-boot/userlocation/userLocation/locationUpload",
                    new HttpUtils.OnOkHttpCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            Log.e(TAG, "记者日常位置上报成功");
                        }

                        @Override
                        public void onError(Request request, int statusCode, Exception e) {
                            Log.e(TAG, "记者日常位置上报失败");
                        }
                    });
        }
    }
}
