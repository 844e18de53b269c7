package app.data;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * A source of values that tells its listeners, key by key, when a value changes. SourceRegistry
 * starts it for its first user and stops it after its last.
 */
public abstract class DataSource {
    public final EnumMap<DataKey, ArrayList<DataListener>> listeners = new EnumMap<>(DataKey.class);

    public void addListener(DataKey key, DataListener listener) {
        ArrayList<DataListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    public void removeListener(DataKey key, DataListener listener) {
        ArrayList<DataListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void notifyChange(DataKey key, Object value) {
        ArrayList<DataListener> list = listeners.get(key);
        if (list == null) {
            return;
        }
        for (DataListener listener : new ArrayList<>(list)) {
            listener.onDataChanged(new DataChange(key), new DataValue(value));
        }
    }

    public void start() {
    }

    public void stop() {
    }
}
