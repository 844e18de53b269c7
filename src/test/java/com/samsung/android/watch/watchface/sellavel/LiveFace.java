package com.samsung.android.watch.watchface.sellavel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;

import org.robolectric.Robolectric;

import app.res.drawable.WatchfaceServiceBase;
import app.sellavel.SellaVelWatchface;

import java.time.Duration;

/**
 * The host's part of running the live face: the watch face service's engine on a 360x360 bitmap
 * surface, made visible and left to draw.
 */
public class LiveFace {
    public final BitmapSurfaceHolder surface = new BitmapSurfaceHolder(360, 360);
    public final WatchfaceServiceBase.WatchfaceEngine engine;
    public final SellaVelWatchface face;

    public LiveFace() {
        SellaVelWatchFaceService service = Robolectric.buildService(SellaVelWatchFaceService.class).create().get();
        engine = (WatchfaceServiceBase.WatchfaceEngine) service.onCreateEngine();
        engine.onCreate(surface);
        engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 360, 360);
        engine.onVisibilityChanged(true);
        face = (SellaVelWatchface) engine.watchface;
        idle(2);
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Moves the device to the zone, as the system does for every process. */
    public static void setDeviceZone(String zoneId) {
        android.icu.util.TimeZone.setDefault(android.icu.util.TimeZone.getTimeZone(zoneId));
    }

    public int pixel(int x, int y) {
        return surface.bitmap.getPixel(x, y);
    }
}
