/*
 * Shared steps for the agent tests, built on Screens and TestBackend. Screens fill in only after
 * the backend answers, so checks here poll with TestBackend.await instead of reading once. They
 * wait for a label to hold a given text, for an image view to have been handed a URL by Glide, or
 * for the request log to grow past a count taken earlier. Month selection goes through the xdroid
 * wheel dialog, whose view ids come from that library's R class, which is imported here in place
 * of the app's.
 */
package com.bravatro.longbao.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;

import cn.droidlover.xdroidmvp.R;

/** Steps the agent-area tests share: picking a month on the wheel, waiting for labels, images and requests. */
final class AgentScreens {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private AgentScreens() {
    }

    /** Taps the view that opens the month wheel, turns it to year-month and confirms. */
    static void pickMonth(View opener, int year, int month) {
        Screens.tap(opener);
        // The dialog that the tap just opened is the latest one Robolectric recorded.
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        ((NumberPicker) wheel.findViewById(R.id.xdroid_wheel_year)).setValue(year);
        ((NumberPicker) wheel.findViewById(R.id.xdroid_wheel_month)).setValue(month);
        Screens.tap(wheel.findViewById(R.id.xdroid_wheel_sure));
    }

    /** Waits until the label shows this text. */
    static void awaitText(View root, int id, String text) {
        TextView view = root.findViewById(id);
        TestBackend.await(() -> text.equals(view.getText().toString()));
    }

    /** The next screen this one started, checked to be of this class. */
    static Intent next(Activity from, Class<? extends Activity> to) {
        // idles first: lets ButterKnife's click debouncer re-enable clicks before the test ends
        Intent next = Screens.next(from);
        // When no screen was started, null is compared with the expected name, so the test fails
        // with both shown instead of throwing a NullPointerException.
        assertEquals(to.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /**
     * Waits until the image view has been handed to Glide for this URL. (Whether Glide finishes is not
     * waited for: its answers posted after a test ends are dropped with the looper, so a later load of the
     * same URL may never finish within a test run.)
     */
    static void awaitImage(View root, int id, String url) {
        ImageView image = root.findViewById(id);
        // Polls the model Glide recorded for the view, so a view with no request yet, or one for
        // another URL, keeps the wait going.
        TestBackend.await(() -> url.equals(glideModel(image)));
    }

    private static Object glideModel(ImageView image) {
        // The tag is read as the view's current Glide request. With no tag yet the result is null
        // and the wait goes on.
        Object request = image.getTag();
        if (request == null) {
            return null;
        }
        try {
            // getDeclaredField looks only at the request's own class. A missing field becomes an
            // AssertionError, which fails the test instead of waiting.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last request the backend stand-in took whose method and path start so. */
    static String lastRequest(String prefix) {
        // Scans the whole log and keeps overwriting, so the latest match wins. The result is null
        // when nothing matches.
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
        // The comparison is strictly greater: a count taken before the screen opened must grow by
        // at least one.
        TestBackend.await(() -> Screens.requests(prefix) > before);
    }
}
