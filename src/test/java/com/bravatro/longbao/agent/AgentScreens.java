package com.bravatro.longbao.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.TestBackend;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.R;

/** Steps the agent-area tests share: picking a month on the wheel, reading labels and list rows. */
final class AgentScreens {
    private AgentScreens() {
    }

    /** Taps the view that opens the month wheel, turns it to year-month and confirms. */
    static void pickMonth(View opener, int year, int month) {
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        ((NumberPicker) wheel.findViewById(R.id.xdroid_wheel_year)).setValue(year);
        ((NumberPicker) wheel.findViewById(R.id.xdroid_wheel_month)).setValue(month);
        wheel.findViewById(R.id.xdroid_wheel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the label shows this text. */
    static void awaitText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        TestBackend.await(() -> text.equals(view.getText().toString()));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row view at this position, laid out so it can be read and tapped. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The next screen this one started, checked to be of this class. */
    static Intent next(Activity from, Class<? extends Activity> to) {
        // lets ButterKnife's click debouncer re-enable clicks before the test ends
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The view of the first fragment of this type the activity holds. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits until the image view has been handed to Glide for this URL. (Whether Glide finishes is not
     * waited for: its answers posted after a test ends are dropped with the looper, so a later load of the
     * same URL may never finish within a test run.)
     */
    static void awaitImage(View root, int id, String url) {
        ImageView image = root.findViewById(id);
        TestBackend.await(() -> url.equals(glideModel(image)));
    }

    private static Object glideModel(ImageView image) {
        Object request = image.getTag();
        if (request == null) {
            return null;
        }
        try {
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** How many requests the backend stand-in has taken whose method and path start so. */
    static long requests(String prefix) {
        return TestBackend.server().requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    /** The last request the backend stand-in took whose method and path start so. */
    static String lastRequest(String prefix) {
        String last = null;
        for (String r : TestBackend.server().requests()) {
            if (r.startsWith(prefix)) {
                last = r;
            }
        }
        return last;
    }

    /** Waits until the backend stand-in has taken more such requests than it had. */
    static void awaitRequest(String prefix, long before) {
        TestBackend.await(() -> requests(prefix) > before);
    }
}
