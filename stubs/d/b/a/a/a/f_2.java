// Stand-in for the always-on-display offload library (obfuscated name d.b.a.a.a.f_2): named
// property values of a group.
package d.b.a.a.a;

import java.util.LinkedHashMap;

public class f_2 extends c {
    public final LinkedHashMap<String, byte[]> values = new LinkedHashMap<>();

    public void d(String key, byte[] value) {
        values.put(key, value);
    }
}
