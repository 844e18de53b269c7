package app.res.drawable.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.res.drawable.settings.SettingsUpdater;
import app.res.drawable.util.Logger;

/**
 * A bound backup service: a message of what MSG_GET_DATA runs getData, MSG_SET_DATA runs setData,
 * each with the message's bundle, and the returned message goes to the sender's replyTo.
 */
public abstract class BackupServiceBase extends Service {
    public static final int MSG_GET_DATA = 0;
    public static final int MSG_SET_DATA = 2;

    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message request) {
            Message reply = request.what == MSG_SET_DATA ? setData(request.getData()) : getData(request.getData());
            try {
                request.replyTo.send(reply);
            } catch (RemoteException e) {
                Logger.error("BackupServiceBase", "cannot reply: " + e);
            }
        }
    });

    public abstract Message getData(Bundle bundle);

    public abstract Message setData(Bundle bundle);

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /** The content of the app's file of that name, or null when it is missing. */
    public String readFile(String name) {
        return SettingsUpdater.readFile(this, name);
    }

    public void writeFile(String name, byte[] data) {
        SettingsUpdater.writeFile(this, name, data);
    }
}
