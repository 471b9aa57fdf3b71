// Stand-in for the swipe-back helper XDroidMvp's XActivity holds: there is no swipe-back gesture here, so the switch does nothing.
package cn.droidlover.xdroidmvp.mvp;

public class SwipeBackHelper {

    public SwipeBackHelper getSwipeBackLayout() {
        return this;
    }

    public void setEnableGesture(boolean enable) {
    }
}
