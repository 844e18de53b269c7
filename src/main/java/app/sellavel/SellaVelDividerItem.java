/*
 * Draws the divider image from roaming_clock_line.png as a 306 by 2 widget at (27,179), tinted
 * with the minute color from the shared ColorStorage. It hands an anonymous p to a() on the
 * minute-index holder in onCreate, hands the same object to f() in onDestroy, and repaints in
 * onAnimate.
 */
package app.sellavel;

import android.animation.Animator;
import android.content.Context;

import app.item.FaceItem;
import app.mode.FaceMode;
import app.util.AssetBitmapLoader;

import c.a0.g.p;

import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class SellaVelDividerItem extends FaceItem {
    public ColorStorage colorStorage;
    public ImageWidget dividerWidget;

    public SellaVelDividerItem(Context context, FaceMode mode, ColorStorage colorStorage) {
        super(context, "SellaVelDividerItem", mode);
        this.colorStorage = colorStorage;
    }

    /**
     * Kept in a field so that onDestroy passes f() the same object that was given to a(). The
     * received index is ignored: refreshColor re-reads getMinuteColor, so in ambient the color is
     * still entry 0.
     */
    public p<Integer> colorListener = new p<Integer>() {
        public void a(Integer minuteIndex) {
            SellaVelDividerItem.this.refreshColor();
        }
    };

    @Override
    public void onCreate() {
        dividerWidget = new ImageWidget();
        dividerWidget.setPosition(27, 179);
        dividerWidget.setSize(306, 2);
        dividerWidget.setImage(new AssetBitmapLoader(context).load("roaming_clock_line.png"));
        getContainer().add(dividerWidget);
        colorStorage.getMinuteIndex().a(colorListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorStorage.getMinuteIndex().f(colorListener);
    }

    public final void refreshColor() {
        dividerWidget.setColor(colorStorage.getMinuteColor().color);
    }

    @Override
    public void onAnimate(boolean show, boolean animate, ArrayList<Animator> animators) {
        super.onAnimate(show, animate, animators);
        refreshColor();
    }
}
