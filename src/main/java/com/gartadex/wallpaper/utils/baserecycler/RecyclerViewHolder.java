/*
 * Caches the views found under an item by id in a SparseArray, so repeated lookups during
 * rebinding skip findViewById.
 */
package com.gartadex.wallpaper.utils.baserecycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds an item's views once and keeps them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        View view = views.get(id);
        // A null result is stored as well, but it is looked up again next time because get treats
        // null as absent.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        TextView textView = findViewById(id);
        textView.setText(text);
    }
}
