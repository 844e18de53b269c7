package app.stylizer;

import com.samsung.android.watch.watchface.WatchfaceView;

import app.res.drawable.Watchface;

/**
 * A screen that shows a face: the face and its view.
 */
public interface WatchfaceProvider {
    WatchfaceView getWatchfaceView();

    Watchface getWatchface();
}
