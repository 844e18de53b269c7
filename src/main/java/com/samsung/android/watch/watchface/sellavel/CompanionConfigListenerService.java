/*
 * Gives the companion-config base service the SellaVel configuration when the service is created.
 * It builds a SellaVelWatchface in COMPANION_CUSTOMIZATION mode at the SellaVelConfig screen size,
 * names the settings and result XML files and the watch face service class, and passes the built
 * config to setConfig. Incoming companion messages are only logged and then handled by the base
 * class.
 */
package com.samsung.android.watch.watchface.sellavel;

import android.os.Bundle;
import android.util.Log;
import android.util.Size;

import app.sellavel.SellaVelConfig;
import app.sellavel.SellaVelWatchface;
import app.res.drawable.CompanionConfig;
import app.mode.FaceMode;
import app.res.drawable.service.CompanionConfigServiceBase;

public class CompanionConfigListenerService extends CompanionConfigServiceBase {
    public static String TAG = "CompanionConfigListenerService";

    @Override
    public Bundle onCompanionMessageReceived(Bundle bundle) {
        Log.e(TAG, "CompanionConfigListenerService::onCompanionMessageRecevied()");
        return super.onCompanionMessageReceived(bundle);
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate()");
        // No UpdateListener is passed as the third argument, unlike the config activity, which
        // invalidates its view from one.
        CompanionConfig.Builder builder = new CompanionConfig.Builder(new SellaVelWatchface(getApplicationContext(), FaceMode.COMPANION_CUSTOMIZATION, null), new Size(SellaVelConfig.SCREEN_WIDTH, SellaVelConfig.SCREEN_HEIGHT));
        builder.setName("SellaVel");
        builder.setSettingsXml("com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService_settings.xml");
        // This is the same file name that BackupAndRestoreService reads and writes.
        builder.setResultXml("com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService_result.xml");
        builder.setPackageName(getPackageName());
        // Must name SellaVelWatchFaceService in this package.
        builder.setServiceName(getPackageName() + ".SellaVelWatchFaceService");
        setConfig(builder.build());
    }
}
