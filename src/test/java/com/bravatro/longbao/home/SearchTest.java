/*
 * Tests SearchActivity, which shows one keyword's results in three fragments: content, specials
 * and anchors, each with a list of id rv_special_search. searchFor types the keyword and taps the
 * search label. list finds a tab by fragment class, and rows reads that tab's adapter data, which
 * stays empty while no adapter is set so awaits can poll. The activity controller is kept so the
 * last test can drive pause, stop and restart.
 */
package com.bravatro.longbao.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SearchContentBean;
import com.bravatro.longbao.bean.SearchSpecialBean;
import com.bravatro.longbao.bean.SearchUserBean;
import com.bravatro.longbao.fragment.searchActivity.ContentFragment;
import com.bravatro.longbao.fragment.searchActivity.SpecialFragment;
import com.bravatro.longbao.fragment.searchActivity.UserFragment;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.SearchActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import cn.droidlover.xdroidmvp.event.BusProvider;

/** SearchActivity: one keyword searched in the content, special and anchor tabs. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SearchTest {
    private ActivityController<SearchActivity> screen;
    private SearchActivity search;

    @Before
    public void backend() {
        TestBackend.url();
        // A new activity is built before each test.
        screen = Robolectric.buildActivity(SearchActivity.class).setup();
        search = screen.get();
    }

    private void searchFor(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
    }

    private RecyclerView list(Class<? extends Fragment> tab) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // Every tab uses the same list id, so the fragment class is what selects the tab.
                return f.getView().findViewById(R.id.rv_special_search);
            }
        }
        // Fails when no fragment of that class is attached.
        throw new AssertionError("no tab " + tab);
    }

    @SuppressWarnings("unchecked")
    private List<Object> rows(Class<? extends Fragment> tab) {
        RecyclerView list = list(tab);
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private List<String> contentIds() {
        List<String> ids = new ArrayList<>();
        for (Object row : rows(ContentFragment.class)) {
            ids.add(((SearchContentBean.ObjBean.SpecialListBean.ListBean) row).getId());
        }
        return ids;
    }

    @Test
    public void keywordFindsContentSpecialsAndAnchors() {
        searchFor("汉字");
        // The three tabs load independently, so all three counts are polled together.
        TestBackend.await(() -> rows(ContentFragment.class).size() == 3 && rows(SpecialFragment.class).size() == 2
                && rows(UserFragment.class).size() == 1);
        assertEquals(List.of("r21", "r22", "r23"), contentIds());
        assertEquals("汉字的故事", ((SearchSpecialBean.ObjBean.SpecialListBean.ListBean) rows(SpecialFragment.class).get(0)).getSpecialName());
        assertEquals("张博士", ((SearchUserBean.ObjBean.UserListBean.ListBean) rows(UserFragment.class).get(0)).getAnchorName());
    }

    @Test
    public void aNewKeywordReplacesTheResults() {
        searchFor("汉字");
        TestBackend.await(() -> contentIds().size() == 3 && rows(SpecialFragment.class).size() == 2);
        searchFor("三字经");
        // Waits for results of the new keyword, then idles so any late rows left from the old
        // keyword would show.
        TestBackend.await(() -> contentIds().contains("r1") && rows(SpecialFragment.class).stream()
                .anyMatch(row -> "s1".equals(((SearchSpecialBean.ObjBean.SpecialListBean.ListBean) row).getId())));
        Screens.idle();
        // The exact list proves that r21 to r23 from the first keyword are gone.
        assertEquals(List.of("r1", "r2", "r3", "r4"), contentIds());
        assertEquals(1, rows(SpecialFragment.class).size());
    }

    @Test
    public void foundSpecialOpensItsPage() {
        searchFor("三字经");
        TestBackend.await(() -> rows(SpecialFragment.class).size() == 1);
        Screens.tapRow(list(SpecialFragment.class), 0);
        Intent special = Screens.awaitNext(search);
        assertEquals(PlayListActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("s1", special.getStringExtra("secondId"));
        // The special's price is passed as the string "30".
        assertEquals("30", special.getStringExtra("specialPrice"));
    }

    @Test
    public void foundTrialEpisodePlays() {
        searchFor("三字经");
        TestBackend.await(() -> contentIds().size() == 4);
        Screens.tapRow(list(ContentFragment.class), 0); // r1: trial audio
        Intent player = Screens.awaitNext(search);
        assertEquals(MusicPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("r1", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
        assertEquals("s1", player.getStringExtra("secondId"));
    }

    @Test
    public void comingBackFromAFoundEpisodeKeepsEachRowOnce() {
        searchFor("讲"); // 29 episodes, the first page of 10 shown
        TestBackend.await(() -> contentIds().size() == 10);
        List<String> shown = contentIds();
        Screens.tapRow(list(ContentFragment.class), 0);
        Screens.awaitNext(search);
        // Counts resource queries made before returning.
        long before = Screens.requests("GET /api/common/query/resource");
        BusProvider.getBus().post(new BuyChangeStateModel()); // as the player's back does
        // Steps the activity through stop and restart, as when returning from the player.
        screen.pause().stop().restart().start().resume();
        // At least two new queries are required, and the list must then be back at 10 rows.
        TestBackend.await(() -> Screens.requests("GET /api/common/query/resource") > before + 1 && contentIds().size() == 10);
        // Lets late answers land before the final comparison.
        Screens.settle(300);
        // The same ids in the same order show that the reloads replaced page 1 instead of
        // appending to it.
        assertEquals(shown, contentIds());
    }
}
