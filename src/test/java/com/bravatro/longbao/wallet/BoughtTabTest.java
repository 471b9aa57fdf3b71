package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.yiGouFragment.MyCollectFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouHistoryFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The bought tab of MainActivity: J17 purchases, J18-J19 recent plays, J22-J23 collections. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BoughtTabTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void purchasesAreListedAndOpenTheirSpecial() {
        TestBackend.signIn("m1", "13800000001"); // m1 owns s2 (seed)
        MainActivity main = main();
        RecyclerView bought = list(main, YiGouListFragment.class, R.id.rv_yigou);
        TestBackend.await(() -> Members.count(bought) > 0);
        int position = -1;
        for (int i = 0; i < Members.count(bought); i++) {
            if ("弟子规诵读".equals(text(Members.row(bought, i), R.id.tv_mainf_title))) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        Members.row(bought, position).performClick();
        Intent open = started(main, PlayListActivity.class);
        assertEquals("s2", open.getStringExtra("secondId"));
    }

    @Test
    public void signedOutTheBoughtListAsksForLogin() {
        MainActivity main = main();
        View page = Members.fragment(main, YiGouListFragment.class).getView();
        TextView prompt = find(page, "您还未登录");
        assertNotNull(prompt);
        assertTrue(prompt.isShown());
        find(page, "请先登录").performClick();
        started(main, NewLoginActivity.class);
    }

    @Test
    public void recentPlaysSplitIntoAudioAndVideoAndReplay() {
        Members.register();
        Members.played("s1", "r1", "10A");
        Members.played("s2", "r5", "10A");
        Members.played("s1", "r2", "10B");
        MainActivity main = main();
        View page = Members.fragment(main, YiGouHistoryFragment.class).getView();
        RecyclerView plays = page.findViewById(R.id.rv_history);
        TestBackend.await(() -> Members.count(plays) == 2);
        assertEquals("播放全部    共2篇", text(page, R.id.tv_all_count));
        assertEquals("第1讲 总叙", text(Members.row(plays, 0), R.id.tv_history_title));

        Members.tap(page.findViewById(R.id.bt_shipin));
        assertEquals(1, Members.count(plays));
        assertEquals("第2讲 养不教", text(Members.row(plays, 0), R.id.tv_history_title));
        Members.tap(page.findViewById(R.id.bt_yinpin));

        Members.row(plays, 0).performClick();
        Intent player = started(main, MusicPlayActivity.class);
        assertEquals("r5", ((MusicPlayTitleBean.ObjBean.ResourceListBean) player.getSerializableExtra("resourceBean")).getId());
    }

    @Test
    public void recentPlaysAreDeletedOneAndAll() {
        Members.register();
        Members.played("s1", "r1", "10A");
        Members.played("s2", "r5", "10A");
        Members.played("s1", "r2", "10B");
        MainActivity main = main();
        View page = Members.fragment(main, YiGouHistoryFragment.class).getView();
        RecyclerView plays = page.findViewById(R.id.rv_history);
        TestBackend.await(() -> Members.count(plays) == 2);

        Members.row(plays, 0).findViewById(R.id.iv_delete).performClick();
        TestBackend.await(() -> Members.count(plays) == 1);
        assertEquals("第1讲 人之初", text(Members.row(plays, 0), R.id.tv_history_title));

        Members.tap(page.findViewById(R.id.tv_all_delete));
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除所有记录吗?", confirm.getContentView().getText().toString());
        confirm.getSureView().performClick();
        TestBackend.await(() -> Members.count(plays) == 0);
        Members.tap(page.findViewById(R.id.bt_shipin));
        assertEquals("播放全部    共0篇", text(page, R.id.tv_all_count));
    }

    @Test
    public void collectedTracksAreListedAndAPaidOneLeadsToPurchase() {
        Members.register();
        Members.collect("r1");
        Members.collect("r7");
        MainActivity main = main();
        RecyclerView collected = list(main, MyCollectFragment.class, R.id.rv_history);
        TestBackend.await(() -> Members.count(collected) == 2);
        View paid = Members.row(collected, 0);
        assertEquals("第3讲 出则悌", text(paid, R.id.tv_mainf_title));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_buy_flag).getVisibility());
        assertEquals("试听", text(Members.row(collected, 1), R.id.tv_buy_flag));

        paid.performClick();
        Intent pay = started(main, EnsurePayActivity.class);
        assertEquals("r7", ((MusicPlayTitleBean.ObjBean.ResourceListBean) pay.getSerializableExtra("resourceBean")).getId());
        assertEquals("40", pay.getStringExtra("price"));
    }

    @Test
    public void collectionsAreRemovedOneAndAll() {
        Members.register();
        Members.collect("r1");
        Members.collect("r5");
        Members.collect("r9");
        MainActivity main = main();
        View page = Members.fragment(main, MyCollectFragment.class).getView();
        RecyclerView collected = page.findViewById(R.id.rv_history);
        TestBackend.await(() -> Members.count(collected) == 3);

        Members.row(collected, 0).findViewById(R.id.iv_delete).performClick();
        TestBackend.await(() -> Members.count(collected) == 2);
        assertEquals(2, collectedOnServer());

        Members.tap(page.findViewById(R.id.tv_delete));
        TestBackend.await(() -> Members.count(collected) == 0);
        assertEquals(0, collectedOnServer());
    }

    private static int collectedOnServer() {
        return Api.getRequestService().getCollectListResultData(Members.params()).blockingFirst()
                .getObj().getCollectionList().size();
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> page, int id) {
        return Members.fragment(main, page).getView().findViewById(id);
    }

    /** The next started activity of this class (the home page may start others first). */
    static Intent started(Activity from, Class<? extends Activity> type) {
        TestBackend.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
