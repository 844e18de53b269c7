/*
 * Keeps observers and their owning activities in two parallel lists, paired by index. post wraps a
 * value in one Event and hands it to each observer whose owner is not destroyed.
 */
package app.stylizer.config;

import android.app.Activity;

import app.stylizer.Event;
import app.stylizer.ValueObserver;

import java.util.ArrayList;

/**
 * The customization screen's state: the values it changes, reported to observers whose activity
 * is not yet destroyed.
 */
public class StyleViewModel {
    public static class Changes<T> {
        public final ArrayList<Activity> owners = new ArrayList<>();
        public final ArrayList<ValueObserver<T>> observers = new ArrayList<>();

        public void observe(Activity owner, ValueObserver<T> observer) {
            owners.add(owner);
            observers.add(observer);
        }

        /**
         * Destroyed owners are skipped but never removed, so both lists only grow. An observer
         * registered twice receives each event twice.
         */
        public void post(T value) {
            Event<T> event = new Event<>(value);
            for (int i = 0; i < observers.size(); i++) {
                if (!owners.get(i).isDestroyed()) {
                    observers.get(i).onChanged(event);
                }
            }
        }
    }

    public final Changes<String> changedValue = new Changes<>();

    public Changes<String> getChangedValue() {
        return changedValue;
    }
}
