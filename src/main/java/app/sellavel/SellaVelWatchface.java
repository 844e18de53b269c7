package app.sellavel;

import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.watch.watchface.sellavel.R;
import com.samsung.android.watch.watchface.sellavel.SellaVelWatchFaceService;

import app.data.DataSourceFactory;
import app.data.DataType;
import app.data.TimeSource;
import app.mode.FaceMode;
import app.res.drawable.UpdateListener;
import app.res.drawable.Watchface;

/**
 * The two-clock face: background, the local clock on top, the divider and the world clock below
 * (its container at y 180). Style 0 "bg_color" picks the background colour and style 1 "color"
 * the font colour, each by the name of a ColorStorage entry. The live face sends its ambient
 * layout to the offload device.
 */
public class SellaVelWatchface extends Watchface {
    public static final String[] STYLE_IDS = {"bg_color", "color"};
    public static final String[] DEFAULT_VALUES = {"color_6", "color_1"};
    public final ColorStorage colorStorage = new ColorStorage();
    public final SellaVelTimeItem localTimeItem;
    public final SellaVelTimeItem worldTimeItem;
    public SellaVelOffloadLayout offloadLayout;

    public SellaVelWatchface(Context context, FaceMode mode, UpdateListener updateListener) {
        super(context, mode, updateListener, SellaVelWatchFaceService.class.getName() + "_result.xml", STYLE_IDS, DEFAULT_VALUES);
        DataSourceFactory factory = DataSourceFactory.getInstance();
        addItem(new SellaVelBackgroundItem(context, colorStorage, mode));
        localTimeItem = new SellaVelTimeItem(context, mode, colorStorage, (TimeSource) factory.getSource(DataType.TIME));
        addItem(localTimeItem);
        addItem(new SellaVelDividerItem(context, mode, colorStorage));
        worldTimeItem = new SellaVelTimeItem(context, mode, colorStorage, (TimeSource) factory.getNamedSource(DataType.TIME, "worldclock"), R.string.london_city);
        worldTimeItem.getContainer().setPosition(0, SellaVelConfig.SCREEN_HEIGHT / 2);
        addItem(worldTimeItem);
        if (mode == FaceMode.NORMAL) {
            offloadLayout = new SellaVelOffloadLayout(context, mode, layout -> requestUpdate());
        }
    }

    /**
     * The index of the ColorStorage entry of that name, or -1, which ColorStorage replaces by its
     * default colour.
     */
    public static int colorIndex(String name) {
        for (int i = 0; i < ColorStorage.colors.length; i++) {
            if (ColorStorage.colors[i].name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onStyleChanged(int index, String value) {
        (index == 0 ? colorStorage.getHourIndex() : colorStorage.getMinuteIndex()).g(colorIndex(value));
    }

    @Override
    public void onAmbientModeChanged(boolean ambient) {
        colorStorage.getAmbient().g(ambient);
        super.onAmbientModeChanged(ambient);
        if (ambient && offloadLayout != null) {
            setContentHidden(true);
            Bitmap background = drawToBitmap();
            setContentHidden(false);
            offloadLayout.updateLayout(background, worldTimeItem.getTimeZoneOffset(), worldTimeItem.getAmPmOffset(), SellaVelConfig.SCREEN_WIDTH);
        }
    }
}
