/*
 * Builds a digit-based time layout over a background bitmap and hands it to offloadClient.m,
 * scaling hard-coded positions to the real screen. The constructor sets the scale factors and the
 * client only when isOffloadSupported is true. sendTimeLayout renders the ten digits into one
 * strip through createDigitsBitmap. It then places two hour and minute pairs, the second inside a
 * group carrying the time offset. updateLayout is the guarded entry point and runs sendTimeLayout,
 * refreshComponents and notifyLayoutChanged in that order.
 */
package app.sellavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.format.DateFormat;

import app.offload.OffloadLayout;
import app.mode.FaceMode;
import app.util.AssetBitmapLoader;
import app.res.drawable.util.ColorUtils;
import app.res.drawable.util.Logger;

import d.b.a.a.a.e_2;
import d.b.a.a.a.f_2;
import d.b.a.a.a.g_2;
import d.b.a.a.a.i;
import d.b.a.a.a.m;
import d.b.a.a.a.u.b_2;

public class SellaVelOffloadLayout extends OffloadLayout {

    /**
     * Both factors stay 1.0 when offload is unsupported, because the constructor returns before
     * computing them.
     */
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public SellaVelOffloadLayout(Context context, FaceMode mode, OffloadLayout.Adapter adapter) {
        super(context, mode, adapter);
        if (!isOffloadSupported()) {
            return;
        }
        // Each factor is the screen dimension over 450, and every hard-coded coordinate below is
        // multiplied by it; a 360-pixel width gives scaleX 0.8.
        scaleX = screenWidth / 450.f;
        scaleY = screenHeight / 450.f;
        Logger.debug("SellaVelOffloadLayout", "scaleX:"+scaleX+" scaleY:"+scaleY);
        offloadClient = g_2.g();
    }

    public final Bitmap createDigitsBitmap() {
        AssetBitmapLoader imagesGetter = new AssetBitmapLoader(appContext);
        Bitmap[] images = new Bitmap[10];
        for (int i = 0; i < 10; i++) {
            images[i] = imagesGetter.load("roaming_clock_num_"+i+".png");
        }
        // Every cell takes the size of digit 0, so all ten images need to match; a 40x60 image at
        // scale 0.8 gives 32x48 cells and a 320x48 strip.
        int originalSizeX = images[0].getWidth();
        int originalSizeY = images[0].getHeight();

        int scaledSizeX = (int) (originalSizeX*scaleX);
        int scaledSizeY = (int) (originalSizeY*scaleY);
        Bitmap bitmap = Bitmap.createBitmap(10 * scaledSizeX, scaledSizeY, Bitmap.Config.ARGB_8888);
        Logger.debug("SellaVelOffloadLayout", "scaled size:"+scaledSizeX+"x"+scaledSizeY);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        int grayColor = ColorUtils.parse("#00000017%");
        grayColor = ColorUtils.blend(grayColor,  Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(paint);
        paint.setColor(Color.WHITE);
        // Each digit's pixels are multiplied by grayColor, which is the parsed color blended with
        // white.
        paint.setColorFilter(new PorterDuffColorFilter(grayColor, PorterDuff.Mode.MULTIPLY));
        for (int i = 0; i < 10 ; i++) {
            canvas.drawBitmap(images[i], matrix, paint);
            // Shifting by one scaled cell after each draw puts digit i at x = i * scaledSizeX, for
            // example digit 3 at 96 with 32-pixel cells, matching the order of map.
            matrix.postTranslate(scaledSizeX, 0);
        }
        return bitmap;
    }

    public final void sendTimeLayout(Bitmap background, int zone, int ambientXOffset, int timeWidth) {
        final char[] map = {'0','1','2','3','4','5','6','7','8','9'};
        
        i digitFont = new i(createDigitsBitmap(), 10, true);
        b_2 clock = new b_2(digitFont, map, null);

        // Rescales the ambient offset from the natural time width to the screen width: offset 10
        // with width 180 on a 360-pixel screen gives 20, which is added to both x positions.
        int translatedShift = (int) (ambientXOffset * ((float) screenWidth/timeWidth));
        Logger.debug("SellaVelOffloadLayout", "ambientPositionDiff:"+ambientXOffset+" naturalWidth:"+timeWidth+" posXDiff:"+translatedShift);

        int hourX = (int) (99.0f * scaleX) + translatedShift;
        int hourY = (int) (68.0f * scaleY);
        int minuteX = (int) (239.0f * scaleX) + translatedShift;
        int minuteY = (int) (68.0f * scaleY);
        Logger.debug("SellaVelOffloadLayout", "hour at ("+hourX+","+hourY+") minute at("+minuteX+","+minuteY+")");
        d.b.a.a.a.v.a layoutBuilder = new d.b.a.a.a.v.a();
        layoutBuilder.a(background);
        if (DateFormat.is24HourFormat(appContext)) {
            layoutBuilder.c(true, clock, hourX, hourY, null);
        } else {
            layoutBuilder.b(createTwelveHourComponent(clock, hourX, hourY));
        }
        layoutBuilder.d(true, clock, minuteX, minuteY, null);

        // The second pair reuses the shifted x positions and only moves down; for example 278 *
        // 0.8 truncates to 222.
        hourY = (int) (278.0f * scaleY);
        minuteY = (int) (278.0f * scaleY);

        Logger.debug("SellaVelOffloadLayout", "hour at ("+hourX+","+hourY+") minute at("+minuteX+","+minuteY+") timeOffset:"+zone);
        // The zone is sent as decimal text under the key time.offset, so -5 becomes the bytes of
        // "-5". In 12-hour mode the same string also goes to createTwelveHourOffsetComponent.
        String timeOffset  = Integer.toString(zone);
        e_2 offsetGroup = new e_2();
        f_2 property = new f_2();
        property.d("time.offset", timeOffset.getBytes());
        offsetGroup.d(property);
        if (DateFormat.is24HourFormat(appContext)) {
            offsetGroup.d(createHourComponent(true, clock,hourX, hourY, null));
        } else {
            offsetGroup.d(createTwelveHourOffsetComponent(clock,hourX, hourY, timeOffset));
        }
        offsetGroup.d(createMinuteComponent(true, clock,minuteX, minuteY, null));
        layoutBuilder.b(offsetGroup);
        m layout = layoutBuilder.e();

        offloadClient.m(appContext, layout);
        Logger.debug("SellaVelOffloadLayout", "sendWatchFaceLayout!!");
    }

    public void updateLayout(Bitmap background, int zone, int ambientXOffset, int timeWidth) {
        if (!enabled) {
            return;
        }
        sendTimeLayout(background, zone, ambientXOffset, timeWidth);
        refreshComponents();
        notifyLayoutChanged();
    }
}
