// Stand-in for the swipe-back helper XDroidMvp's XActivity holds: keeps the gesture switch (no gesture here).
package cn.droidlover.xdroidmvp.mvp;

public class SwipeBackHelper {
    private boolean enableGesture = true;

    public SwipeBackHelper getSwipeBackLayout() {
        return this;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public boolean isEnableGesture() {
        return enableGesture;
    }
}
