package com.ec.kimerasoft.puntoexacto.TableView.holder;

import android.view.View;
import android.widget.TextView;

import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.TableView.model.ColumnHeader;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/**
 * Column Header. The inflated view must contain column_header_textView. The table is not kept:
 * sorting is started from the corner view, not from the headers.
 */
public class ColumnHeaderViewHolder extends AbstractViewHolder {

    public final TextView column_header_textview;

    public ColumnHeaderViewHolder(View itemView, TableView tableView) {
        super(itemView);
        column_header_textview = (TextView) itemView.findViewById(R.id.column_header_textView);
    }

    public void setColumnHeader(ColumnHeader columnHeader) {
        column_header_textview.setText(String.valueOf(columnHeader.getData()));
    }
}
