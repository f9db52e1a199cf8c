/*
 * Subclasses supply a layout per view type and bind each item. The adapter adds the header slot
 * and converts between adapter positions and list indices when counting, binding and clicking.
 */
package com.gartadex.wallpaper.utils.baserecycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows the list it is built on, one item layout per view type, with an optional header first.
 * Item clicks hand on the position in the list, not counting the header.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    /**
     * Negative, so it never collides with the 0 that getItemViewType returns for every item.
     */
    private static final int TYPE_HEADER = -1;
    /**
     * Kept by reference, not copied; a caller that changes it must notify the adapter itself.
     */
    private final List<T> list;
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerAdapter(List<T> list) {
        this.list = list;
    }

    protected abstract int getLayoutIdType(int viewType);

    protected abstract void bindData(RecyclerViewHolder holder, T item, int position);

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-header position reports type 0, so getLayoutIdType is only asked for type 0.
        return position < headerCount() ? TYPE_HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerViewHolder(headerView);
        }
        final RecyclerViewHolder holder = new RecyclerViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(getLayoutIdType(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at creation, because the holder is
                // reused for other items; with a header, adapter position 3 gives list index 2.
                int position = holder.getAdapterPosition() - headerCount();
                // A negative index means the header, or a holder no longer in the adapter
                // (NO_POSITION is -1), and no callback is made.
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_HEADER) {
            int index = position - headerCount();
            bindData(holder, list.get(index), index);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which leaves only the header if one is set.
        return (list == null ? 0 : list.size()) + headerCount();
    }
}
