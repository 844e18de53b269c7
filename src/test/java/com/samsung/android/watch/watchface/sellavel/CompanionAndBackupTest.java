/*
 * Checks the companion configuration service and the backup service over their Messenger protocol
 * against a running face. ask sends a message that carries a reply-to Messenger on the main
 * looper, then idles a second so the reply arrives. request wraps ask for companion calls keyed by
 * a "request" string. The companion test reads the identity, the settings, the empty result and
 * the preview, then applies a result and checks the saved result and the live face's colours. The
 * backup test round-trips the same result.
 */
package com.samsung.android.watch.watchface.sellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.res.drawable.service.BackupServiceBase;
import app.sellavel.ColorStorage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompanionAndBackupTest {
    private static final String RED_ON_BLUE = "<result><style id=\"bg_color\" value=\"color_14\"/><style id=\"color\" value=\"color_58\"/></result>";

    /** Sends a request to the bound service as its client does and returns the reply. */
    private static Message ask(Service service, int what, Bundle data) throws Exception {
        // A one-slot array lets the anonymous handler hand the reply back to this method.
        Message[] reply = new Message[1];
        Message request = Message.obtain(null, what);
        request.setData(data);
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Copies the message, because the looper recycles the original once handleMessage
                // returns.
                reply[0] = Message.obtain(message);
            }
        });
        new Messenger(service.onBind(new Intent())).send(request);
        // The request and the reply both go through the main looper, so nothing arrives until it
        // is idled; without this, reply[0] stays null.
        LiveFace.idle(1);
        return reply[0];
    }

    private static Bundle request(Service companion, String request, String resultXml) throws Exception {
        Bundle data = new Bundle();
        data.putString("request", request);
        data.putString("result_xml", resultXml);
        return ask(companion, 0, data).getData();
    }

    @Test
    public void companionAnswersAndAppliesAResult() throws Exception {
        LiveFace live = new LiveFace();
        Service companion = Robolectric.buildService(CompanionConfigListenerService.class).create().get();
        Bundle identity = request(companion, "identity", null);
        assertEquals("SellaVel", identity.getString("name"));
        assertEquals("com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService", identity.getString("service_name"));
        String settings = request(companion, "settings_xml", null).getString("settings_xml");
        // Counts occurrences of "<candidate ": splitting on it leaves one more piece than there
        // are matches.
        assertEquals(180, settings.split("<candidate ").length - 1);
        assertTrue(settings.contains("<style id=\"bg_color\"") && settings.contains("<style id=\"color\""));
        assertNull(request(companion, "result_xml", null).getString("result_xml"));
        byte[] png = request(companion, "preview", null).getByteArray("preview");
        Bitmap preview = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(360, preview.getWidth());
        // Before anything is applied, the preview's corner shows the default background,
        // colors[5].
        assertEquals(ColorStorage.colors[5].color, preview.getPixel(5, 5));

        assertTrue(request(companion, "apply", RED_ON_BLUE).getBoolean("applied"));
        assertEquals(RED_ON_BLUE, request(companion, "result_xml", null).getString("result_xml"));
        LiveFace.idle(1);
        // Style values are one-based: color_14 draws colors[13] and color_58 gives colors[57].
        assertEquals(ColorStorage.colors[13].color, live.pixel(5, 5));
        assertEquals(ColorStorage.colors[57].color, live.face.colorStorage.getMinuteColor().color);
    }

    @Test
    public void backupReturnsTheResultAndRestoreAppliesIt() throws Exception {
        LiveFace live = new LiveFace();
        Service backup = Robolectric.buildService(BackupAndRestoreService.class).create().get();
        Message empty = ask(backup, BackupServiceBase.MSG_GET_DATA, new Bundle());
        // Before any restore, the backup reply has code 1 and carries no result XML.
        assertEquals(1, empty.what);
        assertNull(empty.getData().getString("resultXml"));
        Bundle restore = new Bundle();
        restore.putString("resultXml", RED_ON_BLUE);
        assertEquals(3, ask(backup, BackupServiceBase.MSG_SET_DATA, restore).what);
        LiveFace.idle(1);
        assertEquals(ColorStorage.colors[13].color, live.pixel(5, 5));
        assertEquals(RED_ON_BLUE, ask(backup, BackupServiceBase.MSG_GET_DATA, new Bundle()).getData().getString("resultXml"));
    }
}
