/*
 * Handles taps on the dispatch table. A tap in the image column finds the DespachoView whose index
 * equals the tapped row's header data and opens DespachoTiemposViewActivity with that record, or
 * shows an error toast when nothing matches. The row is read through the table's row header
 * adapter, so it follows the row as it is currently displayed, even after sorting. The other click
 * and long-press callbacks do nothing.
 */
package com.ec.kimerasoft.puntoexacto.TableView;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ec.kimerasoft.puntoexacto.Class.DespachoView;
import com.ec.kimerasoft.puntoexacto.DespachoTiemposViewActivity;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.ec.kimerasoft.puntoexacto.TableView.model.RowHeader;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.ArrayList;

public class TableViewListener_DespachoView implements ITableViewListener {

    /**
     * Searched on each image-column tap. The match is on getIndex, not on list position, so the
     * displayed rows can be sorted without breaking the lookup.
     */
    private ArrayList<DespachoView> datos;
    private Context mContext;
    private TableView mTableView;
    private Toast mToast;

    public TableViewListener_DespachoView(final TableView p_joTableView, ArrayList<DespachoView> p_joDespachoView) {
        this.mContext = p_joTableView.getContext();
        this.mTableView = p_joTableView;
        this.datos = p_joDespachoView;
    }

    @Override
    public void onCellClicked(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
        try {
            // Get the clicked item
            RowHeader rowHeader = (RowHeader) this.mTableView.getAdapter().getRowHeaderRecyclerViewAdapter().getItem(rowPosition);
            Cell clickedCell = (Cell) this.mTableView.getAdapter().getCellColumnItems(0).get(rowPosition);
            // The raw header data, asterisks included, is compared with getIndex, whereas the
            // adapter strips asterisks only for display.
            String index = rowHeader.getData().toString();
            switch (columnPosition) {
                // The column index is compared with BUTTON_CELL_TYPE, which the model also uses as
                // the image column's position.
                case TableViewModel_DespachoView.BUTTON_CELL_TYPE:
                    DespachoView despacho = null;
                    // This is a linear scan, and when indexes are duplicated the first match wins.
                    for (DespachoView item : this.datos) {
                        if (item.getIndex().equals(index)) {
                            despacho = item;
                            break;
                        }
                    }
                    if (despacho != null) {
                        Intent intent;
                        intent = new Intent(this.mContext, DespachoTiemposViewActivity.class);
                        // The whole DespachoView is passed under the key "despacho".
                        intent.putExtra("despacho", despacho);
                        this.mContext.startActivity(intent);
                    } else {
                        showToast("Error al visualizar tiempos");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onCellLongPressed(@NonNull RecyclerView.ViewHolder cellView, int columnPosition, int rowPosition) {
    }

    @Override
    public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
    }

    @Override
    public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder columnHeaderView, int columnPosition) {
    }

    @Override
    public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
    }

    @Override
    public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder rowHeaderView, int rowPosition) {
    }

    /**
     * One Toast is reused, so a new message replaces the shown text instead of queueing another
     * toast. It is created lazily with empty text and then filled by setText.
     */
    private void showToast(String p_jsTexto) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        }

        mToast.setText(p_jsTexto);
        mToast.show();
    }
}
