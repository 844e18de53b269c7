/*
 * Makes each engine's face lazily. The first onSurfaceChanged creates the face, inits it and
 * builds the renderer from the subclass factories; later calls only resize. Visibility and ambient
 * changes go to the face once it exists and are also passed to the state object that the face and
 * renderer were built with. Taps reach the face only after it exists. onDestroy ends the renderer
 * and face before the base engine.
 */
package app.res.drawable;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.Size;
import android.view.SurfaceHolder;

import c.a0.g.b0;
import c.a0.g.s;

import app.mode.FaceMode;
import app.res.drawable.util.Logger;

/**
 * The watch face service: each engine, once it has a surface, makes its face and renderer, and
 * passes on visibility, ambient mode, taps and its end.
 */
public abstract class WatchfaceServiceBase extends WallpaperService {
    public abstract int getWatchfaceType();

    public abstract s createRenderer(Watchface watchface, SurfaceHolder surfaceHolder, b0 attrs);

    public abstract Watchface createWatchface(b0 attrs);

    /**
     * The engine's faces are live faces; customization and companion faces are made by their own
     * screens.
     */
    public static FaceMode getMode(b0 attrs) {
        // attrs is ignored; every call returns NORMAL.
        return FaceMode.NORMAL;
    }

    @Override
    public Engine onCreateEngine() {
        return new WatchfaceEngine();
    }

    public class WatchfaceEngine extends Engine {
        public final b0 state = new b0();
        public Watchface watchface;
        public s renderer;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // This null check makes creation happen once per engine, so a later surface change,
            // such as a new size, skips straight to setSize.
            if (watchface == null) {
                Logger.info("WatchfaceServiceBase", "create watchface type " + getWatchfaceType());
                watchface = createWatchface(state);
                watchface.init();
                renderer = createRenderer(watchface, holder, state);
                // onVisibilityChanged can run before the face exists, and then it reaches only
                // state.visible, which this check consults.
                if (state.visible.b()) {
                    watchface.onVisibilityChanged(true);
                }
            }
            watchface.setSize(new Size(width, height));
            renderer.h();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (watchface != null) {
                watchface.onVisibilityChanged(visible);
            }
            // Runs whether or not a face exists yet, so a change that arrives before the surface
            // is still passed to the state.
            state.visible.g(visible);
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode, long animationDuration) {
            if (watchface != null) {
                watchface.onAmbientModeChanged(inAmbientMode);
            }
            state.ambient.g(inAmbientMode);
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (WallpaperManager.COMMAND_TAP.equals(action) && watchface != null) {
                watchface.onTap(x, y);
            }
            // Every command, tap or not, still goes to the base engine, and its result is
            // returned.
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onDestroy() {
            if (watchface != null) {
                // Guarded by the face alone, because the renderer is assigned in the same block
                // that creates the face.
                renderer.c();
                watchface.destroy();
            }
            super.onDestroy();
        }
    }
}
