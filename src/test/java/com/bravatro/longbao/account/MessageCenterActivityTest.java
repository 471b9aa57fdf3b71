package com.bravatro.longbao.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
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
 * Messages: J72 mark all read, J73 read one. MessageCenterActivity is started directly, with the empty
 * intent MyFragment's (always hidden) fl_center_message entry would send. A new member has the two
 * messages sent to everyone (seed msg1, msg3).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageCenterActivityTest {
    @Before
    public void backend() {
        TestBackend.url();
    }

    @Test
    public void markingAllReadEmptiesTheUnreadList() {
        Accounts.register(Accounts.newMobile());
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_message_center);
        TestBackend.await(() -> count(list) == 2);
        Accounts.click(controller.get(), R.id.tv_all_read);
        // the list is fetched again from the backend, not cleared on the screen
        TestBackend.await(() -> count(list) == 0);
    }

    @Test
    public void aReadMessageShowsItsTextAndLeavesTheUnreadList() {
        String memberId = Accounts.register(Accounts.newMobile());
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterActivity center = controller.get();
        RecyclerView list = center.findViewById(R.id.rv_message_center);
        TestBackend.await(() -> count(list) == 2);
        Accounts.click(row(list, 0));

        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("msg1", next.getStringExtra("messageId"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
        assertEquals("欢迎使用", ((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals("欢迎来到龙宝课堂！", ((TextView) detail.findViewById(R.id.tv_message_content)).getText().toString());
        TestBackend.await(() -> read(memberId));

        controller.pause().resume();
        TestBackend.await(() -> count(list) == 1);
    }

    private static boolean read(String memberId) {
        for (String request : TestBackend.server().requests()) {
            if (request.startsWith("GET /api/member/getReadMessage") && request.contains("messageId=msg1")
                    && request.contains("memberId=" + memberId)) {
                return true;
            }
        }
        return false;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
