package app.res.drawable.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.res.drawable.CompanionConfig;
import app.res.drawable.settings.SettingsUpdater;
import app.res.drawable.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A bound service that answers the phone companion. Each message's bundle goes through
 * onCompanionMessageReceived and the bundle it returns is sent to the message's replyTo. The
 * bundle's "request" says what is asked: "identity" (replies "name", "package_name",
 * "service_name"), "settings_xml" and "result_xml" (reply under the same key; a missing result
 * reads as null), "preview" (a PNG of the face under "preview") and "apply" (writes the bundle's
 * "result_xml", makes every face read it and replies "applied" true).
 */
public abstract class CompanionConfigServiceBase extends Service {
    public CompanionConfig config;

    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message request) {
            Message reply = Message.obtain(null, request.what);
            reply.setData(onCompanionMessageReceived(request.getData()));
            try {
                request.replyTo.send(reply);
            } catch (RemoteException e) {
                Logger.error("CompanionConfigServiceBase", "cannot reply: " + e);
            }
        }
    });

    /** Takes the config and readies its face as a preview of the config's size. */
    public void setConfig(CompanionConfig config) {
        this.config = config;
        config.watchface.init();
        config.watchface.setPreviewMode(true);
        config.watchface.setSize(config.size);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (config != null) {
            config.watchface.destroy();
        }
        super.onDestroy();
    }

    public Bundle onCompanionMessageReceived(Bundle bundle) {
        Bundle reply = new Bundle();
        String request = bundle.getString("request", "");
        switch (request) {
            case "identity":
                reply.putString("name", config.name);
                reply.putString("package_name", config.packageName);
                reply.putString("service_name", config.serviceName);
                break;
            case "settings_xml":
                reply.putString("settings_xml", readAsset(config.settingsXml));
                break;
            case "result_xml":
                reply.putString("result_xml", SettingsUpdater.readFile(this, config.resultXml));
                break;
            case "preview":
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                config.watchface.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
                reply.putByteArray("preview", png.toByteArray());
                break;
            case "apply":
                SettingsUpdater.writeFile(this, config.resultXml, bundle.getString("result_xml", "").getBytes(StandardCharsets.UTF_8));
                SettingsUpdater.reload(this);
                reply.putBoolean("applied", true);
                break;
            default:
                Logger.error("CompanionConfigServiceBase", "unknown request: " + request);
                break;
        }
        return reply;
    }

    public String readAsset(String name) {
        try (InputStream in = getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error("CompanionConfigServiceBase", "no asset " + name + ": " + e);
            return null;
        }
    }
}
