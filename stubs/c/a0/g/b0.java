// Stand-in for the watch-face library's state of one watch face instance (obfuscated name
// c.a0.g.b0): whether the instance is in ambient mode and whether it is visible.
package c.a0.g;

public class b0 {
    public final m<Boolean> ambient = new m<>();
    public final m<Boolean> visible = new m<>();

    public b0() {
        ambient.g(false);
        visible.g(false);
    }
}
