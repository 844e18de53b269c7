/*
 * Checks the live face end to end: both clocks drawing, the colon blinking, style changes, ambient
 * mode, taps and release on destroy. It also checks how the local clock responds to changes of
 * zone, the 12/24-hour setting, locale and day. digit reads a shown digit back by matching the
 * widget's bitmap against the digit assets, and hour combines the tens and ones widgets. Hour
 * checks accept the value from two seconds earlier as well, because the face updates on ticks. The
 * device zone is put back after each test.
 */
package com.samsung.android.watch.watchface.sellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.data.DataChange;
import app.data.DataKey;
import app.data.DataValue;
import app.data.SourceRegistry;
import app.data.TimeSource;
import app.data.WorldClockSource;
import app.sellavel.SellaVelTimeItem;
import app.text.TextNodes;
import app.util.AssetBitmapLoader;

import d.b.a.a.a.e_2;
import d.b.a.a.a.f_2;
import d.b.a.a.a.g_2;
import d.b.a.a.a.m;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {
    private final String deviceZone = TimeZone.getDefault().getID();

    @After
    public void restoreZone() {
        LiveFace.setDeviceZone(deviceZone);
    }

    /** The digit an image widget shows: the digit whose asset its bitmap matches. */
    private static int digit(ImageWidget widget) {
        AssetBitmapLoader loader = new AssetBitmapLoader(RuntimeEnvironment.getApplication());
        for (int d = 0; d < 10; d++) {
            // sameAs compares size, configuration and pixels; when no digit asset matches, digit
            // returns -1.
            if (widget.image.sameAs(loader.load("roaming_clock_num_" + d + ".png"))) {
                return d;
            }
        }
        return -1;
    }

    private static int hour(SellaVelTimeItem item) {
        return digit(item.hourTensImage) * 10 + digit(item.hourOnesImage);
    }

    /** The clock shows the device's hour now, or as of the last tick when the hour just turned. */
    private static void assertShowsDeviceHour(SellaVelTimeItem item, boolean twelveHour) {
        Calendar calendar = Calendar.getInstance();
        int[] hours = new int[2];
        // Samples now and two seconds back, so a face whose last tick came before the hour turned
        // still passes.
        for (int i = 0; i < 2; i++) {
            hours[i] = calendar.get(twelveHour ? Calendar.HOUR : Calendar.HOUR_OF_DAY);
            // On a 12-hour clock, Calendar.HOUR gives 0 at noon and at midnight, which the face
            // shows as 12.
            hours[i] = twelveHour && hours[i] == 0 ? 12 : hours[i];
            calendar.add(Calendar.SECOND, -2);
        }
        int shown = hour(item);
        assertTrue(shown + " for " + hours[0], shown == hours[0] || shown == hours[1]);
    }

    @Test
    public void liveFaceDrawsBothClocksBlinksGoesAmbientAndOpensThePickerOnALowerTap() {
        LiveFace live = new LiveFace();
        assertTrue(live.surface.frames > 1);
        assertEquals(Color.BLACK, live.pixel(5, 5));
        assertEquals("Local", live.face.localTimeItem.locationName);
        assertEquals("London", live.face.worldTimeItem.locationName);
        assertShowsDeviceHour(live.face.localTimeItem, true);
        assertEquals(Color.WHITE, live.pixel(30, 180));
        boolean[] colon = new boolean[2];
        for (int i = 0; i < 2; i++) {
            long second = System.currentTimeMillis() / 1000;
            // Waits for the wall-clock second to change and then idles a second, so the two colon
            // readings come from consecutive seconds and must differ.
            while (System.currentTimeMillis() / 1000 == second) {
                Thread.yield();
            }
            LiveFace.idle(1);
            colon[i] = live.face.localTimeItem.colonImage.visible;
        }
        assertNotEquals(colon[0], colon[1]);

        live.face.setStyleValue("bg_color", "color_14");
        LiveFace.idle(1);
        // With bg_color set to color_14 the corner pixel must be 0xffd92222; ambient mode then
        // turns it black.
        assertEquals(0xffd92222, live.pixel(5, 5));
        live.engine.onAmbientModeChanged(true, 0);
        assertEquals(Color.BLACK, live.pixel(5, 5));
        m layout = g_2.g().l();
        // The last component of layout must have three children, and the first child's time.offset
        // bytes must read as the world clock's offset.
        e_2 lowerClock = (e_2) layout.components.get(layout.components.size() - 1);
        assertEquals(3, lowerClock.children.size());
        assertEquals(String.valueOf(live.face.worldTimeItem.getTimeZoneOffset()), new String(((f_2) lowerClock.children.get(0)).values.get("time.offset")));
        live.engine.onAmbientModeChanged(false, 0);

        // A tap at y 90 starts nothing; only the tap at y 300 opens the city picker.
        live.engine.onCommand(WallpaperManager.COMMAND_TAP, 180, 90, 0, null, false);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        live.engine.onCommand(WallpaperManager.COMMAND_TAP, 180, 300, 0, null, false);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorldClockSource.ACTION_PICK_CITY, picker.getAction());

        TimeSource source = live.face.localTimeItem.timeSettings;
        // Destroying the engine must remove the local clock's time source from the registry's
        // users.
        live.engine.onDestroy();
        assertFalse(SourceRegistry.users.containsKey(source));
    }

    @Test
    public void deviceZoneAndHourModeChangesRedrawTheLocalClock() {
        LiveFace live = new LiveFace();
        LiveFace.setDeviceZone("Asia/Kolkata");
        LiveFace.idle(1);
        assertShowsDeviceHour(live.face.localTimeItem, true);
        // Setting the 12/24 value to 24 drops the AM/PM text; hiding the face and showing it again
        // must keep it dropped.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        LiveFace.idle(1);
        assertNull(live.face.localTimeItem.ampmText);
        live.engine.onVisibilityChanged(false);
        live.engine.onVisibilityChanged(true);
        LiveFace.idle(1);
        assertNull(live.face.localTimeItem.ampmText);
        assertShowsDeviceHour(live.face.localTimeItem, false);
    }

    @Test
    public void twelveHourClockShowsOneToTwelve() {
        SellaVelTimeItem item = new LiveFace().face.localTimeItem;
        // On the default 12-hour clock, hour 0 shows 12, hour 13 shows 1 and hour 12 stays 12.
        item.updateHour(0);
        assertEquals(12, hour(item));
        item.updateHour(13);
        assertEquals(1, hour(item));
        item.updateHour(12);
        assertEquals(12, hour(item));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseTwelveHourClockShowsZeroForTwelve() {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
        SellaVelTimeItem item = new LiveFace().face.localTimeItem;
        // Under the Japanese locale, the 12-hour clock shows 0 for both midnight and noon.
        item.updateHour(0);
        assertEquals(0, hour(item));
        item.updateHour(12);
        assertEquals(0, hour(item));
    }

    @Test
    public void amPmLabelSideShiftsTheDigits() {
        SellaVelTimeItem item = new LiveFace().face.localTimeItem;
        // Here the AM/PM offset is -18 and the digits sit at x 61; layoutAmPm(0) moves them to 95,
        // where the Korean locale starts them with an offset of 16. In 24-hour mode the offset is
        // 0.
        assertEquals(-18, item.getAmPmOffset());
        assertEquals(61, item.timeContainer.x);
        item.layoutAmPm(0);
        assertEquals(95, item.timeContainer.x);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals(0, item.getAmPmOffset());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanPutsTheAmPmLabelBeforeTheTime() {
        SellaVelTimeItem item = new LiveFace().face.localTimeItem;
        assertEquals(16, item.getAmPmOffset());
        assertEquals(95, item.timeContainer.x);
    }

    @Test
    public void dateIsDimmedOnlyOnADarkerBackground() {
        SellaVelTimeItem item = new LiveFace().face.localTimeItem;
        // The default text colour is white at alpha 179; with a white background and a black
        // accent, updateTextColor gives plain black.
        assertEquals(Color.argb(179, 255, 255, 255), item.textColor);
        item.backgroundColor = Color.WHITE;
        item.accentColor = Color.BLACK;
        item.updateTextColor();
        assertEquals(Color.BLACK, item.textColor);
    }

    @Test
    public void dateLineIsRedrawnOnlyWhenTheDayChanges() {
        SellaVelTimeItem item = new LiveFace().face.localTimeItem;
        TextNodes shown = item.dateText.textNodes;
        // Sending the same day keeps the same TextNodes object, while the next day's value must
        // produce a new one.
        item.onDataChanged(new DataChange(DataKey.YEAR_MONTH_DAY), new DataValue(item.yearMonthDay));
        assertSame(shown, item.dateText.textNodes);
        float nextDay = item.yearMonthDay + 1;
        // Above 2^24 a float cannot hold every integer, so this check confirms that adding one
        // really gave a different value.
        assertNotEquals(item.yearMonthDay, nextDay, 0);
        item.onDataChanged(new DataChange(DataKey.YEAR_MONTH_DAY), new DataValue(nextDay));
        assertNotSame(shown, item.dateText.textNodes);
    }
}
