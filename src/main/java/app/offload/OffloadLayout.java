package app.offload;

import android.content.Context;
import android.util.DisplayMetrics;

import app.mode.FaceMode;

import d.b.a.a.a.c;
import d.b.a.a.a.g_2;
import d.b.a.a.a.m;
import d.b.a.a.a.u.a;
import d.b.a.a.a.u.b_2;

import java.util.ArrayList;

/**
 * The base of a face's always-on-display layout: the screen size, whether the device offloads
 * layouts (enabled only then), the clock components a layout is built from, and the adapter told
 * when the layout changed. The subclass builds and sends the layout through offloadClient.
 */
public abstract class OffloadLayout {
    public interface Adapter {
        void onLayoutChanged(OffloadLayout layout);
    }

    public final Context appContext;
    public final FaceMode mode;
    public final Adapter adapter;
    public final int screenWidth;
    public final int screenHeight;
    public final boolean enabled;
    public g_2 offloadClient;
    public ArrayList<c> components = new ArrayList<>();

    public OffloadLayout(Context context, FaceMode mode, Adapter adapter) {
        this.appContext = context.getApplicationContext();
        this.mode = mode;
        this.adapter = adapter;
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        this.enabled = isOffloadSupported();
    }

    public boolean isOffloadSupported() {
        return g_2.g().j(appContext);
    }

    public c createHourComponent(boolean twoDigits, b_2 clock, int x, int y, String timeOffset) {
        return new a(a.HOUR_24, twoDigits, clock, x, y, timeOffset);
    }

    public c createMinuteComponent(boolean twoDigits, b_2 clock, int x, int y, String timeOffset) {
        return new a(a.MINUTE, twoDigits, clock, x, y, timeOffset);
    }

    public c createTwelveHourComponent(b_2 clock, int x, int y) {
        return new a(a.HOUR_12, true, clock, x, y, null);
    }

    public c createTwelveHourOffsetComponent(b_2 clock, int x, int y, String timeOffset) {
        return new a(a.HOUR_12, true, clock, x, y, timeOffset);
    }

    /** Takes the components of the layout the device holds now. */
    public void refreshComponents() {
        m layout = offloadClient.l();
        components = layout == null ? new ArrayList<>() : new ArrayList<>(layout.components);
    }

    public void notifyLayoutChanged() {
        if (adapter != null) {
            adapter.onLayoutChanged(this);
        }
    }
}
