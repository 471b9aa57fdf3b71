// Stand-in for BaseRecyclerViewAdapterHelper 2.x's shared touch handling of its click listeners: finds the tapped data row.
package com.chad.library.adapter.base.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added with RecyclerView.addOnItemTouchListener; never takes the touch away from the rows. A
 * single tap on a data row (not a header, footer or the load-more row) goes to onRowTap.
 */
abstract class RowTapListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector mDetector;
    RecyclerView mRecyclerView;

    abstract void onRowTap(BaseQuickAdapter adapter, RecyclerView.ViewHolder holder, View row, int position, MotionEvent e);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            // Only single taps are detected in this stub; the library's click listeners also
            // report long presses through their gesture detector.
            mDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(event);
                    return false;
                }
            });
        }
        mDetector.onTouchEvent(e);
        return false;
    }

    private void onTap(MotionEvent e) {
        View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null || !(mRecyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
        if (holder.getItemViewType() != 0) {
            return;
        }
        int position = holder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        if (position >= 0 && position < adapter.getData().size()) {
            onRowTap(adapter, holder, child, position, e);
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
