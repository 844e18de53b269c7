package app.data;

/**
 * A changed value, read as the type its key gives.
 */
public class DataValue {
    public final Object value;

    public DataValue(Object value) {
        this.value = value;
    }

    public int getInt() {
        return (Integer) value;
    }

    public float getFloat() {
        return (Float) value;
    }

    public boolean getBoolean() {
        return (Boolean) value;
    }

    public String getString() {
        return (String) value;
    }
}
