/*
 * Drives the app's special and player screens for the play-area tests under Robolectric. special
 * builds PlayListActivity with the extras it reads, and fragment waits until a list fragment of a
 * given class has rows. player chains both: it taps a row and starts the activity that tap asked
 * for, so tests get a running player. playing and url read the video library's current player and
 * its private source field, and head makes a list's header findable. comment drives the comment
 * dialog through a send and a reload, and dialogText reads the latest shown dialog.
 */
package com.bravatro.longbao.play;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.PlayListActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Small helpers the play-area tests share: open a special or a player from its list, comment, read dialogs. */
final class PlayScreens {
    private PlayScreens() {
    }

    /** PlayListActivity with the extras its callers (home, bought list, subscriptions) send. */
    static ActivityController<PlayListActivity> special(String specialId, String buyFlag) {
        // The special id fills both secondId and specialName, and the price and texts are fixed to
        // zero or empty, so only buyFlag varies between callers.
        Intent intent = new Intent().putExtra("secondId", specialId).putExtra("specialName", specialId)
                .putExtra("specialNote", "").putExtra("specialPrice", "0").putExtra("specialUrl", "")
                .putExtra("buyFlag", buyFlag);
        return Robolectric.buildActivity(PlayListActivity.class, intent).setup();
    }

    /** The activity's fragment of this class once its list holds rows. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // find is called afresh on each check because the fragment may not exist or have a view
        // yet; the condition holds only once it is found, its list has an adapter and that adapter
        // has at least one item.
        TestBackend.await(() -> find(activity, type) != null && list(find(activity, type)).getAdapter() != null
                && list(find(activity, type)).getAdapter().getItemCount() > 0);
        return find(activity, type);
    }

    /**
     * Returns the first fragment of the class that already has a view, skipping ones whose view is
     * not created; returns null when none qualifies.
     */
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

    /** Opens the player the way the episode list does: taps row `row` of the list `list`. */
    static <T extends Activity> ActivityController<T> player(Class<T> type, String specialId, String buyFlag,
            Class<? extends Fragment> list, int row) {
        PlayListActivity special = special(specialId, buyFlag).get();
        // Screens.next then returns the intent the row tap started, and that intent launches the
        // player, so its extras are exactly what the list sends.
        Screens.row(list(fragment(special, list)), row).performClick();
        Intent intent = Screens.next(special);
        ActivityController<T> player = Robolectric.buildActivity(type, intent).setup();
        Screens.idle(800);
        return player;
    }

    /** The player that plays now (the stand-in's manager knows it). */
    static GSYVideoView playing() {
        return GSYVideoManager.instance().listener();
    }

    /** The source the player was given. */
    static String url(GSYVideoView player) {
        try {
            // mUrl is read by reflection on GSYVideoView itself, so instances of its subclasses
            // work too; any lookup or access failure becomes an AssertionError that fails the
            // test.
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
        // The returned row is discarded; the call only makes sure row 0, which holds the header,
        // is laid out before findViewById searches the activity.
        Screens.row(list, 0);
        return activity.findViewById(id);
    }

    /** Writes a comment in the player's comment dialog and waits until the reloaded list shows it first. */
    static Dialog comment(Activity player, String text) {
        Screens.tap(player.findViewById(R.id.ll_comment));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_comment_send).performClick();
        RecyclerView comments = player.findViewById(R.id.rv_video_play);
        // Row 1 is checked rather than row 0 because row 0 of rv_video_play is the header that
        // head reads, so the newest comment is the first row after it.
        TestBackend.await(() -> comments.getAdapter().getItemCount() > 1 && text.equals(
                ((TextView) Screens.row(comments, 1).findViewById(R.id.tv_appraise_content)).getText().toString()));
        return dialog;
    }

    /** The text of the shown MyRxdialogSure / RxDialog content view. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog was shown, when the latest one is no longer showing, or when
        // it has no tv_content view.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView content = dialog.findViewById(R.id.tv_content);
        return content == null ? null : content.getText().toString();
    }
}
