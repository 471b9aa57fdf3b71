/*
 * Opens PlayListActivity with the extras the home feed sends and runs it against TestBackend. The
 * tests check the tab strip, the buy bar, subscribe, collect, writing a review and liking one.
 * Every test first calls open, which builds the activity, waits until the tabs and the collect
 * count have loaded, then lets late flag updates settle so they cannot overwrite the result of a
 * later tap. The looper is paused, so every wait goes through TestBackend.await or the Screens
 * idle and settle helpers.
 */
package com.bravatro.longbao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.EvaluateBean;
import com.bravatro.longbao.fragment.playListActivity.AppraiseFragment;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PlayListActivity opened the way the home feed opens it: tabs, intro, subscribe, collect, reviews. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpecialPageTest {
    /**
     * The activity under test. Each open call replaces it, so the helpers always read the page
     * opened last.
     */
    private PlayListActivity page;

    /**
     * Runs TestBackend.url() before every test, ahead of any sign-in or activity build. The URL it
     * returns is not used here.
     */
    @Before
    public void backend() {
        TestBackend.url();
    }

    /**
     * The special id travels as the "secondId" extra and buyFlag as the string "0" or "1". The
     * price is always "30", which is the value the buy-bar label is checked for. isSearch is
     * always 1.
     */
    private void open(String specialId, String name, String buyFlag) {
        Intent intent = new Intent().putExtra("secondId", specialId).putExtra("specialName", name)
                .putExtra("specialNote", "").putExtra("specialPrice", "30").putExtra("specialUrl", "")
                .putExtra("buyFlag", buyFlag).putExtra("isSearch", 1);
        // setClassName gives the intent an explicit component in the app package that matches the
        // activity Robolectric builds.
        page = Robolectric.buildActivity(PlayListActivity.class, intent.setClassName(
                "com.bravatro.longbao", PlayListActivity.class.getName())).setup().get();
        // the subscribe and collect flags come with the episode list (initShowState fills the collect count)
        TestBackend.await(() -> tabs().getChildCount() > 0 && text(R.id.tv_collect_count).length() > 0);
        // IntroFragment and the episode list each post the flags; a later, older one would undo a tap's result
        Screens.settle(300);
    }

    /**
     * Each child of this tab strip is a ViewGroup whose second child is the title TextView, as the
     * title loop in specialShowsItsTabsIntroAndBuyBar reads it.
     */
    private ViewGroup tabs() {
        return page.findViewById(R.id.tl_1);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Searches the fragments attached to the activity for the AppraiseFragment. If none exists
     * yet, it throws an AssertionError naming the missing review tab.
     */
    private RecyclerView reviews() {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppraiseFragment) {
                return f.getView().findViewById(R.id.rv_appraise);
            }
        }
        throw new AssertionError("no review tab");
    }

    @SuppressWarnings("unchecked")
    private List<EvaluateBean.ObjBean.EvaluateListBean> reviewRows() {
        RecyclerView list = reviews();
        // Returns an empty list while the adapter is unset, so await predicates can poll before
        // the review fragment binds. Otherwise it returns the adapter's own data list, whose rows
        // the like test keeps reading after taps.
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    @Test
    public void specialShowsItsTabsIntroAndBuyBar() {
        open("s1", "三字经精讲", "0");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs().getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) tabs().getChildAt(i)).getChildAt(1)).getText().toString());
        }
        // Exactly four tabs, in this order, so index 3 is the review tab that later tests click.
        assertEquals(List.of("视频版", "音频版", "简介", "评价"), titles);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_play_list_buy).getVisibility());
        TestBackend.await(() -> text(R.id.tv_intro).length() > 0);
        assertTrue(text(R.id.tv_play_list_buy).contains("30"));

        // Switching to the review tab replaces the buy bar with the comment bar.
        tabs().getChildAt(3).performClick();
        Screens.idle();
        assertEquals(View.GONE, page.findViewById(R.id.ll_play_list_buy).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_play_list_comment).getVisibility());
    }

    @Test
    public void boughtSpecialHasNoBuyBar() {
        // buyFlag "1" marks the special as bought, so the buy bar stays hidden from the start.
        open("s8", "安全教育", "1");
        assertEquals(View.GONE, page.findViewById(R.id.ll_play_list_buy).getVisibility());
    }

    @Test
    public void subscribeAndCollectNeedLogin() {
        open("s1", "三字经精讲", "0");
        // A guest tapping subscribe gets a confirm dialog. Confirming it must start
        // NewLoginActivity and show no toast, which is why the toast count is taken before the
        // tap.
        Screens.tap(page, R.id.bt_sub);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        int toasts = ShadowToast.shownToastCount();
        ask.findViewById(R.id.tv_sure).performClick();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void subscribeThenUnsubscribe() {
        TestBackend.signIn("m2", "13800000002");
        open("s3", "唐诗三百首", "0");
        // The expected label is derived from the starting one, so the test holds whether s3 starts
        // out subscribed or not. For example, a start of "+ 订阅" expects "已订阅" after the first tap
        // and "+ 订阅" again after the second.
        String before = text(R.id.bt_sub);
        Screens.tap(page, R.id.bt_sub);
        TestBackend.await(() -> !text(R.id.bt_sub).equals(before));
        assertEquals("+ 订阅".equals(before) ? "已订阅" : "+ 订阅", text(R.id.bt_sub));
        // Lets 1.1 s of looper time pass before the second tap.
        Screens.idle(1100);
        Screens.tap(page, R.id.bt_sub);
        TestBackend.await(() -> text(R.id.bt_sub).equals(before));
    }

    @Test
    public void collectThenUncollectMovesTheCount() {
        TestBackend.signIn("m2", "13800000002");
        open("s3", "唐诗三百首", "0");
        // Whatever the starting count, one tap must move it by exactly 1 in either direction, and
        // a second tap must bring it back to the same number.
        int before = Integer.parseInt(text(R.id.tv_collect_count));
        Screens.tap(page, R.id.tv_collect_count);
        TestBackend.await(() -> Integer.parseInt(text(R.id.tv_collect_count)) != before);
        int after = Integer.parseInt(text(R.id.tv_collect_count));
        assertEquals(1, Math.abs(after - before));
        Screens.tap(page, R.id.tv_collect_count);
        TestBackend.await(() -> Integer.parseInt(text(R.id.tv_collect_count)) == before);
    }

    @Test
    public void writtenReviewAppearsAtTheTopOfTheReloadedList() {
        TestBackend.signIn("m2", "13800000002");
        open("s5", "成语故事", "0");
        // The review adapter must exist before the evaluate count is read and the comment flow
        // starts.
        TestBackend.await(() -> reviews().getAdapter() != null);
        int count = Integer.parseInt(text(R.id.tv_evaluate_count));
        tabs().getChildAt(tabs().getChildCount() - 1).performClick();
        // The comment bar opens a DialogFragment under the tag "PlayListCommentDialogFragment".
        // Its dialog holds the input field and the send button.
        Screens.tap(page, R.id.ll_comment);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("PlayListCommentDialogFragment");
        // nanoTime makes the text unique, so a match in row 0 cannot be a review left behind by an
        // earlier run.
        String words = "好课" + System.nanoTime();
        ((EditText) dialog.getDialog().findViewById(R.id.et_comment)).setText(words);
        dialog.getDialog().findViewById(R.id.tv_comment_send).performClick();
        // Passes only once the reloaded list shows the new review first. The evaluate count must
        // then have grown by exactly one, and the success toast must be the latest toast.
        TestBackend.await(() -> !reviewRows().isEmpty() && words.equals(reviewRows().get(0).getContent()));
        assertEquals(String.valueOf(count + 1), text(R.id.tv_evaluate_count));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeAReviewAndTakeItBack() {
        TestBackend.signIn("m2", "13800000002");
        open("s1", "三字经精讲", "0");
        TestBackend.await(() -> !reviewRows().isEmpty());
        tabs().getChildAt(3).performClick();
        Screens.idle();
        // Holds the row object itself and re-reads its fields after each tap. Status "0" expects
        // likes + 1 and any other status expects likes - 1; the second tap must restore both.
        EvaluateBean.ObjBean.EvaluateListBean row = reviewRows().get(reviewRows().size() - 1);
        String status = row.getLikeStatus();
        int likes = Integer.parseInt(row.getLikenum());
        int position = reviewRows().size() - 1;
        likeButton(position).performClick();
        TestBackend.await(() -> !status.equals(row.getLikeStatus()));
        assertEquals("0".equals(status) ? likes + 1 : likes - 1, Integer.parseInt(row.getLikenum()));
        Screens.idle(1100);
        likeButton(position).performClick();
        TestBackend.await(() -> status.equals(row.getLikeStatus()));
        assertEquals(likes, Integer.parseInt(row.getLikenum()));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not bound, so the list
     * scrolls to the position and idles before the lookup.
     */
    private View likeButton(int position) {
        RecyclerView list = reviews();
        list.scrollToPosition(position);
        Screens.idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_appraise_likeStatus);
    }
}
