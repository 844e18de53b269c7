// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.e_2): a group of
// components that share its properties.
package d.b.a.a.a;

import java.util.ArrayList;

public class e_2 extends c {
    public final ArrayList<c> children = new ArrayList<>();

    public void d(c child) {
        children.add(child);
    }
}
