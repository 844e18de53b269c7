package app.res.drawable.settings;

import android.content.Context;
import android.content.Intent;

import app.res.drawable.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's settings files: reads and writes them, and tells every face of the app to read its
 * result XML again.
 */
public final class SettingsUpdater {
    public static final String ACTION_RELOAD = "app.res.drawable.settings.action.RELOAD";

    public static void reload(Context context) {
        context.sendBroadcast(new Intent(ACTION_RELOAD).setPackage(context.getPackageName()));
    }

    /** The content of the app's file of that name, or null when it is missing. */
    public static String readFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error("SettingsUpdater", "cannot read " + name + ": " + e);
            return null;
        }
    }

    public static void writeFile(Context context, String name, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(data);
        } catch (IOException e) {
            Logger.error("SettingsUpdater", "cannot write " + name + ": " + e);
        }
    }
}
