package app.data;

/**
 * The kinds of data source that DataSourceFactory makes.
 */
public enum DataType {
    TIME,
    PREVIEW_TIME,
    LANGUAGE,
    WORLDCLOCK
}
