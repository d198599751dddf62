package com.ralrobex.tvstationproject.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.model.UserEntity;
import com.ralrobex.tvstationproject.utils.API;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.MyWSClient;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.List;

/**
 * Foreground service that keeps the websocket (calls, contacts, co-host requests) open for a
 * logged-in user whose role set exists and lacks "ptyh".
 */
public class VoiceCallService extends Service {

    private final String TAG = "VoiceCallService";
    private static MyWSClient myWSClient;

    /**
     * The open client, or null while the service has not connected.
     */
    public static MyWSClient getMyWSClient() {
        return myWSClient;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Started with startForegroundService on O and later, so it must call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(TAG, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), TAG)
                    .setSmallIcon(R.mipmap.icon_app_logo_126)
                    .build();
            startForeground(2, notification);
        }

        boolean isLogin = SpUtils.getLoginEntity(getApplicationContext()).isLogin();
        UserEntity userEntity = SpUtils.getUserEntity(getApplicationContext());
        List<String> roleSet = userEntity.getRoleSet();
        if (!isLogin || roleSet == null || roleSet.contains("ptyh")) return;

        MyWSClient.setUri(socketUrl(API.BASEURL_SOCKET + userEntity.getId()));
        myWSClient = MyWSClient.getInstance(getApplicationContext());
        myWSClient.onConnect();
    }

    /**
     * Follows the tvstation.server setting like every request does; its http/https scheme becomes
     * ws/wss.
     */
    private String socketUrl(String url) {
        String serverUrl = HttpUtils.serverUrl(url);
        if (serverUrl.startsWith("http://")) {
            return "ws://" + serverUrl.substring("http://".length());
        }
        if (serverUrl.startsWith("https://")) {
            return "wss://" + serverUrl.substring("https://".length());
        }
        return serverUrl;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyWSClient.closeSocket();
        myWSClient = null;
    }
}
