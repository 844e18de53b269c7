package app.stylizer;

/**
 * One change a view model reports: its value.
 */
public class Event<T> {
    public final T value;

    public Event(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
