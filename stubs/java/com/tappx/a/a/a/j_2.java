// Stand-in for the Tappx SDK's lazy holder: runs its factory once, on the first a(), and keeps the result.
package com.tappx.a.a.a;

public class j_2<T> {
    private a_2 factory;
    private T value;

    public j_2(a_2 factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public synchronized T a() {
        if (factory != null) {
            value = (T) factory.b();
            factory = null;
        }
        return value;
    }

    public interface a_2 {
        Object b();
    }
}
