// A small replacement for the BaseRecyclerViewAdapterHelper 1.9 API (BaseQuickAdapter), written for
// this project from its callers; no registry serves that version.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items: one row layout, filled by convert(). It can show a
 * header above the items, and a loading row below them that asks for the next page.
 * Positions handed to the listeners are item positions, the header not counted.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** The scale-in animation of rows that come into view. */
    public static final int SCALEIN = 2;

    private static final int HEADER_VIEW = Integer.MIN_VALUE;
    private static final int LOADING_VIEW = Integer.MIN_VALUE + 1;

    private final int mLayoutResId;
    private List<T> mData;
    private LinearLayout mHeaderLayout;

    private int mPageSize;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoadingMore;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean mOpenAnimation;
    private int mLastAnimatedPosition = -1;

    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mNextLoadEnable = mLoadMoreEnable;
        mLoadingMore = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        int start = getHeaderCount() + mData.size();
        mData.addAll(data);
        mLoadingMore = false;
        notifyItemRangeInserted(start, data.size());
    }

    /** Views added here stand, one under the other, above the items. */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getParent() instanceof ViewGroup) {
            // the view was the header of an earlier adapter
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    /**
     * Rows that come into view scale in, each the first time it shows.
     */
    public void openLoadAnimation(int animationType) {
        mOpenAnimation = true;
    }

    /**
     * With load more on, a loading row follows the items once there are at least pageSize of them;
     * when it shows, the RequestLoadMoreListener is asked for the next page.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mLoadMoreEnable = enable;
        mNextLoadEnable = enable;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /** Ends a load: true if another page may follow, false at the end of the list. */
    public void isNextLoad(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnRecyclerViewItemClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener childClickListener) {
        mChildClickListener = childClickListener;
    }

    private int getHeaderCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private boolean hasLoadingRow() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && mData.size() >= mPageSize;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size() + (hasLoadingRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return HEADER_VIEW;
        }
        int itemPosition = position - getHeaderCount();
        if (itemPosition == mData.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(itemPosition);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutResId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            return new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            ProgressBar loading = new ProgressBar(parent.getContext());
            loading.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(loading);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecyclerViewItemClickListener != null) {
                    mOnRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW) {
            return;
        }
        if (viewType == LOADING_VIEW) {
            if (!mLoadingMore) {
                mLoadingMore = true;
                // asked after this layout pass, so that the listener may change the list
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mRequestLoadMoreListener != null) {
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
            return;
        }
        convert(holder, mData.get(position - getHeaderCount()));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        if (!mOpenAnimation || viewType == HEADER_VIEW || viewType == LOADING_VIEW) {
            return;
        }
        int position = holder.getLayoutPosition();
        if (position > mLastAnimatedPosition) {
            View view = holder.itemView;
            view.setScaleX(0.5f);
            view.setScaleY(0.5f);
            view.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            mLastAnimatedPosition = position;
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Set on a row's child view through BaseViewHolder.setOnClickListener: a click goes to the
     * OnRecyclerViewItemChildClickListener with the row's item position.
     */
    public class OnItemChildClickListener implements View.OnClickListener {

        BaseViewHolder mHolder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null && mHolder != null) {
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v,
                        mHolder.getLayoutPosition() - getHeaderCount());
            }
        }
    }
}
