package app.analytics;

import app.mode.FaceMode;
import app.res.drawable.util.Logger;

/**
 * Records usage events. The analytics service is not rebuilt: the event goes to the log.
 */
public final class EventLogger {
    public static void logEvent(String eventId, String detail, FaceMode mode) {
        Logger.info("EventLogger", "event " + eventId + " detail " + detail + " mode " + mode);
    }
}
