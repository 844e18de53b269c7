// Stand-in for the support library's colour helper (obfuscated name c.i.f.a).
package c.i.f;

public final class a {
    /** The colour with its alpha replaced by alpha (0..255). */
    public static int d(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
