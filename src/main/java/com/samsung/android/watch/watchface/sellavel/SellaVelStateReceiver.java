/*
 * Tracks whether the watch is in its home time zone or abroad, keeping the state string and the
 * home time zone id in the private roaming_clock SharedPreferences. A TIMEZONE_CHANGED broadcast
 * compares the current default zone with the stored home zone. An UPDATE_HOME_TIMEZONE broadcast
 * stores a new home zone and then recomputes the state. A SET_COUNTRY_INFO broadcast of
 * HOME_COUNTRY records the current zone as the implicit home, and sets the home zone as well only
 * if none is stored yet.
 */
package com.samsung.android.watch.watchface.sellavel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.TimeZone;

import app.res.drawable.util.Logger;

public class SellaVelStateReceiver extends BroadcastReceiver {
    public static String getLocalTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    public static String getRoamingPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("roaming_clock", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setRoamingPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("roaming_clock", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void updateRoamingState(Context context, String localTimezone, String homeTimezone) {
        // With no stored state, the watch counts as home.
        String currentRoamingState = getRoamingPref(context, "pref_key_state", "pref_value_state_home");
        Logger.debug("SellaVelStateReceiver", "localTimezone:" + localTimezone + " homeTimezone:" + homeTimezone);
        String newRoamingState;
        // Matching zones always give home, even when the stored state is the manual foreign one.
        if (localTimezone.equals(homeTimezone)) {
            newRoamingState = "pref_value_state_home";
        } else if ("prev_value_state_foreign_manual".equals(currentRoamingState)) {
            Logger.info("SellaVelStateReceiver", "foreign manual state!! nothing to do until return to home country!!");
            return;
        } else {
            newRoamingState = "pref_value_state_foreign";
        }
        // An unchanged state causes no preference write and no log; for example, home compared
        // with home returns here.
        if (newRoamingState.equals(currentRoamingState)) {
            return;
        }
        setRoamingPref(context, "pref_key_state", newRoamingState);
        Logger.info("SellaVelStateReceiver", "state changed [" + currentRoamingState + "] -> [" + newRoamingState + "]");
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.info("SellaVelStateReceiver", "action:" + action);
        if ("android.intent.action.TIMEZONE_CHANGED".equals(action)) {
            String timezoneChangedLocal = getLocalTimezoneId();
            // When no home zone is stored, the current zone is the default, so the two are equal
            // and the state resolves to home.
            updateRoamingState(context, timezoneChangedLocal, getRoamingPref(context, "pref_key_home_timezone", timezoneChangedLocal));
        } else if ("com.samsung.android.watch.watchface.action.UPDATE_HOME_TIMEZONE".equals(action)) {
            String homeTimezone = intent.getStringExtra("homeTimeZone");
            // A null or empty extra is rejected before anything is stored.
            if (homeTimezone == null || homeTimezone.isEmpty()) {
                Logger.error("SellaVelStateReceiver", "wrong home timezone:" + homeTimezone);
                return;
            }
            // Storing the home zone first means later TIMEZONE_CHANGED broadcasts compare against
            // this value.
            setRoamingPref(context, "pref_key_home_timezone", homeTimezone);
            updateRoamingState(context, getLocalTimezoneId(), homeTimezone);
        } else if ("com.samsung.android.watch.watchface.action.SET_ROAMING_CLOCK".equals(action)) {
            // This value is only logged, and no preference changes.
            String roamingClockSet = intent.getStringExtra("set_roaming_clock");
            Logger.info("SellaVelStateReceiver", "roamingClockSet:" + roamingClockSet);
        } else if ("com.samsung.android.watch.watchface.action.SET_COUNTRY_INFO".equals(action)) {
            String setCountryInfo = intent.getStringExtra("set_country_info");
            Logger.info("SellaVelStateReceiver", "setCountryInfo:" + setCountryInfo);
            // FOREIGN_COUNTRY returns early, and any value other than HOME_COUNTRY also falls
            // through without changes.
            if ("FOREIGN_COUNTRY".equals(setCountryInfo)) {
                return;
            }
            if ("HOME_COUNTRY".equals(setCountryInfo)) {
                String currentLocal = getLocalTimezoneId();
                Logger.debug("SellaVelStateReceiver", "timezone id:" + currentLocal);
                setRoamingPref(context, "pref_key_implict_home_timezone", currentLocal);
                // The null default tells a never-set home zone apart from a stored one, so an
                // existing home zone is kept; the roaming state is not recomputed on this path.
                if (getRoamingPref(context, "pref_key_home_timezone", null) == null) {
                    Logger.info("SellaVelStateReceiver", "set home timezone by runstone!!");
                    setRoamingPref(context, "pref_key_home_timezone", currentLocal);
                }
            }
        }
    }
}
