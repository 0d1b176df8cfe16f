// Part of the stand-in for the table-view library (com.evrencoskun.tableview), which cannot be
// had: the cells of one row (position = column), created and bound through the table adapter.
package com.evrencoskun.tableview.adapter.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.List;

public class CellRowRecyclerViewAdapter<C> extends AbstractRecyclerViewAdapter<C> {
    private final AbstractTableAdapter<?, ?, C> mTableAdapter;
    private final int mRowPosition;

    public CellRowRecyclerViewAdapter(AbstractTableAdapter<?, ?, C> tableAdapter, int rowPosition, List<C> rowCells) {
        mTableAdapter = tableAdapter;
        mRowPosition = rowPosition;
        setItems(rowCells);
    }

    @Override
    public int getItemViewType(int columnPosition) {
        return mTableAdapter.getCellItemViewType(columnPosition);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mTableAdapter.onCreateCellViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int columnPosition) {
        mTableAdapter.onBindCellViewHolder(holder, getItem(columnPosition), columnPosition, mRowPosition);
    }
}
