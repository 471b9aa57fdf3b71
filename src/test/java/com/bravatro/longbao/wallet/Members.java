package com.bravatro.longbao.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravatro.longbao.R;
import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.ui.NewRegisterActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.robolectric.Robolectric;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * Steps the wallet-area tests share: a fresh member of their own, state seeded with the app's own requests
 * (the calls its player and special pages send), and list rows.
 */
final class Members {
    private static final Random RANDOM = new Random();

    private Members() {
    }

    /** Taps a view and runs what the tap posted (ButterKnife's debounce reset among it). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a new member through NewRegisterActivity (signed in afterwards) and returns its memberId. */
    static String register() {
        TestBackend.url();
        String mobile = "166" + String.format("%08d", RANDOM.nextInt(100_000_000));
        NewRegisterActivity screen = Robolectric.buildActivity(NewRegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_register_phone)).setText(mobile);
        View send = screen.findViewById(R.id.bt_register_check_code);
        send.performClick();
        TestBackend.await(() -> !send.isEnabled());
        ((EditText) screen.findViewById(R.id.et_register_check_code)).setText(TestBackend.server().smsCode(mobile, "10A"));
        ((EditText) screen.findViewById(R.id.et_register_pwd)).setText("123456");
        screen.findViewById(R.id.bt_register_submit).performClick();
        TestBackend.await(() -> !SharedPref.getInstance().getString("memberId", "").isEmpty());
        return SharedPref.getInstance().getString("memberId", "");
    }


    /** The signed parameters the app's presenters send, for the signed-in member. */
    static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SharedPref.getInstance().getString("memberId", ""));
        map.put("version", Constant.VERSION);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return Constant.addSign(map);
    }

    static void collect(String resourceId) {
        assertEquals("0", Api.getRequestService().getCollectData(params("resourceId", resourceId, "playType", "10A"))
                .blockingFirst().getCode());
    }

    static void subscribe(String specialId) {
        assertEquals("0", Api.getRequestService().getSubData(params("specialId", specialId)).blockingFirst().getCode());
    }

    static void played(String specialId, String resourceId, String playType) {
        assertEquals("0", Api.getRequestService().getHistoryRecordData(params("specialId", specialId,
                "resourceId", resourceId, "playType", playType)).blockingFirst().getCode());
    }

    /** Opens MyAccountActivity with this intent and waits until it shows this balance. */
    static MyAccountActivity awaitWalletBalance(Intent intent, String balance) {
        MyAccountActivity wallet = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        TextView shown = wallet.findViewById(R.id.tv_balance);
        TestBackend.await(() -> balance.equals(shown.getText().toString()));
        return wallet;
    }

    /** The first fragment of this type, searched through the activity's fragments and their children. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at this position, laid out so it can be read and tapped. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
