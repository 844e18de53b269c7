/*
 * Gets each changed key and its value for the keys it registered on a source.
 */
package app.data;

public interface DataListener {
    void onDataChanged(DataChange change, DataValue value);
}
