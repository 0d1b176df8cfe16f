package com.ec.kimerasoft.puntoexacto.TableView.holder;

import android.view.View;
import android.widget.TextView;

import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/**
 * Holder for a text cell. The inflated view must contain cell_data.
 */
public class CellViewHolder extends AbstractViewHolder {

    public final TextView cell_textview;

    public CellViewHolder(View itemView) {
        super(itemView);
        cell_textview = (TextView) itemView.findViewById(R.id.cell_data);
    }

    /**
     * Shows the cell's data as text; null data shows "null".
     */
    public void setCell(Cell cell) {
        cell_textview.setText(String.valueOf(cell.getData()));
    }
}
