// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.m): a finished
// layout, a background and its components.
package d.b.a.a.a;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class m {
    public final Bitmap background;
    public final List<c> components;

    public m(Bitmap background, List<c> components) {
        this.background = background;
        this.components = new ArrayList<>(components);
    }
}
