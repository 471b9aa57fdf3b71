package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.Screens;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.ui.MessageCenterActivity;
import com.bravatro.longbao.ui.MessageDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

/**
 * Messages: mark all read, read one. MessageCenterActivity is started directly, with the empty
 * intent MyFragment's (always hidden) fl_center_message entry would send. A new member has the two
 * messages sent to everyone (seed msg1, msg3).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageCenterActivityTest {
    @Before
    public void backend() {
        // Makes sure the server runs and the static guards are reset before any screen reads the
        // address.
        TestBackend.url();
    }

    @Test
    public void markingAllReadEmptiesTheUnreadList() {
        Screens.register(Screens.newMobile());
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_message_center);
        // 2 is the seeded msg1 plus msg3 that every new member receives.
        TestBackend.await(() -> Screens.count(list) == 2);
        Screens.tap(controller.get(), R.id.tv_all_read);
        // the list is fetched again from the backend, not cleared on the screen
        TestBackend.await(() -> Screens.count(list) == 0);
    }

    @Test
    public void aReadMessageShowsItsTextAndLeavesTheUnreadList() {
        String memberId = Screens.register(Screens.newMobile());
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity center = controller.get();
        RecyclerView list = center.findViewById(R.id.rv_message_center);
        TestBackend.await(() -> Screens.count(list) == 2);
        // Row 0 is msg1, as the extra asserted below shows.
        Screens.tap(Screens.row(list, 0));

        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("msg1", next.getStringExtra("messageId"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("欢迎使用", ((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("欢迎来到龙宝课堂！", ((TextView) detail.findViewById(R.id.tv_message_content)).getText().toString());
        TestBackend.await(() -> Screens.requests("GET /api/member/getReadMessage", "messageId=msg1",
                "memberId=" + memberId) > 0);

        // Pausing and resuming makes the center fetch the list again; with msg1 read, only msg3
        // remains, hence 1.
        controller.pause().resume();
        TestBackend.await(() -> Screens.count(list) == 1);
    }
}
