// Stand-in for XDroidMvp's XPresent: a presenter holding its view until the view is destroyed.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
    private V v;

    void attachV(V view) {
        v = view;
    }

    void detachV() {
        v = null;
    }

    protected V getV() {
        return v;
    }
}
