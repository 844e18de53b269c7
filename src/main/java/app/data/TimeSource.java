package app.data;

import android.content.Context;
import android.icu.text.DateFormatSymbols;
import android.icu.text.DateTimePatternGenerator;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Objects;

/**
 * The time of one named clock. Until a zone is set it follows the device's zone. While started it
 * checks the time on every second and tells its listeners each value that changed: hour, minute,
 * second, day, 12/24-hour mode and the AM/PM label and its side.
 */
public class TimeSource extends DataSource {
    public final Context context;
    public final String name;
    public TimeZone timeZone;
    public EnumMap<DataKey, Object> last;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            check();
            handler.postDelayed(this, 1000 - getTimeMillis() % 1000);
        }
    };

    public TimeSource(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public TimeZone getTimeZone() {
        return timeZone != null ? timeZone : TimeZone.getDefault();
    }

    public String getTimeZonePath() {
        return getTimeZone().getID();
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        calendar.setTimeInMillis(getTimeMillis());
        return calendar;
    }

    public int getHour() {
        return getCalendar().get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return getCalendar().get(Calendar.MINUTE);
    }

    public int getSecond() {
        return getCalendar().get(Calendar.SECOND);
    }

    /**
     * The day as (year - 1900) * 10000 + month * 100 + day, 1261216 for 2026-12-16: small enough
     * to stay exact in a float, which a plain yyyyMMdd is not.
     */
    public float getYearMonthDay() {
        Calendar calendar = getCalendar();
        return (calendar.get(Calendar.YEAR) - 1900) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean is24HourMode() {
        return DateFormat.is24HourFormat(context);
    }

    public Locale getLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * 0 when the language puts the AM/PM label before the time, 1 when after it.
     */
    public int getAmPmPosition() {
        String pattern = DateTimePatternGenerator.getInstance(ULocale.forLocale(getLocale())).getBestPattern("hm");
        return pattern.indexOf('a') < pattern.indexOf('h') ? 0 : 1;
    }

    public String getAmPmString() {
        return new DateFormatSymbols(ULocale.forLocale(getLocale())).getAmPmStrings()[getCalendar().get(Calendar.AM_PM)];
    }

    public EnumMap<DataKey, Object> getValues() {
        EnumMap<DataKey, Object> values = new EnumMap<>(DataKey.class);
        values.put(DataKey.HOUR_0_23, getHour());
        values.put(DataKey.MINUTE, getMinute());
        values.put(DataKey.SECOND, getSecond());
        values.put(DataKey.YEAR_MONTH_DAY, getYearMonthDay());
        values.put(DataKey.IS_24HOUR_MODE, is24HourMode());
        values.put(DataKey.AMPM_POSITION2, getAmPmPosition());
        values.put(DataKey.AMPM_SHORT_STRING2, getAmPmString());
        return values;
    }

    /**
     * Tells the listeners the values that differ from the last check.
     */
    public void check() {
        EnumMap<DataKey, Object> values = getValues();
        EnumMap<DataKey, Object> previous = last;
        last = values;
        if (previous == null) {
            return;
        }
        for (DataKey key : values.keySet()) {
            if (!Objects.equals(values.get(key), previous.get(key))) {
                notifyChange(key, values.get(key));
            }
        }
    }

    @Override
    public void start() {
        last = null;
        handler.post(tick);
    }

    @Override
    public void stop() {
        handler.removeCallbacks(tick);
    }
}
