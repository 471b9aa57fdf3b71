// Stand-in for RxTool's RxLinearLayoutManager: a LinearLayoutManager that survives a list changed before its notify.
package com.vondear.rxui.view.recyclerview;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RxLinearLayoutManager extends LinearLayoutManager {

    public RxLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * The home list clears its data list before the new page arrives; a layout in between would
     * see stale positions, so that layout is skipped instead of crashing.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("RxLinearLayoutManager", "layout skipped: " + e.getMessage());
        }
    }
}
