// Stand-in for the always-on-display offload client (obfuscated name d.b.a.a.a.g_2). The offload
// device is not rebuilt: this client reports support and keeps the last layout sent, for reading.
package d.b.a.a.a;

import android.content.Context;

public class g_2 {
    private static final g_2 instance = new g_2();
    private m lastLayout;

    public static g_2 g() {
        return instance;
    }

    /** Whether the device can show offloaded layouts. */
    public boolean j(Context context) {
        return true;
    }

    /** Sends a layout to the device. */
    public void m(Context context, m layout) {
        lastLayout = layout;
    }

    /** The last layout sent, or null. */
    public m l() {
        return lastLayout;
    }
}
