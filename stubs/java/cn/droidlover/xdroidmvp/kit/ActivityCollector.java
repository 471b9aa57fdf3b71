// Stand-in for XDroidMvp's ActivityCollector: the live XActivity instances, in start order.
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // One list per application: a new application (e.g. between tests) starts with none.
        if (!activities.isEmpty() && activities.get(0).getApplication() != activity.getApplication()) {
            activities.clear();
        }
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The most recently started live activity of that class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T getActivity(Class<T> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (clazz.isInstance(activity)) {
                return (T) activity;
            }
        }
        return null;
    }

    public static void removeAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
