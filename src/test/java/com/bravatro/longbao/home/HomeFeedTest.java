/*
 * Drives the home tab inside MainActivity against the test backend. open builds the activity and
 * waits until every header block and the first likes page are filled. The header, text and rows
 * helpers read a block by index from the single header row at adapter position 0. Tests page the
 * likes list to its end and refresh it, change the popular batch, and follow banner, promo, ad,
 * category, words, featured and likes taps to the screens they start. They also check the share
 * sheet, download and search buttons. Which screen a likes row opens depends on the signed-in
 * member and the row's audition and buyFlag, so some tests sign in first.
 */
package com.bravatro.longbao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MainFragmentBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SpecialPopularTitleBean;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.EnlightenYongSecondActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.SearchActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/** The home tab (MainFragment): its header blocks, the paged likes list and the routes out of it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeFeedTest {
    // header blocks in the order MainFragment adds them
    private static final int BANNER = 0, CATEGORY = 1, WORDS = 2, FEATURED = 3, PMR = 4, POPULAR = 5, AD = 6;

    /**
     * Set by open and read by every helper, so open must run first in each test.
     */
    private MainActivity main;
    private RecyclerView feed;

    @Before
    public void backend() {
        TestBackend.url();
        // Stored before the activity is built in each test, together with the notice id below.
        SharedPref.getInstance().putBoolean("isHaveAgree", true);
        // the home notice was seen already
        SharedPref.getInstance().putString("isFirstTopWin", "n1");
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = main.findViewById(R.id.recycler_view);
        // Waits for every block to have content, since header returns null, and text and rows give
        // "" or -1, until the header row is bound; later finds on an unbound header would fail.
        TestBackend.await(() -> likes().size() >= 10 && rows(POPULAR, R.id.rv_mainf_head_six) == 4
                && text(CATEGORY, R.id.tv_mainf_head_second_title_four).length() > 0
                && text(AD, R.id.tv_head_five_bookName_two).length() > 0
                && text(PMR, R.id.tv_head_five_bookName_two).length() > 0
                && text(WORDS, R.id.tv_mainf_head_second_title_one).length() > 0
                && rows(FEATURED, R.id.rv_mainf_head_four) > 0);
    }

    @SuppressWarnings("unchecked")
    private List<MainFragmentBean.ObjBean.ResourceListBean> likes() {
        // Gives an empty list while the adapter is unset, so polls before loading see size 0.
        return feed.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter) feed.getAdapter()).getData();
    }

    private View header(int block) {
        // Idles the looper so pending binds run; position 0 holds all header blocks as children,
        // indexed by the constants above.
        Screens.idle();
        RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(0);
        return holder == null ? null : ((ViewGroup) holder.itemView).getChildAt(block);
    }

    private String text(int block, int id) {
        View header = header(block);
        return header == null ? "" : ((TextView) header.findViewById(id)).getText().toString();
    }

    private int rows(int block, int listId) {
        View header = header(block);
        if (header == null) {
            return -1;
        }
        RecyclerView list = header.findViewById(listId);
        // -1 covers both no header yet and no adapter, and is below any expected count.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Taps the first likes row whose resource matches. */
    private MainFragmentBean.ObjBean.ResourceListBean tapLike(String audition, String playType) {
        List<MainFragmentBean.ObjBean.ResourceListBean> data = likes();
        for (int i = 0; i < data.size(); i++) {
            if (audition.equals(data.get(i).getAudition()) && (playType == null || playType.equals(data.get(i).getPlayType()))) {
                // Likes data index i sits at adapter position i + 1, behind the header row; a null
                // playType matches any row.
                Screens.tapRow(feed, i + 1);
                return data.get(i);
            }
        }
        // Fails the test when no loaded row has the wanted audition.
        throw new AssertionError("no row with audition " + audition);
    }

    @Test
    public void feedShowsEveryBlockAndPagesThroughTheLikes() throws Exception {
        open();
        assertEquals("启蒙教育", text(CATEGORY, R.id.tv_mainf_head_second_title_one));
        assertEquals("《国学经典·第1辑》    4讲/30K币", text(PMR, R.id.tv_head_five_bookName_one));
        assertEquals("弟子规诵读", text(AD, R.id.tv_mainf_head_five_note_one));
        assertEquals("汉字字源", text(WORDS, R.id.tv_mainf_head_second_title_one));
        assertEquals(10, likes().size());

        // load more as the end of the list comes into view, until the server total (29) is reached
        for (int page = 2; page <= 3; page++) {
            feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
            Screens.idle();
            // Pages are 10 long, so page 2 expects 20 and page 3 expects min(29, 30) = 29.
            int expected = Math.min(29, page * 10);
            TestBackend.await(() -> likes().size() == expected);
        }
        // endShown scrolls again on each poll until the footer row with the no-more-data text is
        // bound.
        TestBackend.await(this::endShown);
        assertEquals(29, likes().size());

        // pull to refresh starts again from page 1
        Screens.pullToRefresh(main);
        TestBackend.await(() -> likes().size() == 10);
    }

    private boolean endShown() {
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        Screens.idle();
        // The last adapter position is the footer; it counts only once it is bound as a TextView
        // carrying that text.
        RecyclerView.ViewHolder last = feed.findViewHolderForAdapterPosition(feed.getAdapter().getItemCount() - 1);
        return last != null && last.itemView instanceof TextView
                && "没有更多数据了".contentEquals(((TextView) last.itemView).getText());
    }

    @Test
    public void changeBringsAnotherPopularBatch() {
        open();
        // Ids of the current four popular specials; after the change tap the list must differ but
        // still hold four.
        List<String> before = popularIds();
        header(POPULAR).findViewById(R.id.tv_change).performClick();
        TestBackend.await(() -> !popularIds().equals(before));
        assertEquals(4, popularIds().size());
    }

    @SuppressWarnings("unchecked")
    private List<String> popularIds() {
        RecyclerView list = header(POPULAR).findViewById(R.id.rv_mainf_head_six);
        List<String> ids = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            ids.add(((SpecialPopularTitleBean.ObjBean.ResourceListBean) row).getId());
        }
        return ids;
    }

    @Test
    public void bannerPromoAndAdOpenTheirSpecials() {
        open();
        // The banner's first child is its ViewPager; clicking the first page must open s1's
        // playlist with isSearch 1 and buyFlag "0".
        ViewPager pages = (ViewPager) ((ViewGroup) header(BANNER).findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent special = Screens.awaitNext(main);
        assertOpens(PlayListActivity.class, special);
        assertEquals("s1", special.getStringExtra("secondId"));
        assertEquals(1, special.getIntExtra("isSearch", 0));
        assertEquals("0", special.getStringExtra("buyFlag"));

        // The second promo image leads to s3, and the first ad image to s2, with its name passed
        // as specialName.
        header(PMR).findViewById(R.id.iv_mainf_head_five_two).performClick();
        assertEquals("s3", Screens.awaitNext(main).getStringExtra("secondId"));
        header(AD).findViewById(R.id.iv_mainf_head_five_one).performClick();
        special = Screens.awaitNext(main);
        assertOpens(PlayListActivity.class, special);
        assertEquals("s2", special.getStringExtra("secondId"));
        assertEquals("弟子规诵读", special.getStringExtra("specialName"));
    }

    @Test
    public void categoryTileOpensTheCategory() {
        open();
        // The second category tile opens c2 with the same extras CategoryTest builds by hand.
        header(CATEGORY).findViewById(R.id.iv_mainf_head_second_two).performClick();
        Intent category = Screens.awaitNext(main);
        assertOpens(EnlightenYongSecondActivity.class, category);
        assertEquals("c2", category.getStringExtra("type"));
        assertEquals("国学经典", category.getStringExtra("categoryName"));
    }

    @Test
    public void wordsCardOpensTheCharacterBundle() {
        open();
        header(WORDS).findViewById(R.id.linearlayouThird).performClick();
        Intent words = Screens.awaitNext(main);
        assertOpens(ChineseCharactorComSenseActivity.class, words);
        // The words card passes its price and buyFlag as strings and the special as a serializable
        // extra.
        assertEquals("60", words.getStringExtra("price"));
        assertEquals("0", words.getStringExtra("buyFlag"));
        assertTrue(words.getSerializableExtra("special") != null);
    }

    @Test
    public void paidRowAsksALoggedOutUserToLogIn() {
        open();
        // Signed out, the first 10B row, whatever its play type, must lead to the login screen.
        tapLike("10B", null);
        assertOpens(NewLoginActivity.class, Screens.awaitNext(main));
    }

    @Test
    public void trialRowPlaysWithoutLogin() {
        open();
        // A row with audition and play type 10A opens the music player without login, carrying the
        // row's special id and resource.
        MainFragmentBean.ObjBean.ResourceListBean row = tapLike("10A", "10A");
        Intent player = Screens.awaitNext(main);
        assertOpens(MusicPlayActivity.class, player);
        assertEquals(row.getSpecialId(), player.getStringExtra("secondId"));
        assertEquals(row.getId(), ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void freeVideoFromTheFeaturedListOpensTheVideoPlayer() {
        open();
        RecyclerView featured = header(FEATURED).findViewById(R.id.rv_mainf_head_four);
        Screens.tapRow(featured, featured.getAdapter().getItemCount() - 1); // r28: free (10C) video
        Intent player = Screens.awaitNext(main);
        assertOpens(VideoPlayActivity.class, player);
        assertEquals("r28", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void unboughtPaidRowGoesToPaymentForASignedInMember() {
        TestBackend.signIn("m2", "13800000002"); // has bought nothing
        open();
        MainFragmentBean.ObjBean.ResourceListBean row = tapLike("10B", null);
        // For a member who bought nothing, the tapped row's buyFlag is 10A, and the tap opens
        // payment with the row's play type and resource.
        assertEquals("10A", row.getBuyFlag());
        Intent pay = Screens.awaitNext(main);
        assertOpens(EnsurePayActivity.class, pay);
        assertEquals(row.getPlayType(), pay.getStringExtra("currentType"));
        assertEquals(row.getId(), ((MusicPlayTitleBean.ObjBean.ResourceListBean) pay.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void buyingFromTheFeedListsEachLikeOnceAndPlaysTheBoughtTrack() {
        TestBackend.signIn("m1", "13800000001"); // 100 K-coins, bought s2 only
        open();
        MainFragmentBean.ObjBean.ResourceListBean row = tapLike("10B", "10A");
        EnsurePayActivity pay = Robolectric.buildActivity(EnsurePayActivity.class, Screens.awaitNext(main)).setup().get();
        TestBackend.await(() -> "100K币".equals(Screens.text(pay, R.id.tv_balance_price)));
        // Counts page-1 like requests so the wait below can see a fresh reload after paying.
        long before = Screens.requests("GET /api/homepage/like/list", "pageNumber=1");
        Screens.tap(pay, R.id.bt_ensure_pay);
        // Paying must finish the pay screen, reload page 1 of the likes and leave 10 rows; the 300
        // ms settle then gives any second append time to show.
        TestBackend.await(() -> pay.isFinishing() && Screens.requests("GET /api/homepage/like/list", "pageNumber=1") > before
                && likes().size() == 10);
        Screens.settle(300);
        assertEquals(10, likes().size()); // page 1 once, not appended again
        // The player is started by the pay screen, not by main, and must receive the bought row.
        Intent player = Screens.next(pay);
        assertOpens(MusicPlayActivity.class, player);
        assertEquals(row.getSpecialId(), player.getStringExtra("secondId"));
        assertEquals(row.getId(), ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void boughtPaidRowPlaysForItsOwner() {
        TestBackend.signIn("m5", "13800000005"); // bought s1
        open();
        List<MainFragmentBean.ObjBean.ResourceListBean> data = likes();
        int index = -1;
        // Stops at the first s1 row with audition 10B; its buyFlag must read 10B for this owner.
        for (int i = 0; i < data.size() && index < 0; i++) {
            if ("s1".equals(data.get(i).getSpecialId()) && "10B".equals(data.get(i).getAudition())) {
                index = i;
            }
        }
        assertEquals("10B", data.get(index).getBuyFlag());
        Screens.tapRow(feed, index + 1);
        Intent player = Screens.awaitNext(main);
        // Either player class is accepted, but buyFlag must arrive as the int 1.
        assertTrue(player.getComponent().getClassName().endsWith("PlayActivity"));
        assertEquals(1, player.getIntExtra("buyFlag", 0));
    }

    @Test
    public void shareSheetOpensAndSharingFailsQuietly() {
        open();
        header(BANNER).findViewById(R.id.iv_main_share).performClick();
        Screens.idle();
        // The sheet is found by its fragment tag, BottomDialog.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        assertTrue(sheet.getDialog().isShowing());
        int toasts = ShadowToast.shownToastCount();
        // Tapping the first share target dismisses the sheet with no toast; after reopening,
        // tapping the second target must show the not-installed toast.
        sheet.getDialog().findViewById(R.id.iv_share_wx).performClick();
        Screens.idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("BottomDialog"));
        assertEquals(toasts, ShadowToast.shownToastCount());

        header(BANNER).findViewById(R.id.iv_main_share).performClick();
        Screens.idle();
        sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        sheet.getDialog().findViewById(R.id.iv_share_wb).performClick();
        Screens.idle();
        assertEquals("您还未安装微博", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadButtonShowsTheDownloadsPage() {
        open();
        header(BANNER).findViewById(R.id.iv_main_download).performClick();
        Screens.idle();
        // The download button moves the main pager to tab 1 and the pager inside that tab's
        // fragment to its page 2.
        ViewPager tabs = main.findViewById(R.id.vp_home);
        assertEquals(1, tabs.getCurrentItem());
        Fragment bought = main.getSupportFragmentManager().getFragments().get(1);
        ViewPager boughtPages = bought.getView().findViewById(R.id.vp_home);
        assertEquals(2, boughtPages.getCurrentItem());
    }

    @Test
    public void searchIconOpensSearch() {
        open();
        // The search icon in the banner block opens SearchActivity.
        header(BANNER).findViewById(R.id.iv_main_sousuo).performClick();
        assertOpens(SearchActivity.class, Screens.awaitNext(main));
    }
}
