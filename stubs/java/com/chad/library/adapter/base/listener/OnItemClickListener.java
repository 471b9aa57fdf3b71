// Stand-in for BaseRecyclerViewAdapterHelper 2.x's listener.OnItemClickListener: a touch listener that reports taps on data rows.
package com.chad.library.adapter.base.listener;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends RowTapListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onRowTap(BaseQuickAdapter adapter, RecyclerView.ViewHolder holder, View row, int position, MotionEvent e) {
        onSimpleItemClick(adapter, row, position);
    }
}
