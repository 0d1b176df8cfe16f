// Stand-in for the table-view library's table adapter (com.evrencoskun.tableview.adapter), which
// cannot be had: holds the column headers, row headers and cell rows and lets the app create and
// bind their views; TableView asks it for every view it shows.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.ColumnHeaderRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.RowHeaderRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    protected Context mContext;
    private TableView mTableView;
    private final ColumnHeaderRecyclerViewAdapter<CH> mColumnHeaderRecyclerViewAdapter;
    private final RowHeaderRecyclerViewAdapter<RH> mRowHeaderRecyclerViewAdapter;
    private List<List<C>> mCellItems = new ArrayList<>();

    public AbstractTableAdapter(Context context) {
        mContext = context;
        mColumnHeaderRecyclerViewAdapter = new ColumnHeaderRecyclerViewAdapter<>(this);
        mRowHeaderRecyclerViewAdapter = new RowHeaderRecyclerViewAdapter<>(this);
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel, int rowPosition);

    /** The view in the top-left corner, above the row headers and left of the column headers. */
    public abstract View onCreateCornerView();

    /** View type of the cells of the given column. */
    public abstract int getCellItemViewType(int columnPosition);

    public abstract int getColumnHeaderItemViewType(int columnPosition);

    public abstract int getRowHeaderItemViewType(int rowPosition);

    /**
     * Replaces every item (the lists are copied) and redraws the table it is set on.
     * cellItems holds one list per row, in row header order.
     */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        mColumnHeaderRecyclerViewAdapter.setItems(columnHeaderItems);
        mRowHeaderRecyclerViewAdapter.setItems(rowHeaderItems);
        mCellItems = new ArrayList<>();
        if (cellItems != null) {
            for (List<C> row : cellItems) {
                mCellItems.add(row == null ? new ArrayList<C>() : new ArrayList<>(row));
            }
        }
        if (mTableView != null) {
            mTableView.refresh();
        }
    }

    /** Called by TableView.setAdapter. */
    public void setTableView(TableView tableView) {
        mTableView = tableView;
    }

    public TableView getTableView() {
        return mTableView;
    }

    public ColumnHeaderRecyclerViewAdapter<CH> getColumnHeaderRecyclerViewAdapter() {
        return mColumnHeaderRecyclerViewAdapter;
    }

    /** Row headers in their shown order: getItem(rowPosition) follows sorting. */
    public RowHeaderRecyclerViewAdapter<RH> getRowHeaderRecyclerViewAdapter() {
        return mRowHeaderRecyclerViewAdapter;
    }

    /** The cell rows in their shown order. */
    public List<List<C>> getCellItems() {
        return mCellItems;
    }

    /** The cells of one column, one per row in the shown order (null where a row is shorter). */
    public List<C> getCellColumnItems(int columnPosition) {
        List<C> column = new ArrayList<>();
        for (List<C> row : mCellItems) {
            column.add(columnPosition < row.size() ? row.get(columnPosition) : null);
        }
        return column;
    }
}
