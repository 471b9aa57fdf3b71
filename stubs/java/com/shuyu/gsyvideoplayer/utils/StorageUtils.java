// Stand-in for GSYVideoPlayer's StorageUtils: the app's video cache folder.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    public static File getIndividualCacheDirectory(Context context) {
        // Always the internal cache folder here; the library prefers external storage when it is
        // available.
        File dir = new File(context.getCacheDir(), "video-cache");
        dir.mkdirs();
        return dir;
    }
}
