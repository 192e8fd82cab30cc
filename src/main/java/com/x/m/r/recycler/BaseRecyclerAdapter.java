package com.x.m.r.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list the caller keeps: one row layout, rows bound by
 * {@link #bindData}. Row taps go to the item listener; while load-more is on, binding the last row
 * turns it off and asks the load-more listener for the next page.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final RecyclerView recyclerView;
    private final List<T> data;
    private final int layoutId;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMore;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> data, int layoutId) {
        this.recyclerView = recyclerView;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        bindData(holder, data.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        if (loadMore && loadMoreListener != null && position == data.size() - 1) {
            loadMore = false;
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Whether reaching the last row asks for the next page. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** The last page has come: no more load-more. */
    public void loadMoreEnd() {
        loadMore = false;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadEnd();
        }
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();

        default void onRetry() {
        }

        default void onLoadMoreCancel() {
        }

        default void onLoadFinished() {
        }

        default void onLoadEnd() {
        }
    }
}
