/*
 * Runs the Host test through JUnit from a plain main method and exits with a status that reflects
 * the outcome. The test builds the SellaVel watch face service with Robolectric, drives its engine
 * by hand onto a BitmapSurfaceHolder, and lets the main looper run so the face can draw into that
 * holder's bitmap. It then sets up the configuration activity and draws its decor view into a new
 * bitmap. Each bitmap is saved as a PNG, and the file's absolute path is printed.
 */
package com.samsung.android.watch.watchface.sellavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, Robolectric: the watch face service on a 360x360 surface, visible,
 * and the customization screen. Writes what each shows to target/start/.
 */
public class StartExample {
    public static void main(String[] args) {
        // runClasses records failures rather than throwing them, so each failure's stack trace has
        // to be printed here.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // A status of 1 on any failure lets a calling script tell a failed run from a good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes Robolectric rasterise Canvas calls into real pixels; without it
     * the saved images would hold no drawing. The qualifiers give a 360 by 360 dp screen at mdpi,
     * which is 360 by 360 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h360dp-mdpi")
    public static class Host {
        @Test
        public void start() throws Exception {
            WallpaperService service = Robolectric.buildService(SellaVelWatchFaceService.class).create().get();
            // No wallpaper host attaches the engine here, so its lifecycle calls are made
            // directly: create first, then the surface size, then visibility.
            WallpaperService.Engine engine = service.onCreateEngine();
            BitmapSurfaceHolder surface = new BitmapSurfaceHolder(360, 360);
            engine.onCreate(surface);
            engine.onSurfaceChanged(surface, PixelFormat.RGBA_8888, 360, 360);
            engine.onVisibilityChanged(true);
            // The main looper is paused under Robolectric and runs nothing posted until it is
            // idled. Advancing two seconds of fake time lets posted and delayed drawing run before
            // the bitmap is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            write(surface.bitmap, "watchface.png");

            // setup() takes the activity through create, start, resume and visible, so the window
            // is laid out and its decor view has a size.
            Activity activity = Robolectric.buildActivity(SellaVelWatchfaceConfigActivity.class).setup().get();
            View screen = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view's width or height is zero.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            write(bitmap, "config.png");
        }

        private static void write(Bitmap bitmap, String name) throws Exception {
            File file = new File("target/start", name);
            // The folder may not exist on a fresh checkout; mkdirs returns false when it already
            // exists, and that result is ignored.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(file.getAbsolutePath());
        }
    }
}
