package app.res.drawable.startup;

import android.content.Context;

import app.data.DataSourceFactory;

/**
 * Readies what faces, screens and services need before any of them is made: the data source
 * factory, on the application context. onReady, when given, runs once that is done.
 */
public final class WatchfaceInitializer {
    public static void init(Context context, Runnable onReady) {
        DataSourceFactory.init(context.getApplicationContext());
        if (onReady != null) {
            onReady.run();
        }
    }
}
