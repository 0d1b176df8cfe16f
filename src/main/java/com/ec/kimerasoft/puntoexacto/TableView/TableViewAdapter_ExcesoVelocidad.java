/*
 * Binds a table's models to TableView views, with one image column and text cells in every other
 * column, and turns a "**" marker in cell or row header data into a green background. The marker
 * travels inside the data strings. Binding checks for it, sets or clears the highlight, and then
 * removes asterisks from the shown text, so the model keeps the marker while the screen does not
 * show it. Cell view types come from getCellItemViewType and must match the branches in
 * onCreateCellViewHolder and onBindCellViewHolder. The image comes from the model's getDrawable.
 */
package com.ec.kimerasoft.puntoexacto.TableView;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ec.kimerasoft.puntoexacto.R;
import com.ec.kimerasoft.puntoexacto.TableView.holder.ButtonCellViewHolder;
import com.ec.kimerasoft.puntoexacto.TableView.holder.CellViewHolder;
import com.ec.kimerasoft.puntoexacto.TableView.holder.ColumnHeaderViewHolder;
import com.ec.kimerasoft.puntoexacto.TableView.holder.RowHeaderViewHolder;
import com.ec.kimerasoft.puntoexacto.TableView.model.Cell;
import com.ec.kimerasoft.puntoexacto.TableView.model.ColumnHeader;
import com.ec.kimerasoft.puntoexacto.TableView.model.RowHeader;
import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;

public class TableViewAdapter_ExcesoVelocidad extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    private final LayoutInflater mInflater;
    /**
     * Only getDrawable is called on this model, to fetch the image for button cells.
     */
    private TableViewModel_ExcesoVelocidad mTableViewModel;

    public TableViewAdapter_ExcesoVelocidad(Context p_joContext, TableViewModel_ExcesoVelocidad p_joTableViewModel) {
        super(p_joContext);
        this.mTableViewModel = p_joTableViewModel;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout;
        // BUTTON_CELL_TYPE must agree with getCellItemViewType and with the listener's image
        // column. Any other type gets a text cell.
        if (viewType != TableViewModel_ExcesoVelocidad.BUTTON_CELL_TYPE) {
            layout = mInflater.inflate(R.layout.table_view_cell_layout, parent, false);
            return new CellViewHolder(layout);
        } else {
            layout = mInflater.inflate(R.layout.table_view_image_cell_layout, parent, false);
            return new ButtonCellViewHolder(layout);
        }
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Object p_joCellItemModel, int columnPosition, int rowPosition) {
        Cell cell = (Cell) p_joCellItemModel;
        switch (holder.getItemViewType()) {
            case TableViewModel_ExcesoVelocidad.BUTTON_CELL_TYPE:
                ButtonCellViewHolder rightHolder = (ButtonCellViewHolder) holder;
                // The button cell's data must be an integer string, which is parsed and passed to
                // the model's getDrawable. Any other data throws NumberFormatException during
                // bind.
                rightHolder.cell_image.setImageDrawable(mTableViewModel.getDrawable(Integer.parseInt(cell.getData().toString())));
                break;
            default:
                CellViewHolder cellViewHolder = (CellViewHolder) holder;
                // Values marked with "**" are highlighted; others clear a reused holder's highlight
                if (String.valueOf(cell.getData()).contains("**")) {
                    cellViewHolder.cell_textview.setBackgroundColor(Color.GREEN);
                } else {
                    cellViewHolder.cell_textview.setBackgroundColor(Color.TRANSPARENT);
                }
                // setCell fills the text first and the next line then rewrites that shown text. If
                // the two lines were swapped, setCell would put the asterisks back.
                cellViewHolder.setCell(cell);
                // Every asterisk is removed, single or paired: "80**" shows as "80" on green, and
                // "8*0" shows as "80" with no highlight because it lacks the pair.
                cellViewHolder.cell_textview.setText(cellViewHolder.cell_textview.getText().toString().replace("*", ""));
                break;
        }
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_column_header_layout, parent, false);
        return new ColumnHeaderViewHolder(layout, getTableView());
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object p_joColumnHeaderItemModel, int p_jnPosition) {
        ColumnHeader columnHeader = (ColumnHeader) p_joColumnHeaderItemModel;
        ColumnHeaderViewHolder columnHeaderViewHolder = (ColumnHeaderViewHolder) holder;
        columnHeaderViewHolder.setColumnHeader(columnHeader);
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        View layout = mInflater.inflate(R.layout.table_view_row_header_layout, parent, false);
        return new RowHeaderViewHolder(layout);
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object p_joRowHeaderItemModel, int p_jnPosition) {
        RowHeader rowHeader = (RowHeader) p_joRowHeaderItemModel;
        RowHeaderViewHolder rowHeaderViewHolder = (RowHeaderViewHolder) holder;
        // This uses the same marker test as the cells, and the else branch resets the background
        // because row header holders are recycled too.
        if (String.valueOf(rowHeader.getData()).contains("**")) {
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.GREEN);
        } else {
            rowHeaderViewHolder.row_header_textview.setBackgroundColor(Color.TRANSPARENT);
        }
        // Unlike in the cells, only the pair "**" is removed here. "A12**" shows as "A12", but the
        // lone asterisk in "A*12" stays visible.
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeader.getData()).replace("**", ""));
    }

    @Override
    public View onCreateCornerView() {
        // Inflate and set the table_view_corner_layout
        View corner = mInflater.inflate(R.layout.table_view_corner_layout, null);
        // From no sort or a descending sort the rows go ascending, and a click while ascending
        // switches to descending.
        corner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Sort the rows when the corner is clicked
                if (getTableView().getRowHeaderSortingStatus() != SortState.ASCENDING) {
                    getTableView().sortRowHeader(SortState.ASCENDING);
                } else {
                    getTableView().sortRowHeader(SortState.DESCENDING);
                }
            }
        });
        return corner;
    }

    @Override
    public int getCellItemViewType(int position) {
        // The image button column gets its own view type, every other column a text cell
        switch (position) {
            // Only an exact match on BUTTON_CELL_TYPE gets the image holder. Every other column
            // reports type 1, which onCreateCellViewHolder treats as text.
            case TableViewModel_ExcesoVelocidad.BUTTON_CELL_TYPE:
                return TableViewModel_ExcesoVelocidad.BUTTON_CELL_TYPE;
            default: // The default cell type
                return 1;
        }
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // A single view type for all column headers
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // A single view type for all row headers
        return 0;
    }

}
