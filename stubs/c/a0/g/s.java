// Stand-in for the watch-face library's renderer base (obfuscated name c.a0.g.s): on the main
// looper it draws a frame on the SurfaceHolder every interval while the instance is visible, and
// once on each ambient change.
package c.a0.g;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public abstract class s {
    public final SurfaceHolder surfaceHolder;
    public final b0 state;
    public final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            h();
            if (state.visible.b()) {
                handler.postDelayed(this, interval);
            }
        }
    };
    private final p<Boolean> visibleObserver = new p<Boolean>() {
        @Override
        public void a(Boolean visible) {
            handler.removeCallbacks(frame);
            if (visible) {
                handler.post(frame);
            }
        }
    };
    private Boolean lastAmbient;
    private final p<Boolean> ambientObserver = new p<Boolean>() {
        @Override
        public void a(Boolean ambient) {
            if (lastAmbient != null && !lastAmbient.equals(ambient)) {
                h();
            }
            lastAmbient = ambient;
        }
    };

    public s(SurfaceHolder surfaceHolder, b0 state, long interval) {
        this.surfaceHolder = surfaceHolder;
        this.state = state;
        this.interval = interval;
        state.visible.a(visibleObserver);
        state.ambient.a(ambientObserver);
    }

    /** Draws one frame. */
    public abstract void i(Canvas canvas);

    /** Draws a frame now. */
    public void h() {
        Canvas canvas = surfaceHolder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            i(canvas);
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /** Stops drawing for good. */
    public void c() {
        handler.removeCallbacks(frame);
        state.visible.f(visibleObserver);
        state.ambient.f(ambientObserver);
    }
}
