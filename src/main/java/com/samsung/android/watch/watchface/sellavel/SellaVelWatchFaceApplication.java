/*
 * Runs the shared watch face setup when the application process starts, by passing this
 * application and null to WatchfaceInitializer.init.
 */
package com.samsung.android.watch.watchface.sellavel;

import android.app.Application;
import android.util.Log;

import app.res.drawable.startup.WatchfaceInitializer;

public class SellaVelWatchFaceApplication extends Application {
    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        Log.d("SellaVelWatchFaceApplication", "onCreate: start");
        WatchfaceInitializer.init(this, null);
    }
}
