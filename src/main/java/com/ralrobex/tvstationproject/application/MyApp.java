package com.ralrobex.tvstationproject.application;

import android.app.Application;

import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.ralrobex.tvstationproject.db.DaoMaster;
import com.ralrobex.tvstationproject.db.DaoSession;
import com.ralrobex.tvstationproject.ui.view.aliVideoView.AliMediaPlayerFactory;

/**
 * The application: opens the local database and hands out its DaoSession, and makes the Aliyun
 * player the one every VideoView uses.
 */
public class MyApp extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "tvstation.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AliMediaPlayerFactory.create())
                .build());
    }

    /**
     * Null until the application has been created.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
