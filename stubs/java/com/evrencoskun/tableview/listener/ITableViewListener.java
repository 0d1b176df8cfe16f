// Stand-in for the table-view library's click listener (com.evrencoskun.tableview.listener),
// which cannot be had: TableView reports taps and long presses on cells and headers through it.
package com.evrencoskun.tableview.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public interface ITableViewListener {

    void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition);

    void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition);

    void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition);

    void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition);

    void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition);

    void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition);
}
