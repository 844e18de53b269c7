/*
 * Exercises the roaming state kept in preferences by sending broadcasts: time zone changes, home
 * time zone updates, a home-country notice and a picked city. moveDevice changes the default zone
 * before broadcasting the change, and every broadcast idles a second so receivers finish before
 * preferences are read. Abroad, the world clock shows home; a city picked after a tap holds until
 * the device is home again; an empty or missing home zone leaves the state unset. The zone is
 * restored after each test.
 */
package com.samsung.android.watch.watchface.sellavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.WorldClockSource;
import app.sellavel.SellaVelTimeItem;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RoamingTest {
    /**
     * Captured when each test instance is built, before the test moves the zone, so restoreZone
     * puts back the zone the test started with.
     */
    private final String deviceZone = TimeZone.getDefault().getID();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void restoreZone() {
        LiveFace.setDeviceZone(deviceZone);
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        LiveFace.idle(1);
    }

    private void moveDevice(String zoneId) {
        LiveFace.setDeviceZone(zoneId);
        broadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
    }

    private void setHome(String zoneId) {
        broadcast(new Intent("com.samsung.android.watch.watchface.action.UPDATE_HOME_TIMEZONE").putExtra("homeTimeZone", zoneId));
    }

    private String state() {
        return SellaVelStateReceiver.getRoamingPref(app, "pref_key_state", null);
    }

    @Test
    public void abroadTheWorldClockFollowsHomeAndComesBackAtHome() {
        LiveFace.setDeviceZone("Europe/Paris");
        SellaVelTimeItem world = new LiveFace().face.worldTimeItem;
        setHome("Asia/Seoul");
        assertEquals("pref_value_state_foreign", state());
        assertEquals("Seoul", world.locationName);
        assertEquals("Asia/Seoul", world.timeSettings.getTimeZonePath());
        moveDevice("Asia/Seoul");
        assertEquals("pref_value_state_home", state());
        assertEquals("London", world.locationName);
        assertEquals("Europe/London", world.timeSettings.getTimeZonePath());
    }

    @Test
    public void aCityPickedAfterATapAbroadStaysUntilHome() {
        LiveFace.setDeviceZone("Asia/Seoul");
        LiveFace live = new LiveFace();
        setHome("Asia/Seoul");
        moveDevice("America/New_York");
        // The tap on the lower part of the face is followed by the picked city, which then holds
        // as a manual choice: the state reads prev_value_state_foreign_manual until the device is
        // back in the home zone.
        live.engine.onCommand(WallpaperManager.COMMAND_TAP, 180, 300, 0, null, false);
        broadcast(new Intent(WorldClockSource.ACTION_CITY_PICKED).putExtra(WorldClockSource.EXTRA_CITY_ID, 5));
        assertEquals("Tokyo", live.face.worldTimeItem.locationName);
        assertEquals("prev_value_state_foreign_manual", state());
        moveDevice("Europe/Paris");
        assertEquals("prev_value_state_foreign_manual", state());
        assertEquals("Tokyo", live.face.worldTimeItem.locationName);
        moveDevice("Asia/Seoul");
        assertEquals("pref_value_state_home", state());
    }

    @Test
    public void anEmptyHomeZoneChangesNothing() {
        setHome("");
        assertNull(SellaVelStateReceiver.getRoamingPref(app, "pref_key_home_timezone", null));
        assertNull(state());
    }

    @Test
    public void withoutAHomeZoneTheDeviceZoneCountsAsHome() {
        moveDevice("America/New_York");
        assertNull(state());
    }

    @Test
    public void homeCountryFillsOnlyAMissingHomeZone() {
        LiveFace.setDeviceZone("Europe/Paris");
        // The first home-country notice stores the device zone as home. A later one leaves home
        // unchanged and records the new device zone as the implicit home, still with no roaming
        // state set.
        Intent homeCountry = new Intent("com.samsung.android.watch.watchface.action.SET_COUNTRY_INFO").putExtra("set_country_info", "HOME_COUNTRY");
        broadcast(homeCountry);
        assertEquals("Europe/Paris", SellaVelStateReceiver.getRoamingPref(app, "pref_key_home_timezone", null));
        LiveFace.setDeviceZone("Asia/Tokyo");
        broadcast(homeCountry);
        assertEquals("Europe/Paris", SellaVelStateReceiver.getRoamingPref(app, "pref_key_home_timezone", null));
        assertEquals("Asia/Tokyo", SellaVelStateReceiver.getRoamingPref(app, "pref_key_implict_home_timezone", null));
        assertNull(state());
    }
}
