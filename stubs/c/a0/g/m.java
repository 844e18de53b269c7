// Stand-in for the watch-face library's observable value (obfuscated name c.a0.g.m): a(p) adds an
// observer and hands it the current value at once, f(p) removes it, g(T) sets and notifies, b() reads.
package c.a0.g;

import java.util.ArrayList;

public class m<T> {
    private final ArrayList<p<T>> observers = new ArrayList<>();
    private T value;

    public void a(p<T> observer) {
        observers.add(observer);
        observer.a(value);
    }

    public void f(p<T> observer) {
        observers.remove(observer);
    }

    public void g(T newValue) {
        value = newValue;
        for (p<T> observer : new ArrayList<>(observers)) {
            observer.a(newValue);
        }
    }

    public T b() {
        return value;
    }
}
