/*
 * Paints the widget's rectangle, from its origin to its width and height, in the one colour that
 * setColor puts on its Paint.
 */
package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Fills its rectangle with one colour.
 */
public class FillColorWidget extends FaceWidget {
    public final Paint paint = new Paint();

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, paint);
    }
}
