package app.data;

import android.content.Context;
import android.icu.util.Calendar;

/**
 * The time a preview shows: 10:08:00 of the current day in its zone. It never ticks.
 */
public class PreviewTimeSource extends TimeSource {
    public PreviewTimeSource(Context context, String name) {
        super(context, name);
    }

    @Override
    public long getTimeMillis() {
        Calendar calendar = Calendar.getInstance(getTimeZone());
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 8);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
