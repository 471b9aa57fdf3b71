// Stand-in for XDroidMvp's LoadCallback: told when a bitmap load finishes.
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;

public abstract class LoadCallback {
    public abstract void onLoadReady(Bitmap bitmap);
}
