package com.ralrobex.tvstationproject.application;

import android.app.Application;

import com.ralrobex.tvstationproject.db.DaoMaster;
import com.ralrobex.tvstationproject.db.DaoSession;

/**
 * The application: opens the local database and hands out its DaoSession.
 */
public class MyApp extends Application {

    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "tvstation.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Null until the application has been created.
     */
    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
