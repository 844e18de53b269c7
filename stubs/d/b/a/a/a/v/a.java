// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.v.a): builds a
// layout from a background and components.
package d.b.a.a.a.v;

import android.graphics.Bitmap;

import d.b.a.a.a.c;
import d.b.a.a.a.m;
import d.b.a.a.a.u.b_2;

import java.util.ArrayList;

public class a {
    private Bitmap background;
    private final ArrayList<c> components = new ArrayList<>();

    public a a(Bitmap background) {
        this.background = background;
        return this;
    }

    public a b(c component) {
        components.add(component);
        return this;
    }

    public a c(boolean twoDigits, b_2 clock, int x, int y, String timeOffset) {
        return b(new d.b.a.a.a.u.a(d.b.a.a.a.u.a.HOUR_24, twoDigits, clock, x, y, timeOffset));
    }

    public a d(boolean twoDigits, b_2 clock, int x, int y, String timeOffset) {
        return b(new d.b.a.a.a.u.a(d.b.a.a.a.u.a.MINUTE, twoDigits, clock, x, y, timeOffset));
    }

    public m e() {
        return new m(background, components);
    }
}
