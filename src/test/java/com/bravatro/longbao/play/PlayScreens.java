package com.bravatro.longbao.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.PlayListActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers the play-area tests share: open a special, find a list row, read dialogs. */
final class PlayScreens {
    private PlayScreens() {
    }

    /** PlayListActivity with the extras its callers (home, bought list, subscriptions) send. */
    static ActivityController<PlayListActivity> special(String specialId, String buyFlag) {
        Intent intent = new Intent().putExtra("secondId", specialId).putExtra("specialName", specialId)
                .putExtra("specialNote", "").putExtra("specialPrice", "0").putExtra("specialUrl", "")
                .putExtra("buyFlag", buyFlag);
        return Robolectric.buildActivity(PlayListActivity.class, intent).setup();
    }

    /** The activity's fragment of this class once its list holds rows. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        TestBackend.await(() -> find(activity, type) != null && list(find(activity, type)).getAdapter() != null
                && list(find(activity, type)).getAdapter().getItemCount() > 0);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_video_play_list);
    }

    /** The laid-out row at this adapter position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the player the way the episode list does: taps row `row` of the list `list`. */
    static <T extends Activity> ActivityController<T> player(Class<T> type, String specialId, String buyFlag,
            Class<? extends Fragment> list, int row) {
        PlayListActivity special = special(specialId, buyFlag).get();
        row(list(fragment(special, list)), row).performClick();
        Intent intent = next(special);
        ActivityController<T> player = Robolectric.buildActivity(type, intent).setup();
        idle(800);
        return player;
    }

    /** The player that plays now (the stand-in's manager knows it). */
    static GSYVideoView playing() {
        return GSYVideoManager.instance().listener();
    }

    /** The source the player was given. */
    static String url(GSYVideoView player) {
        try {
            Field field = GSYVideoView.class.getDeclaredField("mUrl");
            field.setAccessible(true);
            return (String) field.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A view of the list's header (laid out first, as on screen). */
    static <V extends View> V head(Activity activity, int listId, int id) {
        RecyclerView list = activity.findViewById(listId);
        row(list, 0);
        return activity.findViewById(id);
    }

    /** GET on the backend stand-in; the answer's body. */
    static String get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url() + pathAndQuery).openConnection();
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent next(Activity activity) {
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the shown MyRxdialogSure / RxDialog content view. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView content = dialog.findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }
}
