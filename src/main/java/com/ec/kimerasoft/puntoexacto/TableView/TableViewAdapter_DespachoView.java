/*
 * Binds a dispatch table's models to views for the TableView library: text cells, an image cell
 * for the action column, column headers, row headers and a sortable corner. The view type that
 * getCellItemViewType returns for a column decides which holder onCreateCellViewHolder builds and
 * which branch onBindCellViewHolder takes. Those three methods must therefore agree on
 * TableViewModel_DespachoView.BUTTON_CELL_TYPE. The model supplies the icon through getDrawable,
 * and every layout is inflated by the one LayoutInflater built in the constructor.
 */
package com.ec.kimerasoft.puntoexacto.TableView;

import android.content.Context;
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

public class TableViewAdapter_DespachoView extends AbstractTableAdapter<ColumnHeader, RowHeader, Cell> {
    private final LayoutInflater mInflater;
    /**
     * Only getDrawable is called on this model here, to fetch the icon for image cells.
     */
    private TableViewModel_DespachoView mTableViewModel;

    public TableViewAdapter_DespachoView(Context p_joContext, TableViewModel_DespachoView p_joTableViewModel) {
        super(p_joContext);
        this.mTableViewModel = p_joTableViewModel;
        // mContext is not declared in this class, so the inflater uses the context held by the
        // base adapter after the super call.
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        View layout;
        // Any type other than BUTTON_CELL_TYPE gets a text cell layout, including the 1 that
        // ordinary columns report.
        if (viewType != TableViewModel_DespachoView.BUTTON_CELL_TYPE) {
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
            case TableViewModel_DespachoView.BUTTON_CELL_TYPE:
                ButtonCellViewHolder rightHolder = (ButtonCellViewHolder) holder;
                // The image cell's data is the Integer BUTTON_CELL_TYPE, so its string "9" parses
                // back to 9. getDrawable ignores that number and returns the model's single search
                // icon. Data that is not an integer string would throw NumberFormatException
                // during bind.
                rightHolder.cell_image.setImageDrawable(mTableViewModel.getDrawable(Integer.parseInt(cell.getData().toString())));
                break;
            default:
                CellViewHolder cellViewHolder = (CellViewHolder) holder;
                // Text cells hand the whole Cell model to the holder, which fills its own views.
                cellViewHolder.setCell(cell);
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
        // Row header data is the dispatch index, and every asterisk is stripped before display,
        // e.g. "15*" shows as "15". String.valueOf prints "null" for null data instead of
        // throwing.
        rowHeaderViewHolder.row_header_textview.setText(String.valueOf(rowHeader.getData()).replace("*", ""));
    }

    @Override
    public View onCreateCornerView() {
        // Inflate and set the table_view_corner_layout
        View corner = mInflater.inflate(R.layout.table_view_corner_layout, null);
        // This toggles the row sort: with no sort or a descending sort the rows go ascending, and
        // a click while ascending switches to descending.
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
            // BUTTON_CELL_TYPE is 9, and the model's tenth cell in each row (index 9) is the icon,
            // so the column index doubles as the view type.
            case TableViewModel_DespachoView.BUTTON_CELL_TYPE:
                return TableViewModel_DespachoView.BUTTON_CELL_TYPE;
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
