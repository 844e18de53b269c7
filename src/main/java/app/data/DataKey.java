package app.data;

/**
 * The values a data source reports to its listeners.
 */
public enum DataKey {
    HOUR_0_23,
    MINUTE,
    SECOND,
    YEAR_MONTH_DAY,
    IS_24HOUR_MODE,
    AMPM_POSITION2,
    AMPM_SHORT_STRING2,
    LANGUAGE_COUNTRY_CODE,
    WORLDCLOCK_CITYINFO
}
