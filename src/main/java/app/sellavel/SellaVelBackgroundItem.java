/*
 * Paints the whole screen with the hour color from a ColorStorage shared with other items.
 * onCreate adds a screen-sized FillColorWidget at (0,0) and passes this item to a() on the
 * hour-index holder, and onDestroy passes it to f(). Both a(Integer) and onAnimate repaint through
 * refreshColor.
 */
package app.sellavel;

import android.animation.Animator;
import android.content.Context;

import app.item.FaceItem;
import app.mode.FaceMode;

import c.a0.g.p;

import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.ArrayList;

public class SellaVelBackgroundItem extends FaceItem implements p<Integer> {

    public ColorStorage colorStorage;
    public FillColorWidget fillWidget;

    public SellaVelBackgroundItem(Context context, ColorStorage colorStorage, FaceMode mode) {
        super(context, "SellaVelBackgroundItem", mode);
        this.colorStorage = colorStorage;
    }

    @Override
    public void onCreate() {
        fillWidget = new FillColorWidget();
        fillWidget.setSize(SellaVelConfig.SCREEN_WIDTH, SellaVelConfig.SCREEN_HEIGHT);
        fillWidget.setPosition(0,0);
        getContainer().add(fillWidget);
        colorStorage.getHourIndex().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorStorage.getHourIndex().f(this);
    }

    public final void refreshColor() {
        // Re-reads getHourColor instead of using the received index, so ambient still takes
        // precedence; fillWidget exists only after onCreate has run.
        fillWidget.setColor(colorStorage.getHourColor().color);
    }
    public void a(Integer hourIndex) {
        refreshColor();
    }

    @Override
    public void onAnimate(boolean show, boolean animate, ArrayList<Animator> animators) {
        super.onAnimate(show, animate, animators);
        refreshColor();
    }
}
