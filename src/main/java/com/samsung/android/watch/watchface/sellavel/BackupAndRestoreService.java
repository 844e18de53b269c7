/*
 * Backs up and restores the watch face's result XML file through BackupServiceBase. getData reads
 * that file into the resultXml key of the caller's bundle and replies with a message whose what is
 * 1. setData writes the bundle's resultXml back to the same file name, calls
 * SettingsUpdater.reload with the application context and replies with what 3.
 */
package com.samsung.android.watch.watchface.sellavel;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import app.res.drawable.service.BackupServiceBase;
import app.res.drawable.settings.SettingsUpdater;

public class BackupAndRestoreService extends BackupServiceBase {
    public static String TAG = "BackupAndRestoreService";

    @Override
    public Message getData(Bundle bundle) {
        Log.e(TAG, "getData");
        Message message = Message.obtain(null, 1);
        bundle.putString("resultXml", readFile("com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService_result.xml"));
        message.setData(bundle);
        return message;
    }

    @Override
    public Message setData(Bundle bundle) {
        Log.e(TAG, "setData");
        Message message = Message.obtain(null, 3);
        String resultXml = bundle.getString("resultXml");
        writeFile("com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService_result.xml", resultXml.getBytes());
        SettingsUpdater.reload(getApplicationContext());
        return message;
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate()");
    }
}
