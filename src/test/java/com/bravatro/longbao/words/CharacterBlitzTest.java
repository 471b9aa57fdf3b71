/*
 * Drives the character-blitz flow from the bought hub. It opens the range list, starts the drill
 * for range "b1", answers know and don't know, and checks the counts on screen and in the JSON
 * saved in SharedPref under the range id. It then checks the summary row the range list gains,
 * which clears that progress after confirmation. The steps must run in this order, because each
 * screen is built from the intent the previous one started.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.BaoPoRealModel;
import com.bravatro.longbao.ui.BlastingChineseCharactersActivity;
import com.bravatro.longbao.ui.BlastingSingleChineseCharacterActivity;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** Character-blitz ranges (start, clear progress) and the know / don't know drill. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CharacterBlitzTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void drillCountsAreSavedShownAndCleared() {
        ChineseCharactorComSenseActivity hub = WordsBundle.boughtHub();
        hub.findViewById(R.id.baopohanzi_ly).performClick();
        BlastingChineseCharactersActivity ranges = Robolectric.buildActivity(BlastingChineseCharactersActivity.class,
                Screens.awaitNext(hub)).setup().get();
        RecyclerView list = ranges.findViewById(R.id.recyclerView);
        TestBackend.await(() -> Screens.count(list) == 3);

        Screens.row(list, 0).performClick();
        Intent drillIntent = Screens.awaitNext(ranges);
        assertEquals("b1", drillIntent.getStringExtra("id"));
        BlastingSingleChineseCharacterActivity drill = Robolectric.buildActivity(
                BlastingSingleChineseCharacterActivity.class, drillIntent).setup().get();
        TextView character = drill.findViewById(R.id.center_txt);
        TestBackend.await(() -> "人".equals(character.getText().toString()));

        // "Know" moves straight on to the next character, so 人 becomes 口 without waiting.
        drill.findViewById(R.id.renshi_tv).performClick();
        assertEquals("口", character.getText().toString());
        // In PAUSED looper mode, posted work waits until the looper is idled. It is run here
        // before the second answer is given.
        Screens.idle();
        drill.findViewById(R.id.burenshi_tv).performClick();
        assertEquals("日", character.getText().toString());
        assertEquals("1", ((TextView) drill.findViewById(R.id.renshiNum_tv)).getText().toString());
        assertEquals("1", ((TextView) drill.findViewById(R.id.burenshiNum_tv)).getText().toString());
        // The progress for range b1 is stored as JSON under the key "b1". One known plus one
        // unknown leaves the drill on its third character (人, 口, 日), hence readPageNum 3.
        BaoPoRealModel saved = GsonUtils.fromJson(SharedPref.getInstance().getString("b1", null), BaoPoRealModel.class);
        assertEquals(Integer.valueOf(1), saved.getKnowNum());
        assertEquals(Integer.valueOf(1), saved.getNoNum());
        assertEquals(Integer.valueOf(3), saved.getReadPageNum());

        // Once progress exists, a summary row is shown above the ranges, so b1 moves to row 1 and
        // shows its known count of 1.
        TestBackend.await(() -> Screens.count(list) == 4); // the summary row comes first
        TextView knownInRange = Screens.row(list, 1).findViewById(R.id.baopo_right_tv);
        assertEquals("1", knownInRange.getText().toString());

        // Tapping the summary row asks for confirmation. Accepting it drops the summary row, so
        // the list is back to three rows, and removes the "b1" key.
        Screens.row(list, 0).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> Screens.count(list) == 3);
        assertNull(SharedPref.getInstance().getString("b1", null));
    }
}
