// Part of the stand-in for the table-view library (com.evrencoskun.tableview), which cannot be
// had: the item list behind one kind of table view (column headers, row headers, one row's cells).
// It is a RecyclerView.Adapter so that createViewHolder gives every holder its view type, which
// the app's adapters read back with getItemViewType().
package com.evrencoskun.tableview.adapter.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRecyclerViewAdapter<T> extends RecyclerView.Adapter<AbstractViewHolder> {
    private List<T> mItems = new ArrayList<>();

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setItems(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Creates the holder for the given position (with its view type) and binds it.
     */
    public AbstractViewHolder createAndBind(@NonNull android.view.ViewGroup parent, int position) {
        AbstractViewHolder holder = createViewHolder(parent, getItemViewType(position));
        onBindViewHolder(holder, position);
        return holder;
    }
}
