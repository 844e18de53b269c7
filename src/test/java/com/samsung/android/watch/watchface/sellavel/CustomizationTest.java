/*
 * Drives the configuration activity on a 360 by 360 mdpi screen. Rotary scroll events move the
 * focused style's selection, a tap moves the focus to the next style, and each change is written
 * to the result XML file that both a live face and a newly built face read. scroll builds a
 * one-pointer ACTION_SCROLL event from the rotary encoder source, and previewPixel renders the
 * activity's preview view into a bitmap of its own. The other tests check that
 * PrivSelection.moveBy stops at its ends and that stored values naming no colour fall back to the
 * defaults.
 */
package com.samsung.android.watch.watchface.sellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.samsung.watchface.stylizer.stylize.PrivSelection;

import app.res.drawable.settings.SettingsUpdater;
import app.sellavel.ColorStorage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h360dp-mdpi")
public class CustomizationTest {
    /**
     * The file the style values are written to and read from, named after the face service with a
     * _result.xml suffix.
     */
    private static final String RESULT_XML = "com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService_result.xml";

    private static void scroll(SellaVelWatchfaceConfigActivity activity, float value) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // Only the scroll axis is set. A value of -1 moves one candidate forward: two such scrolls
        // take the background from the default color_6 to color_8.
        coords.setAxisValue(MotionEvent.AXIS_SCROLL, value);
        long now = SystemClock.uptimeMillis();
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_ROTARY_ENCODER, 0));
    }

    private static int previewPixel(SellaVelWatchfaceConfigActivity activity, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        activity.watchfaceView.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void scrollingChangesTheFocusedColourAndTheLiveFaceFollows() {
        LiveFace live = new LiveFace();
        SellaVelWatchfaceConfigActivity activity = Robolectric.buildActivity(SellaVelWatchfaceConfigActivity.class).setup().get();
        assertEquals("Background colour", activity.titleView.getText().toString());
        assertEquals(ColorStorage.colors[5].color, previewPixel(activity, 5, 5));
        scroll(activity, -1);
        scroll(activity, -1);
        assertEquals("color_8", activity.watchface.getStyleValue(0));
        assertEquals(ColorStorage.colors[7].color, previewPixel(activity, 5, 5));

        // A tap at the centre moves the focus to the font colour; one scroll then turns its
        // default color_1 into color_2.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 180, 180, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 180, 180, 0));
        assertEquals("Font colour", activity.titleView.getText().toString());
        scroll(activity, -1);
        assertEquals("color_2", activity.watchface.getStyleValue(1));

        String saved = SettingsUpdater.readFile(activity, RESULT_XML);
        assertTrue(saved, saved.contains("id=\"bg_color\" value=\"color_8\"") && saved.contains("id=\"color\" value=\"color_2\""));
        // Two seconds let the live face pick up the saved file before its pixel and minute colour
        // are checked; the last check, on a newly built face, shows that the values persist.
        LiveFace.idle(2);
        assertEquals(ColorStorage.colors[7].color, live.pixel(5, 5));
        assertEquals(ColorStorage.colors[1].color, live.face.colorStorage.getMinuteColor().color);
        assertEquals(ColorStorage.colors[7].color, new LiveFace().pixel(5, 5));
    }

    @Test
    public void selectionStopsAtTheEndsAndStartsAtTheFirstFromAnUnknownValue() {
        SellaVelWatchfaceConfigActivity activity = Robolectric.buildActivity(SellaVelWatchfaceConfigActivity.class).setup().get();
        PrivSelection selection = activity.focusItems.get(0).selection;
        selection.setSelectedValue("color_90");
        // color_90 is the last candidate, so stepping on stays there; color_1 is the first, so
        // stepping back stays there too.
        assertEquals("color_90", selection.moveBy(1));
        selection.setSelectedValue("color_1");
        assertEquals("color_1", selection.moveBy(-1));
        selection.setSelectedValue("no_such_color");
        assertEquals("color_1", selection.moveBy(1));
    }

    @Test
    public void aStoredValueThatNamesNoColourDrawsTheDefaultColours() {
        SettingsUpdater.writeFile(RuntimeEnvironment.getApplication(), RESULT_XML,
                "<result><style id=\"bg_color\" value=\"color_999\"/><style id=\"color\" value=\"\"/></result>".getBytes());
        LiveFace live = new LiveFace();
        // Neither color_999 nor the empty font value names a candidate, so the face falls back to
        // colors[5] and colors[0].
        assertEquals(ColorStorage.colors[5].color, live.pixel(5, 5));
        assertEquals(ColorStorage.colors[0].color, live.face.colorStorage.getMinuteColor().color);
    }
}
