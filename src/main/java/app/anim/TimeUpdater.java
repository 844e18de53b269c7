/*
 * Runs a short catch-up animation on the main thread. start rewinds STEPS minutes from the live or
 * preview time, reports that hour and minute, and then the step runnable adds one minute every
 * STEP_MS until stepsLeft runs out. Because start calls stop first, a second start drops any
 * pending step and begins again. stop only cancels, without calling onIdle or onRefresh.
 */
package app.anim;

import android.os.Handler;
import android.os.Looper;

import app.data.PreviewTimeSource;
import app.data.TimeSource;

/**
 * Steps the digits up to the current time as the face comes into view: from STEPS minutes before
 * it, one minute every STEP_MS, then onIdle with the final minute and onRefresh.
 */
public class TimeUpdater {
    public interface Listener {
        void onHourChanged(int hour);

        void onMinuteChanged(int minute);

        void onIdle(int value);

        void onRefresh();
    }

    public static final int STEPS = 10;
    public static final long STEP_MS = 30;
    public Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;
    public int hour;
    public int minute;
    public int stepsLeft;
    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            minute++;
            // Minute 60 rolls to 0 and moves the hour on modulo 24, and the new hour is reported
            // before the minute.
            if (minute == 60) {
                minute = 0;
                hour = (hour + 1) % 24;
                if (listener != null) {
                    listener.onHourChanged(hour);
                }
            }
            if (listener != null) {
                listener.onMinuteChanged(minute);
            }
            // Counts this step, so with STEPS at 10 the runnable runs ten times and ends on the
            // minute the source gave at start.
            if (--stepsLeft > 0) {
                handler.postDelayed(this, STEP_MS);
                return;
            }
            // running is cleared before the final callbacks, so a listener that checks isRunning
            // sees the animation as finished.
            running = false;
            if (listener != null) {
                listener.onIdle(minute);
                listener.onRefresh();
            }
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(TimeSource timeSource, PreviewTimeSource previewTime, boolean preview) {
        stop();
        TimeSource source = preview ? previewTime : timeSource;
        // Adding 1440 before the second modulo wraps a time just after midnight back to the day
        // before: 00:04 gives (4 - 10) % 1440 = -6, then 1434, which is 23:54.
        int minutes = ((source.getHour() * 60 + source.getMinute() - STEPS) % 1440 + 1440) % 1440;
        hour = minutes / 60;
        minute = minutes % 60;
        if (listener != null) {
            listener.onHourChanged(hour);
            listener.onMinuteChanged(minute);
        }
        stepsLeft = STEPS;
        running = true;
        handler.postDelayed(step, STEP_MS);
    }

    public void stop() {
        handler.removeCallbacks(step);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
