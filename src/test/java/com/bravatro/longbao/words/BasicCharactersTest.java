/*
 * Covers the basic-characters pages opened from the character hub provided by WordsBundle. The
 * tests list characters by stroke count and by theme and open one, block a member without the
 * bundle, show a character's source and example, and play expert videos by theme. Each screen
 * takes the intent its parent started, so every step checks the extras passed before building the
 * next activity. Row counts are awaited, because the lists load from the test backend.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.BascWordsDetailActivity;
import com.bravatro.longbao.ui.BasicFontSourceActivity;
import com.bravatro.longbao.ui.BasicWordSourceActivity;
import com.bravatro.longbao.ui.SourceExpertsWordsActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Basic characters by stroke count and by theme, a character's source, the experts' videos. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BasicCharactersTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void strokeCountListsCharactersAndOpensOne() {
        BasicFontSourceActivity basics = WordsBundle.basics(WordsBundle.boughtHub());
        RecyclerView grid = basics.findViewById(R.id.recyclerView);
        // The first stroke-count choice lists two characters.
        TestBackend.await(() -> Screens.count(grid) == 2); // 人 刀

        // Spinner position 5 selects six strokes. The grid reloads to six characters, and the
        // first one opens the detail screen with id "w11".
        WordsBundle.select(basics.findViewById(R.id.bushou_sp), 5); // "6" strokes: 羊 舟 休 好 妈 吃
        TestBackend.await(() -> Screens.count(grid) == 6);
        Screens.row(grid, 0).performClick();
        Intent detail = Screens.awaitNext(basics);
        assertEquals(BascWordsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("w11", detail.getStringExtra("id"));
    }

    @Test
    public void themeListsItsCharacters() {
        BasicFontSourceActivity basics = WordsBundle.basics(WordsBundle.boughtHub());
        basics.findViewById(R.id.iv_mainf_head_second_two).performClick(); // 动物
        Intent theme = Screens.awaitNext(basics);
        // Tapping a theme sends its key as "baseType". The theme screen is built from that intent,
        // and its fifth row opens character "w13".
        assertEquals("dw", theme.getStringExtra("baseType"));
        BasicWordSourceActivity animals = Robolectric.buildActivity(BasicWordSourceActivity.class, theme).setup().get();
        RecyclerView grid = animals.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> Screens.count(grid) == 5); // 马 牛 羊 鸟 鱼

        Screens.row(grid, 4).performClick();
        assertEquals("w13", Screens.awaitNext(animals).getStringExtra("id"));
    }

    @Test
    public void memberWithoutTheBundleCannotOpenACharacter() {
        // m2 is used with hub("0") instead of the bought hub. Tapping a character shows an alert
        // dialog and starts no activity.
        TestBackend.signIn("m2", "13800000002");
        BasicFontSourceActivity basics = WordsBundle.basics(WordsBundle.hub("0"));
        RecyclerView grid = basics.findViewById(R.id.recyclerView);
        TestBackend.await(() -> Screens.count(grid) == 2);
        Screens.row(grid, 0).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(null, shadowOf(basics).getNextStartedActivity());
    }

    @Test
    public void characterShowsItsSourceAndExample() {
        WordsBundle.signInBuyer();
        // The detail screen reads the character from the "id" extra, here "w4".
        Intent intent = new Intent().putExtra("id", "w4");
        BascWordsDetailActivity detail = Robolectric.buildActivity(BascWordsDetailActivity.class, intent).setup().get();
        TextView source = detail.findViewById(R.id.ziyuan_text);
        TestBackend.await(() -> "“月”字的字源说明。".equals(source.getText().toString()));

        // Choosing the example tab shows the WebView and hides the source layout.
        detail.findViewById(R.id.shili_rb).performClick();
        WebView example = detail.findViewById(R.id.shili_webView);
        assertEquals(View.VISIBLE, example.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ziyuan_ly).getVisibility());
        // The example HTML is loaded with a base URL and must reference the image by the backend
        // URL followed by the image path.
        assertTrue(shadowOf(example).getLastLoadDataWithBaseURL().data
                .contains(TestBackend.url() + "images/words/w4-example.png"));
    }

    @Test
    public void expertVideosByThemePlayForTheOwner() {
        BasicFontSourceActivity basics = WordsBundle.basics(WordsBundle.boughtHub());
        basics.findViewById(R.id.zhuanjia_btn).performClick();
        SourceExpertsWordsActivity experts = Robolectric.buildActivity(SourceExpertsWordsActivity.class,
                Screens.awaitNext(basics)).setup().get();
        RecyclerView list = experts.findViewById(R.id.mRecyclerView);
        TestBackend.await(() -> Screens.count(list) == 2); // official 人 口

        // Switching to ziran_tb reloads the list with three videos. Tapping one takes the player
        // out of its normal idle state.
        experts.findViewById(R.id.ziran_tb).performClick();
        TestBackend.await(() -> Screens.count(list) == 3); // official 日 山 火
        Screens.row(list, 1).performClick();
        StandardGSYVideoPlayer player = experts.findViewById(R.id.detail_player);
        assertNotEquals(GSYVideoView.CURRENT_STATE_NORMAL, player.getCurrentState());
    }
}
