// Stand-in for the table-view library's view holder base class
// (com.evrencoskun.tableview.adapter.recyclerview.holder), which cannot be had: the holder of one
// table view: a cell, a column header or a row header.
package com.evrencoskun.tableview.adapter.recyclerview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractViewHolder extends RecyclerView.ViewHolder {

    public AbstractViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
