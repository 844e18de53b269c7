// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.u.b_2): a clock
// face drawn with a digit font; map[k] is the character of font cell k.
package d.b.a.a.a.u;

import android.graphics.Bitmap;

import d.b.a.a.a.i;

public class b_2 {
    public final i font;
    public final char[] map;
    public final Bitmap separator;

    public b_2(i font, char[] map, Bitmap separator) {
        this.font = font;
        this.map = map;
        this.separator = separator;
    }
}
