package app.data;

/**
 * Which value of a source changed.
 */
public class DataChange {
    public final DataKey key;

    public DataChange(DataKey key) {
        this.key = key;
    }

    public DataKey getKey() {
        return key;
    }
}
