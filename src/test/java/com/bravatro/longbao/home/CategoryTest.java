/*
 * Covers browsing without sign-in. One path pages the all-specials list to its end and taps a
 * trial row to open the player. The other goes from a category's subcategory list to a
 * subcategory's specials and then to a special's playlist. Lists fill asynchronously, so each step
 * waits on the adapter size before tapping. tapRow shifts data rows past any header before
 * Screens.tapRow acts.
 */
package com.bravatro.longbao.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.ui.AllSpecialActivity;
import com.bravatro.longbao.ui.EnlightenYongSecondActivity;
import com.bravatro.longbao.ui.EnlightenYongThirdActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** All specials, a category's subcategories and a subcategory's specials. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CategoryTest {
    @Before
    public void backend() {
        // Called for its side effect before each test; the URL is unused.
        TestBackend.url();
    }

    private static int size(RecyclerView list) {
        // Returns 0 while no adapter is set, so await can poll before the list is wired.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps data row i (after the header row, when the adapter has one). */
    private static void tapRow(RecyclerView list, int row) {
        // With one header, data row 0 sits at adapter position 1.
        int position = row + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        Screens.tapRow(list, position);
    }

    @Test
    public void aSecond996OnTheAllSpecialsPageIsShown() {
        // Hands Screens a newly registered member and a factory that builds the all-specials
        // screen.
        Screens.assertASecond996IsShown(Screens.register(), () -> Robolectric.buildActivity(AllSpecialActivity.class).setup());
    }

    @Test
    public void allSpecialsPageThroughEveryEpisodeAndPlayATrial() {
        AllSpecialActivity all = Robolectric.buildActivity(AllSpecialActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.rv_history);
        TestBackend.await(() -> size(list) == 10);
        // The first page holds 10 specials; each later wait scrolls to the last row on every poll
        // to trigger the next load, until 20 and then 29, so the last page holds 9.
        for (int expected : new int[] {20, 29}) {
            TestBackend.await(() -> {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return size(list) == expected;
            });
        }
        // Scrolls back to the top and idles the looper so row 0 is laid out before it is tapped.
        list.scrollToPosition(0);
        Screens.idle();
        tapRow(list, 0); // r1: trial audio of s1
        Intent player = Screens.awaitNext(all);
        assertEquals(MusicPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("r1", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void categoryLeadsThroughSubcategoryToSpecial() {
        // Extras matching what the home category tile sends for c2; the component is set so the
        // activity is built from this intent.
        Intent intent = new Intent().putExtra("type", "c2").putExtra("imgUrl", "").putExtra("categoryName", "国学经典");
        EnlightenYongSecondActivity second = Robolectric.buildActivity(EnlightenYongSecondActivity.class,
                intent.setClassName("com.bravatro.longbao", EnlightenYongSecondActivity.class.getName())).setup().get();
        RecyclerView subcategories = second.findViewById(R.id.rv_enlighten_yong_second);
        TestBackend.await(() -> size(subcategories) == 2);
        tapRow(subcategories, 0);
        Intent third = Screens.awaitNext(second);
        assertEquals(EnlightenYongThirdActivity.class.getName(), third.getComponent().getClassName());
        assertEquals("c21", third.getStringExtra("secondId"));

        // Built from the captured intent, so it receives the secondId c21 chosen above.
        EnlightenYongThirdActivity specials = Robolectric.buildActivity(EnlightenYongThirdActivity.class, third).setup().get();
        RecyclerView grid = specials.findViewById(R.id.rv_enlighten_yong_third);
        TestBackend.await(() -> size(grid) == 2);
        assertEquals("国学经典·第1辑", ((TextView) specials.findViewById(R.id.title)).getText().toString());
        // The highlight text gets its own wait, as it may fill after the grid.
        TestBackend.await(() -> "国学经典第1辑亮点".contentEquals(((TextView) specials.findViewById(R.id.tv_bright)).getText()));
        tapRow(grid, 0);
        Intent special = Screens.awaitNext(specials);
        assertEquals(PlayListActivity.class.getName(), special.getComponent().getClassName());
        // The playlist screen receives the special's own id under the secondId key.
        assertEquals("s1", special.getStringExtra("secondId"));
        assertEquals("三字经精讲", special.getStringExtra("specialName"));
    }
}
