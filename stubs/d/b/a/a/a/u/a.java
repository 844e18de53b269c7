// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.u.a): one clock
// field (hour in 24 or 12 hours, or minute) of a clock at x, y, shifted by a time offset when one
// is given.
package d.b.a.a.a.u;

import d.b.a.a.a.c;

public class a extends c {
    public static final int HOUR_24 = 0;
    public static final int HOUR_12 = 1;
    public static final int MINUTE = 2;
    public final int field;
    public final boolean twoDigits;
    public final b_2 clock;
    public final int x;
    public final int y;
    public final String timeOffset;

    public a(int field, boolean twoDigits, b_2 clock, int x, int y, String timeOffset) {
        this.field = field;
        this.twoDigits = twoDigits;
        this.clock = clock;
        this.x = x;
        this.y = y;
        this.timeOffset = timeOffset;
    }
}
