// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemChildClickListener: a touch listener that reports taps on a row's registered child views.
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap inside a child registered with BaseViewHolder.addOnClickListener is reported with that
 * child and the row's data position.
 */
public abstract class OnItemChildClickListener extends RowTapListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, RecyclerView.ViewHolder holder, View row, int position, MotionEvent e) {
        if (!(holder instanceof BaseViewHolder)) {
            return;
        }
        BaseViewHolder baseHolder = (BaseViewHolder) holder;
        for (Integer id : baseHolder.getChildClickViewIds()) {
            View view = baseHolder.getView(id);
            if (view != null && view.isShown() && contains(view, e.getX(), e.getY())) {
                onSimpleItemChildClick(adapter, view, position);
                return;
            }
        }
    }

    /** Whether the point (in RecyclerView coordinates) lies inside the view. */
    private boolean contains(View view, float x, float y) {
        float left = 0;
        float top = 0;
        View current = view;
        while (current != mRecyclerView) {
            left += current.getLeft() + current.getTranslationX();
            top += current.getTop() + current.getTranslationY();
            ViewParent parent = current.getParent();
            if (!(parent instanceof View)) {
                return false;
            }
            current = (View) parent;
            if (current != mRecyclerView) {
                left -= current.getScrollX();
                top -= current.getScrollY();
            }
        }
        return x >= left && x < left + view.getWidth() && y >= top && y < top + view.getHeight();
    }
}
