/*
 * Base of a face. Subclasses add items and implement onStyleChanged. init then loads the saved
 * styles, creates each item and starts listening for the reload broadcast, and destroy must follow
 * to unregister it. Drawing, taps and lifecycle events go to the items in the order they were
 * added, with coordinates mapped between the face's pixel size and the 360-unit design space.
 * styleValues holds one value for each entry of styleIds, starting from a copy of defaultValues.
 */
package app.res.drawable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Size;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import app.item.FaceItem;
import app.mode.FaceMode;
import app.res.drawable.settings.SettingsUpdater;
import app.res.drawable.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A face: its items, drawn in order from a 360x360 design scaled to its size, and its style
 * values, kept in the result XML in the app's files (a style element per style, with id and
 * value). init reads them and creates the items; SettingsUpdater.reload makes every face read
 * them again.
 */
public abstract class Watchface {
    public static final int DESIGN_SIZE = 360;
    public final Context context;
    public final FaceMode mode;
    public final UpdateListener updateListener;
    public final String resultXml;
    public final String[] styleIds;
    public final String[] defaultValues;
    public final String[] styleValues;
    public final ArrayList<FaceItem> items = new ArrayList<>();
    public Size size = new Size(DESIGN_SIZE, DESIGN_SIZE);
    public boolean preview;
    public boolean ambient;
    /**
     * Runs loadStyles on each reload broadcast, so the saved values replace the current ones and
     * every style is applied again.
     */
    public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadStyles();
        }
    };

    public Watchface(Context context, FaceMode mode, UpdateListener updateListener, String resultXml, String[] styleIds, String[] defaultValues) {
        this.context = context;
        this.mode = mode;
        this.updateListener = updateListener;
        this.resultXml = resultXml;
        this.styleIds = styleIds;
        this.defaultValues = defaultValues;
        // Cloned so that changing styleValues never changes the defaults that loadStyles starts
        // from.
        this.styleValues = defaultValues.clone();
    }

    /** Style index changed to value: the face applies it. */
    public abstract void onStyleChanged(int index, String value);

    public void addItem(FaceItem item) {
        items.add(item);
    }

    /**
     * Items must be added before init, because items added later miss onCreate. Styles are applied
     * before onCreate, so onStyleChanged runs before the items are created.
     */
    public void init() {
        loadStyles();
        for (FaceItem item : items) {
            item.onCreate();
        }
        context.registerReceiver(reloadReceiver, new IntentFilter(SettingsUpdater.ACTION_RELOAD), Context.RECEIVER_NOT_EXPORTED);
    }

    public void destroy() {
        context.unregisterReceiver(reloadReceiver);
        for (FaceItem item : items) {
            item.onDestroy();
        }
    }

    public void requestUpdate() {
        if (updateListener != null) {
            updateListener.onNeedToUpdate();
        }
    }

    public void setPreviewMode(boolean preview) {
        this.preview = preview;
        for (FaceItem item : items) {
            item.preview = preview;
        }
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // Scales the design space to the face: a 450x450 face gives a factor of 1.25, so a design
        // point at 360 lands at 450.
        canvas.scale(size.getWidth() / (float) DESIGN_SIZE, size.getHeight() / (float) DESIGN_SIZE);
        for (FaceItem item : items) {
            item.getContainer().draw(canvas);
        }
        canvas.restore();
    }

    /** The face drawn on a new bitmap of its size. */
    public Bitmap drawToBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void onVisibilityChanged(boolean visible) {
        for (FaceItem item : items) {
            item.visible = visible;
            if (visible) {
                item.onActivated();
            }
            // transitioning is true only during onVisibilityChanged for a face being shown outside
            // ambient mode, and it is reset before onAnimate.
            item.transitioning = visible && !ambient;
            item.onVisibilityChanged(visible);
            item.transitioning = false;
            // animate is true only when the face becomes visible, so hiding passes show false with
            // no animation.
            item.onAnimate(visible && !ambient, visible, new ArrayList<>());
        }
    }

    public void onAmbientModeChanged(boolean ambient) {
        this.ambient = ambient;
        for (FaceItem item : items) {
            item.ambient = ambient;
            item.onAmbientModeChanged(ambient);
            // Ambient changes never animate.
            item.onAnimate(!ambient, false, new ArrayList<>());
        }
        requestUpdate();
    }

    public void setContentHidden(boolean hidden) {
        for (FaceItem item : items) {
            item.onContentHiddenChanged(hidden);
        }
    }

    /** A tap at x, y of the face's size goes to the first item whose touch area holds it. */
    public void onTap(int x, int y) {
        // Integer math maps pixels to design units, rounding down: on a 450-pixel face, x = 449
        // gives 449 * 360 / 450 = 359.
        int designX = x * DESIGN_SIZE / size.getWidth();
        int designY = y * DESIGN_SIZE / size.getHeight();
        for (FaceItem item : items) {
            // Items without a touch area are skipped. Where touch areas overlap, the item added
            // first gets the tap and later ones get nothing.
            if (item.touchArea != null && item.touchArea.contains(designX, designY)) {
                item.onTap();
                return;
            }
        }
    }

    public String getStyleValue(int index) {
        return styleValues[index];
    }

    /**
     * Every index whose id matches is set, so duplicate ids all change. An unknown id changes
     * nothing but still asks for a redraw.
     */
    public void setStyleValue(String styleId, String value) {
        for (int i = 0; i < styleIds.length; i++) {
            if (styleIds[i].equals(styleId)) {
                styleValues[i] = value;
                onStyleChanged(i, value);
            }
        }
        requestUpdate();
    }

    /**
     * Reads the style values from the result XML (defaults where it has none), applies them and
     * asks for a redraw.
     */
    public void loadStyles() {
        // Starts from the defaults each time, so a style the file no longer lists goes back to its
        // default instead of keeping its current value.
        String[] values = defaultValues.clone();
        File file = new File(context.getFilesDir(), resultXml);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "style".equals(parser.getName())) {
                        for (int i = 0; i < styleIds.length; i++) {
                            // A style element with an unknown id is ignored, and if an id appears
                            // twice the later value wins.
                            if (styleIds[i].equals(parser.getAttributeValue(null, "id"))) {
                                values[i] = parser.getAttributeValue(null, "value");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // After a read error, values keeps what was read before it and defaults for the
                // rest, and these are still applied below.
                Logger.error("Watchface", "cannot read " + resultXml + ": " + e);
            }
        }
        // Every style is applied whether or not it changed, so onStyleChanged must cope with being
        // given the same value again.
        for (int i = 0; i < values.length; i++) {
            styleValues[i] = values[i];
            onStyleChanged(i, values[i]);
        }
        requestUpdate();
    }

    public void saveStyles() {
        // Replaces the whole file with every current value, in the result and style element form
        // that loadStyles reads. A write error is only logged.
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), resultXml))) {
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "result");
            for (int i = 0; i < styleIds.length; i++) {
                serializer.startTag(null, "style");
                serializer.attribute(null, "id", styleIds[i]);
                serializer.attribute(null, "value", styleValues[i]);
                serializer.endTag(null, "style");
            }
            serializer.endTag(null, "result");
            serializer.endDocument();
        } catch (Exception e) {
            Logger.error("Watchface", "cannot write " + resultXml + ": " + e);
        }
    }
}
