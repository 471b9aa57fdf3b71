/*
 * Reaches the etymology dictionary from the hub of a member who owns the bundle, then checks its
 * two browsing paths. By pinyin: a 26-letter keyboard fills a syllable list and a character list,
 * and tapping a character starts SingleChineseCharacterActivity with the character's id. By
 * radical: the same keyboard view switches to radicals, and two spinners filter the characters by
 * radical and by remaining strokes. The counts and ids expected here come from TestBackend's data.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.EtymologicalDictionaryActivity;
import com.bravatro.longbao.ui.SingleChineseCharacterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The etymology dictionary by pinyin and by radical, and one dictionary character. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class EtymologyDictionaryTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    /**
     * Every test starts as the signed-in buyer. In a JVM where the bundle has not yet been bought,
     * WordsBundle.signInBuyer also performs the purchase first.
     */
    private static EtymologicalDictionaryActivity dictionary() {
        ChineseCharactorComSenseActivity hub = WordsBundle.boughtHub();
        hub.findViewById(R.id.ziyuan_ly).performClick();
        return Robolectric.buildActivity(EtymologicalDictionaryActivity.class, Screens.awaitNext(hub)).setup().get();
    }

    @Test
    public void pinyinPathOpensACharacterWithItsSource() {
        EtymologicalDictionaryActivity dictionary = dictionary();
        RecyclerView letters = dictionary.findViewById(R.id.alpKeyboradRecyclerView);
        RecyclerView syllables = dictionary.findViewById(R.id.mRecyclerView);
        RecyclerView characters = dictionary.findViewById(R.id.mChineseRecyclerView);
        TestBackend.await(() -> Screens.count(letters) == 26);

        // 'y' - 'a' is 24, so the keyboard's rows are expected in a–z order.
        Screens.row(letters, 'y' - 'a').performClick();
        TestBackend.await(() -> Screens.count(syllables) == 4 && Screens.count(characters) == 1); // yan yang yu yue; 炎
        // Row 3 is the fourth syllable, yue in the list above. The character list already holds
        // one entry, so the wait is for the first item's id to become w4, not for a count.
        Screens.row(syllables, 3).performClick();
        TestBackend.await(() -> "w4".equals(((com.bravatro.longbao.bean.WordsListByFirstBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) characters.getAdapter()).getItem(0)).getId()));
        Screens.row(characters, 0).performClick();
        Intent single = Screens.awaitNext(dictionary);
        assertEquals(SingleChineseCharacterActivity.class.getName(), single.getComponent().getClassName());
        // This id extra is the only thing that tells the character screen which character to load,
        // here w4, whose source text is awaited below.
        assertEquals("w4", single.getStringExtra("id"));

        SingleChineseCharacterActivity character = Robolectric.buildActivity(SingleChineseCharacterActivity.class, single)
                .setup().get();
        TextView source = character.findViewById(R.id.ziyuan_text);
        TestBackend.await(() -> "“月”字的字源说明。".equals(source.getText().toString()));
    }

    @Test
    public void radicalPathFiltersByRemainingStrokes() {
        EtymologicalDictionaryActivity dictionary = dictionary();
        // Switches alpKeyboradRecyclerView from letters to radicals, which is why the radicals are
        // read from that same id.
        dictionary.findViewById(R.id.bushoushunxu_ly).performClick();
        RecyclerView radicals = dictionary.findViewById(R.id.alpKeyboradRecyclerView);
        RecyclerView characters = dictionary.findViewById(R.id.mChineseRecyclerView);
        TestBackend.await(() -> Screens.count(radicals) == 2); // 人 刀

        // Spinner positions count from one stroke: position 3 is 4 strokes here, and position 1 is
        // 2 strokes in the next test.
        WordsBundle.select(dictionary.findViewById(R.id.shengyubihua_sp), 3); // 人 + 4 strokes: 休
        TestBackend.await(() -> Screens.count(characters) == 1);
        Screens.row(characters, 0).performClick();
        assertEquals("w18", Screens.awaitNext(dictionary).getStringExtra("id"));
    }

    @Test
    public void aNewRadicalStrokeCountKeepsTheRemainingStrokes() {
        EtymologicalDictionaryActivity dictionary = dictionary();
        dictionary.findViewById(R.id.bushoushunxu_ly).performClick();
        RecyclerView characters = dictionary.findViewById(R.id.mChineseRecyclerView);
        WordsBundle.select(dictionary.findViewById(R.id.shengyubihua_sp), 1); // 人 + 2 strokes: 从
        TestBackend.await(() -> "w17".equals(first(characters)));

        // The radical changes but the 2-stroke filter chosen above must stay. Only 口 + 2 strokes
        // gives w27, and a count of exactly 1 shows the list was not reset to unfiltered.
        WordsBundle.select(dictionary.findViewById(R.id.bushou_sp), 2); // 口 + 2 strokes: 叫
        TestBackend.await(() -> "w27".equals(first(characters)));
        assertEquals(1, Screens.count(characters));
    }

    private static String first(RecyclerView characters) {
        // Returns null while the list is empty, so the awaits that compare against an id keep
        // polling until the adapter fills.
        return Screens.count(characters) == 0 ? null : ((com.bravatro.longbao.bean.WordsListByPartBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter) characters.getAdapter()).getItem(0)).getId();
    }
}
