// Stand-in for the always-on-display offload library (obfuscated package d.b.a.a.a; the device
// itself is not rebuilt): the base of everything a layout holds.
package d.b.a.a.a;

public class c {
}
