package app.data;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import app.res.drawable.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * The world clock's city, kept in the "worldclock" preferences, from the city table in the
 * assets (worldclock_cities.csv: id, time zone id, name). The city picker is the host's: its tap
 * action starts it, and it answers with a broadcast of ACTION_CITY_PICKED carrying the picked
 * city's id in EXTRA_CITY_ID, which this source takes while started.
 */
public class WorldClockSource extends DataSource {
    public static final String ACTION_PICK_CITY = "app.data.action.PICK_WORLDCLOCK_CITY";
    public static final String ACTION_CITY_PICKED = "app.data.action.WORLDCLOCK_CITY_PICKED";
    public static final String EXTRA_CITY_ID = "city_id";
    public static final int DEFAULT_CITY_ID = 44;

    public static class CityInfo {
        public final int cityId;
        public final String timeZoneId;
        public final String name;

        public CityInfo(int cityId, String timeZoneId, String name) {
            this.cityId = cityId;
            this.timeZoneId = timeZoneId;
            this.name = name;
        }

        public int getCityId() {
            return cityId;
        }

        public String getTimeZoneId() {
            return timeZoneId;
        }

        public String getName() {
            return name;
        }
    }

    public final Context context;
    public final SharedPreferences prefs;
    public LinkedHashMap<Integer, CityInfo> cities;
    public final BroadcastReceiver pickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setCity(intent.getIntExtra(EXTRA_CITY_ID, -1));
        }
    };

    public WorldClockSource(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("worldclock", Context.MODE_PRIVATE);
        this.cities = loadCities(context);
    }

    public static LinkedHashMap<Integer, CityInfo> loadCities(Context context) {
        LinkedHashMap<Integer, CityInfo> table = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("worldclock_cities.csv"), StandardCharsets.UTF_8))) {
            reader.readLine();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] fields = line.split(",");
                if (fields.length == 3) {
                    table.put(Integer.parseInt(fields[0].trim()), new CityInfo(Integer.parseInt(fields[0].trim()), fields[1].trim(), fields[2].trim()));
                }
            }
        } catch (IOException e) {
            Logger.error("WorldClockSource", "no city table: " + e);
        }
        return table;
    }

    public CityInfo getCityInfo() {
        CityInfo city = cities.get(prefs.getInt("city_id", DEFAULT_CITY_ID));
        return city != null ? city : cities.get(DEFAULT_CITY_ID);
    }

    public String getCityName() {
        return getCityInfo().getName();
    }

    /**
     * Makes the city with this id current; an id the table lacks changes nothing.
     */
    public void setCity(int cityId) {
        if (!cities.containsKey(cityId)) {
            Logger.error("WorldClockSource", "unknown city " + cityId);
            return;
        }
        prefs.edit().putInt("city_id", cityId).apply();
        notifyChange(DataKey.WORLDCLOCK_CITYINFO, getCityInfo());
    }

    /**
     * Makes the first city of this zone current and remembers the city it replaced, unless one is
     * remembered already, for restoreHome.
     */
    public void setCityByTimeZone(Context context, String timeZoneId) {
        for (CityInfo city : cities.values()) {
            if (city.getTimeZoneId().equals(timeZoneId)) {
                if (!prefs.contains("home_city_id")) {
                    prefs.edit().putInt("home_city_id", getCityInfo().getCityId()).apply();
                }
                setCity(city.getCityId());
                return;
            }
        }
        Logger.error("WorldClockSource", "no city in " + timeZoneId);
    }

    /**
     * Brings back the city that setCityByTimeZone replaced, if any.
     */
    public void restoreHome() {
        if (!prefs.contains("home_city_id")) {
            return;
        }
        int cityId = prefs.getInt("home_city_id", DEFAULT_CITY_ID);
        prefs.edit().remove("home_city_id").apply();
        setCity(cityId);
    }

    /**
     * Reads the city table again, for names in the current language, and tells the listeners.
     */
    public void refreshCityName(Context context) {
        cities = loadCities(context);
        notifyChange(DataKey.WORLDCLOCK_CITYINFO, getCityInfo());
    }

    public Intent getTapAction() {
        return new Intent(ACTION_PICK_CITY).putExtra(EXTRA_CITY_ID, getCityInfo().getCityId());
    }

    public void openCityPicker() {
        try {
            context.startActivity(getTapAction().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Logger.error("WorldClockSource", "no city picker: " + e);
        }
    }

    @Override
    public void start() {
        context.registerReceiver(pickReceiver, new IntentFilter(ACTION_CITY_PICKED), Context.RECEIVER_EXPORTED);
    }

    @Override
    public void stop() {
        context.unregisterReceiver(pickReceiver);
    }
}
