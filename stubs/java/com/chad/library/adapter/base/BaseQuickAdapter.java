// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView.Adapter over a shared list with header/footer/empty views, load-more and click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the rows that are not data rows (data rows use type 0). */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_DEFAULT = 1;
    private static final int LOAD_LOADING = 2;
    private static final int LOAD_FAIL = 3;
    private static final int LOAD_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private int mLoadStatus = LOAD_DEFAULT;
    private boolean mOnlyWhenFullPage;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    /** The list given to the constructor (not a copy). */
    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the rows with the given ones. The argument may be the adapter's own list or a
     * view of it: it is copied before the list is cleared.
     */
    public void replaceData(@NonNull Collection<? extends T> data) {
        List<T> copy = new ArrayList<T>(data);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        boolean wasEmptyView = isEmptyViewShown();
        int before = getItemCount();
        int start = mData.size() + getHeaderLayoutCount();
        mData.addAll(newData);
        if (!wasEmptyView && getItemCount() - before == newData.size()) {
            notifyItemRangeInserted(start, newData.size());
        } else {
            notifyDataSetChanged();
        }
    }

    // ---- header, footer, empty view ----

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    /** All headers live in one vertical container, which is the adapter's first row. */
    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = container(header.getContext());
        }
        int hadHeader = getHeaderLayoutCount();
        int childCount = mHeaderLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(header);
        mHeaderLayout.addView(header, index);
        if (hadHeader == 0) {
            notifyDataSetChanged();
        }
        return index;
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    /** All footers live in one vertical container, the row after the data rows. */
    public int addFooterView(View footer, int index) {
        if (mFooterLayout == null) {
            mFooterLayout = container(footer.getContext());
        }
        int hadFooter = getFooterLayoutCount();
        int childCount = mFooterLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(footer);
        mFooterLayout.addView(footer, index);
        if (hadFooter == 0) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** 1 when any header was added, else 0. */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** Shown (after the header) while the data list is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean isEmptyViewShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more ----

    /**
     * When the load-more row at the end of the list comes into view, the listener is asked for
     * the next page; the answer is reported with loadMoreComplete, loadMoreEnd or loadMoreFail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // This stub ignores the RecyclerView argument; BaseQuickAdapter keeps it and later uses
        // it, for example in disableLoadMoreIfNotFullPage.
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadStatus = LOAD_DEFAULT;
    }

    /** Load more only fires once the rows overflow the RecyclerView (it can scroll). */
    public void disableLoadMoreIfNotFullPage() {
        // This stub only sets a flag, which is checked each time the load-more row is bound.
        // BaseQuickAdapter instead checks its RecyclerView and turns load more off, removing the
        // row, when the rows do not fill it.
        mOnlyWhenFullPage = true;
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT);
    }

    public void loadMoreEnd() {
        setLoadStatus(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL);
    }

    private void setLoadStatus(int status) {
        mLoadStatus = status;
        if (getLoadMoreViewCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private void bindLoadMore(final BaseViewHolder holder) {
        final TextView text = (TextView) holder.itemView;
        switch (mLoadStatus) {
            case LOAD_FAIL:
                text.setText("加载失败，请点我重试");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadStatus == LOAD_FAIL) {
                            requestLoadMore(text);
                        }
                    }
                });
                return;
            case LOAD_END:
                text.setText("没有更多数据了");
                text.setOnClickListener(null);
                return;
            default:
                text.setText("正在加载...");
                text.setOnClickListener(null);
        }
        if (mLoadStatus == LOAD_DEFAULT) {
            // Asked after the layout pass, so the listener may change the adapter.
            text.post(new Runnable() {
                @Override
                public void run() {
                    if (mLoadStatus != LOAD_DEFAULT || mRequestLoadMoreListener == null
                            || text.getParent() == null) {
                        return;
                    }
                    if (mOnlyWhenFullPage && !pageIsFull(text.getParent())) {
                        // The load-more row stays here as an empty row and is checked again on its
                        // next bind; BaseQuickAdapter would have removed the row by turning load
                        // more off.
                        text.setText("");
                        return;
                    }
                    requestLoadMore(text);
                }
            });
        }
    }

    private void requestLoadMore(TextView text) {
        mLoadStatus = LOAD_LOADING;
        text.setText("正在加载...");
        text.setOnClickListener(null);
        mRequestLoadMoreListener.onLoadMoreRequested();
    }

    private static boolean pageIsFull(ViewParent parent) {
        if (!(parent instanceof RecyclerView)) {
            return false;
        }
        RecyclerView recyclerView = (RecyclerView) parent;
        return recyclerView.canScrollVertically(-1) || recyclerView.canScrollVertically(1)
                || recyclerView.canScrollHorizontally(-1) || recyclerView.canScrollHorizontally(1);
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int layoutPosition) {
        int position = layoutPosition - getHeaderLayoutCount();
        if (mOnItemChildClickListener != null && position >= 0 && position < mData.size()) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            // The header always stays above the empty view in this stub. BaseQuickAdapter shows
            // the empty view alone by default and keeps the header or footer with it only after
            // setHeaderAndEmpty or setHeaderFooterEmpty is called.
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return 0;
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyLayout));
                break;
            case LOADING_VIEW:
                holder = createBaseViewHolder(loadMoreView(mContext));
                break;
            default:
                holder = createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
                final K dataHolder = holder;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = dataHolder.getLayoutPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
        }
        holder.setAdapter(this);
        return holder;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                break;
        }
    }

    /** Header, footer, empty and load-more rows span the whole width of a grid. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only GridLayoutManager is handled here. BaseQuickAdapter also makes these rows full span
        // in a StaggeredGridLayoutManager, as each one is attached to the window.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup original = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) != 0) {
                        return grid.getSpanCount();
                    }
                    return original.getSpanSize(position);
                }
            });
        }
    }

    private static LinearLayout container(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private static View loadMoreView(Context context) {
        // A plain TextView with fixed texts stands in for BaseQuickAdapter's load-more view, whose
        // default layout shows a progress bar while loading and separate views for the failed and
        // ended states.
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xFF888888);
        text.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
