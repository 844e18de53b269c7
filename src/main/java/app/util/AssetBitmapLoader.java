package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.res.drawable.util.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads images from the app's assets.
 */
public class AssetBitmapLoader {
    public final Context context;

    public AssetBitmapLoader(Context context) {
        this.context = context;
    }

    /**
     * The decoded asset, or null when it is missing.
     */
    public Bitmap load(String name) {
        try (InputStream stream = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            Logger.error("AssetBitmapLoader", "no asset " + name + ": " + e);
            return null;
        }
    }
}
