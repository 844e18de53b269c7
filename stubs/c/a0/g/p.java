// Stand-in for the watch-face library's observer type (obfuscated name c.a0.g.p).
package c.a0.g;

public interface p<T> {
    void a(T value);
}
