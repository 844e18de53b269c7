/*
 * Draws an attached Watchface on this view's canvas, but only once a watchface is set and the view
 * has a nonzero width and height; otherwise onDraw just logs why it skipped. onSizeChanged records
 * the new size and passes it to the watchface when one is attached, while setWatchface only stores
 * the reference.
 */
package com.samsung.android.watch.watchface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import app.res.drawable.Watchface;
import app.res.drawable.util.Logger;

public class WatchfaceView extends View {
    public Watchface mWatchface = null;
    public int mWidth = 0;
    public int mHeight = 0;

    public WatchfaceView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        // A missing watchface is checked first, so a zero size is logged only when a watchface is
        // present.
        if (mWatchface == null) {
            Logger.info("WatchfaceView", "mWatchface is null!!");
        } else if (mWidth == 0 || mHeight == 0) {
            Logger.info("WatchfaceView", "mWidth:" + mWidth + " mHeight:" + mHeight);
        } else {
            mWatchface.draw(canvas);
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        Logger.info("WatchfaceView", "size changed " + oldw + "x" + oldh + " -> " + w + "x" + h);
        if (mWatchface != null) {
            mWatchface.setSize(new Size(mWidth, mHeight));
        }
    }

    public void setWatchface(Watchface watchface) {
        mWatchface = watchface;
    }
}
