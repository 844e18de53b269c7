package app.item;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.mode.FaceMode;

import java.util.ArrayList;

/**
 * One part of a face: its widgets hang on its container, which the face draws. The face calls the
 * lifecycle hooks and keeps the state fields (visible, ambient, preview, transitioning) current
 * before each call. A tap inside the touch area (design units) reaches onTap, unless the host's
 * tap filter drops it.
 */
public class FaceItem {
    public interface TapFilter {
        boolean shouldFilter(int tapType, int x, int y, long eventTime);
    }

    public final Context context;
    public final String name;
    public final FaceMode mode;
    public TapFilter tapFilter;
    public final FaceWidget container = new FaceWidget();
    public Rect touchArea;
    public Intent tapAction;
    public String description;
    public boolean visible;
    public boolean ambient;
    public boolean preview;
    public boolean transitioning;

    public FaceItem(Context context, String name, FaceMode mode) {
        this.context = context;
        this.name = name;
        this.mode = mode;
    }

    public FaceWidget getContainer() {
        return container;
    }

    /** Shown and not in ambient mode. */
    public boolean isActive() {
        return visible && !ambient;
    }

    public boolean isPreview() {
        return preview;
    }

    /** True while the face comes into view. */
    public boolean isTransitioning() {
        return transitioning;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTouchArea(Rect touchArea) {
        this.touchArea = touchArea;
    }

    public void setTapAction(Intent tapAction) {
        this.tapAction = tapAction;
    }

    public void onCreate() {
    }

    public void onActivated() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onAmbientModeChanged(boolean ambient) {
    }

    /** After a visibility or ambient change: show is true when the face is shown and not ambient. */
    public void onAnimate(boolean show, boolean animate, ArrayList<Animator> animators) {
    }

    public void onContentHiddenChanged(boolean hidden) {
    }

    public void onTap() {
    }

    public void onDestroy() {
    }
}
