package app.data;

import android.content.Context;

import java.util.HashMap;

/**
 * Makes and keeps the app's data sources: one per type and name. WatchfaceInitializer sets it up
 * with the application context before any face is made.
 */
public class DataSourceFactory {
    public static DataSourceFactory instance;
    public final Context context;
    public final HashMap<String, DataSource> sources = new HashMap<>();

    public DataSourceFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new DataSourceFactory(context);
    }

    public static DataSourceFactory getInstance() {
        return instance;
    }

    public DataSource getSource(DataType type) {
        return getNamedSource(type, "default");
    }

    /**
     * The source of this type and name, made on first use. TIME and PREVIEW_TIME sources are
     * named; there is one LANGUAGE and one WORLDCLOCK source whatever the name.
     */
    public synchronized DataSource getNamedSource(DataType type, String name) {
        String key = type == DataType.TIME || type == DataType.PREVIEW_TIME ? type + "/" + name : type.name();
        DataSource source = sources.get(key);
        if (source == null) {
            switch (type) {
                case TIME:
                    source = new TimeSource(context, name);
                    break;
                case PREVIEW_TIME:
                    source = new PreviewTimeSource(context, name);
                    break;
                case LANGUAGE:
                    source = new LanguageSource(context);
                    break;
                default:
                    source = new WorldClockSource(context);
                    break;
            }
            sources.put(key, source);
        }
        return source;
    }
}
