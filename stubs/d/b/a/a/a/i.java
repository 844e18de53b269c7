// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.i): a digit font,
// a strip bitmap of cellCount equal cells.
package d.b.a.a.a;

import android.graphics.Bitmap;

public class i {
    public final Bitmap strip;
    public final int cellCount;
    public final boolean monospace;

    public i(Bitmap strip, int cellCount, boolean monospace) {
        this.strip = strip;
        this.cellCount = cellCount;
        this.monospace = monospace;
    }
}
