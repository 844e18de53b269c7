package app.res.drawable.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Colour helpers: round colour swatches, colour strings with an opacity in percent, and blending.
 */
public final class ColorUtils {
    /**
     * A round swatch of the colour, 32 dp across.
     */
    public static Drawable createColorIcon(int color, Context context) {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        int size = Math.round(32 * context.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(color);
        return icon;
    }

    /**
     * Parses "#rrggbb" or "#aarrggbb", or "#rrggbbNN%" for the colour at NN percent opacity: for
     * example "#00000017%" is black at 17 % opacity.
     */
    public static int parse(String text) {
        if (!text.endsWith("%")) {
            return Color.parseColor(text);
        }
        int color = Color.parseColor(text.substring(0, 7));
        int percent = Integer.parseInt(text.substring(7, text.length() - 1));
        return c.i.f.a.d(color, Math.round(percent * 255 / 100f));
    }

    /**
     * The colour seen when color is drawn with its alpha over the opaque background.
     */
    public static int blend(int color, int background) {
        float alpha = Color.alpha(color) / 255f;
        return Color.rgb(
                Math.round(Color.red(color) * alpha + Color.red(background) * (1 - alpha)),
                Math.round(Color.green(color) * alpha + Color.green(background) * (1 - alpha)),
                Math.round(Color.blue(color) * alpha + Color.blue(background) * (1 - alpha)));
    }
}
