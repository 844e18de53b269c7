/*
 * Supplies WatchfaceServiceBase with the pieces for this face: a SellaVelWatchface created in the
 * mode that getMode reads from the attrs object, and a WatchfaceRenderer given UPDATE_INTERVAL_MS
 * of 1000 ms. getWatchfaceType reports type 1 to the base class.
 */
package com.samsung.android.watch.watchface.sellavel;

import android.view.SurfaceHolder;

import c.a0.g.b0;
import c.a0.g.s;

import app.res.drawable.Watchface;
import app.res.drawable.WatchfaceRenderer;
import app.res.drawable.WatchfaceServiceBase;
import app.sellavel.SellaVelWatchface;

import java.util.concurrent.TimeUnit;

public class SellaVelWatchFaceService extends WatchfaceServiceBase {
    public static final long UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    @Override
    public int getWatchfaceType() {
        return 1;
    }

    @Override
    public s createRenderer(Watchface watchface, SurfaceHolder surfaceHolder, b0 attrs) {
        return new WatchfaceRenderer(watchface, this, surfaceHolder, attrs, UPDATE_INTERVAL_MS);
    }

    @Override
    public Watchface createWatchface(b0 attrs) {
        return new SellaVelWatchface(this, WatchfaceServiceBase.getMode(attrs), null);
    }
}
