/*
 * Counts the users of each data source by identity rather than equals. start runs on the first
 * registration and stop on the last unregistration, and both methods are synchronized on the
 * class.
 */
package app.data;

import app.mode.FaceMode;
import app.res.drawable.util.Logger;

import java.util.IdentityHashMap;

/**
 * Counts the users of each source: the first registration starts it, the last unregistration
 * stops it.
 */
public final class SourceRegistry {
    public static final IdentityHashMap<DataSource, Integer> users = new IdentityHashMap<>();

    public static synchronized void register(DataSource source, FaceMode mode) {
        Integer count = users.get(source);
        users.put(source, count == null ? 1 : count + 1);
        Logger.debug("SourceRegistry", "register " + source.getClass().getSimpleName() + " for " + mode);
        if (count == null) {
            source.start();
        }
    }

    public static synchronized void unregister(DataSource source, FaceMode mode) {
        Integer count = users.get(source);
        // Unregistering a source that was never registered, or is already fully released, is
        // ignored, so an extra call cannot stop it twice.
        if (count == null) {
            return;
        }
        Logger.debug("SourceRegistry", "unregister " + source.getClass().getSimpleName() + " for " + mode);
        if (count > 1) {
            users.put(source, count - 1);
            return;
        }
        users.remove(source);
        source.stop();
    }
}
