/*
 * Hands each canvas that the renderer base passes to i over to the face, which draws itself on it.
 * The context is only stored.
 */
package app.res.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import c.a0.g.b0;
import c.a0.g.s;

/**
 * Draws its face on each frame of the renderer base.
 */
public class WatchfaceRenderer extends s {
    public final Watchface watchface;
    public final Context context;

    /**
     * The surface holder, state and interval go to the base constructor unchanged.
     */
    public WatchfaceRenderer(Watchface watchface, Context context, SurfaceHolder surfaceHolder, b0 state, long interval) {
        super(surfaceHolder, state, interval);
        this.watchface = watchface;
        this.context = context;
    }

    @Override
    public void i(Canvas canvas) {
        watchface.draw(canvas);
    }
}
