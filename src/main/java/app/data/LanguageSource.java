/*
 * Reads the first locale of the current configuration. Between start and stop it listens for
 * locale-change broadcasts and reports LANGUAGE_COUNTRY_CODE only when the country differs from
 * the value saved at start or at the last report.
 */
package app.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

/**
 * The device's language and country. While started it tells its listeners when the country code
 * changes with the locale.
 */
public class LanguageSource extends DataSource {
    public final Context context;
    public String countryCode;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only country codes are compared, so a language change that keeps the country, such
            // as en_US to es_US, notifies nobody.
            String current = getCountryCode();
            if (!current.equals(countryCode)) {
                countryCode = current;
                notifyChange(DataKey.LANGUAGE_COUNTRY_CODE, current);
            }
        }
    };

    public LanguageSource(Context context) {
        this.context = context;
    }

    public Locale getCurrentLocale() {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The locale's id, for example "en_US". */
    public String getLocale() {
        return getCurrentLocale().toString();
    }

    public String getCountryCode() {
        return getCurrentLocale().getCountry();
    }

    @Override
    public void start() {
        // The country is captured before registering; otherwise countryCode would be null and the
        // first broadcast would always notify.
        countryCode = getCountryCode();
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void stop() {
        context.unregisterReceiver(receiver);
    }
}
