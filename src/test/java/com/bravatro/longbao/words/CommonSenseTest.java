/*
 * Drives the common-sense screens under Robolectric with a paused looper. The menu test opens the
 * hub with buyFlag "0", reaches the menu through the intent the hub starts, and taps four tiles in
 * turn, checking which activity each one starts. The other tests build one topic screen each and
 * pass it to topic(). topic() waits until the screen's WebView has loaded the first tab's image,
 * then taps a second tab and checks that the page now names that tab's image.
 */
package com.bravatro.longbao.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.ChineseCharactersOriginActivity;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.CommonSenseMenuActivity;
import com.bravatro.longbao.ui.EvolutionChineseCharactersActivity;
import com.bravatro.longbao.ui.InterestChineseCharactorActivity;
import com.bravatro.longbao.ui.WordMakeMethodActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The common-sense menu and its origins, evolution, fun characters and character-making methods. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonSenseTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    /**
     * Parallel to SCREENS: tapping TILES[i] must start SCREENS[i], so a new topic needs an entry
     * in both arrays at the same index.
     */
    private static final int[] TILES = {R.id.iv_mainf_head_second_one, R.id.iv_mainf_head_second_two,
            R.id.iv_mainf_head_second_three, R.id.iv_mainf_head_second_four};
    private static final Class<?>[] SCREENS = {ChineseCharactersOriginActivity.class, WordMakeMethodActivity.class,
            EvolutionChineseCharactersActivity.class, InterestChineseCharactorActivity.class};

    @Test
    public void menuTilesOpenTheFourTopics() {
        ChineseCharactorComSenseActivity hub = WordsBundle.hub("0");
        hub.findViewById(R.id.hanzichangshi_ly).performClick();
        // The menu is built from the Intent the hub actually started, so it gets whatever extras
        // the hub put on it.
        CommonSenseMenuActivity menu = Robolectric.buildActivity(CommonSenseMenuActivity.class, Screens.awaitNext(hub))
                .setup().get();
        for (int i = 0; i < TILES.length; i++) {
            menu.findViewById(TILES[i]).performClick();
            assertEquals(SCREENS[i].getName(), Screens.awaitNext(menu).getComponent().getClassName());
            Screens.idle();
        }
    }

    /** Opens a topic, waits for its first tab's page, then taps another tab and checks its page. */
    private static void topic(Class<? extends Activity> screen, int webViewId, String first, int tab, String other) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        WebView page = activity.findViewById(webViewId);
        // The first page comes from TestBackend after the screen starts, so it is polled with
        // await. The second page is asserted right after the click, so a tab switch must load its
        // page without waiting on the looper.
        TestBackend.await(() -> shows(page, first));
        activity.findViewById(tab).performClick();
        assertTrue(shows(page, other));
    }

    private static boolean shows(WebView page, String common) {
        // The last loadDataWithBaseURL is null until the page has loaded once, so it is checked
        // before its data. The HTML must contain the full image URL, for example base +
        // "images/words/common-hzqy-jsjs.png" for the origins screen's first tab.
        return shadowOf(page).getLastLoadDataWithBaseURL() != null && shadowOf(page).getLastLoadDataWithBaseURL().data
                .contains(TestBackend.url() + "images/words/common-" + common + ".png");
    }

    @Test
    public void originsTabsLoadTheirPages() {
        topic(ChineseCharactersOriginActivity.class, R.id.hanzi_webView, "hzqy-jsjs", R.id.fxbg_rb, "hzqy-fxbg");
    }

    @Test
    public void evolutionTabsLoadTheirPages() {
        topic(EvolutionChineseCharactersActivity.class, R.id.hanzi_webView, "hzyb-jgw", R.id.kaishu_rb, "hzyb-ks");
    }

    @Test
    public void funCharacterTabsLoadTheirPages() {
        topic(InterestChineseCharactorActivity.class, R.id.hanzi_webView, "qwhz-xyg", R.id.sanjiaoxing_rb, "qwhz-sjz");
    }

    @Test
    public void characterMakingTabsLoadTheirPages() {
        topic(WordMakeMethodActivity.class, R.id.zaozi_webView, "zzff-xx", R.id.xs_rb, "zzff-xs");
    }
}
