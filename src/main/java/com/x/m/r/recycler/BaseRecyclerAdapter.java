package com.x.m.r.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A list of rows of one layout over the given list: subclasses fill each row in bindData. A tap on
 * a row goes to the item click listener; scrolling to the end asks the load-more listener for the
 * next page while load-more is on.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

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

    protected final List<T> datas;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMore;
    private boolean loading;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> datas, int layoutId) {
        this.datas = datas;
        this.layoutId = layoutId;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (loadMore && !loading && onLoadMoreListener != null && !view.canScrollVertically(1)) {
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public abstract void bindData(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        bindData(holder, datas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Turns load-more on or off; a page has arrived, so the next one may be asked for. */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        this.loading = false;
    }

    /** No more pages: load-more stops and the load-more listener hears it. */
    public void showLoadEnd() {
        loadMore = false;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadEnd();
        }
    }

    public void removeItem(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, datas.size() - position);
    }
}
