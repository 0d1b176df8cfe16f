// Stand-in for the table-view library's TableView (com.evrencoskun.tableview), which cannot be
// had: a scrollable grid of plain LinearLayouts with the corner view, the column headers, the row
// headers and the cells, all made by the adapter's create and bind calls. Each column takes the
// width of its widest view and each row the height of its tallest. Taps and long presses on cells
// and headers go to the ITableViewListener with their column and row; sortRowHeader reorders the
// rows (headers and cells together) by their row header.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.CellRowRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.ColumnHeaderRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.RowHeaderRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TableView extends FrameLayout {
    private final LinearLayout mGrid;
    private AbstractTableAdapter<?, ?, ?> mAdapter;
    private ITableViewListener mTableViewListener;
    private SortState mRowHeaderSortState = SortState.UNSORTED;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        mGrid = new LinearLayout(context);
        mGrid.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(mGrid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        vertical.addView(horizontal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        mAdapter = adapter;
        mRowHeaderSortState = SortState.UNSORTED;
        if (adapter != null) {
            adapter.setTableView(this);
        }
        refresh();
    }

    public AbstractTableAdapter<?, ?, ?> getAdapter() {
        return mAdapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        mTableViewListener = listener;
    }

    public SortState getRowHeaderSortingStatus() {
        return mRowHeaderSortState;
    }

    /**
     * ASCENDING or DESCENDING reorders the rows by their row header; UNSORTED only records the
     * state and leaves the current order.
     */
    public void sortRowHeader(SortState sortState) {
        mRowHeaderSortState = sortState;
        if (mAdapter != null && sortState != SortState.UNSORTED) {
            sortRows(mAdapter, sortState == SortState.DESCENDING);
        }
    }

    /** Rebuilds every view from the adapter's items; the adapter calls it from setAllItems. */
    public void refresh() {
        mGrid.removeAllViews();
        if (mAdapter != null) {
            build(mAdapter);
        }
    }

    private <CH, RH, C> void sortRows(AbstractTableAdapter<CH, RH, C> adapter, final boolean descending) {
        final List<RH> rowHeaders = adapter.getRowHeaderRecyclerViewAdapter().getItems();
        List<List<C>> cells = adapter.getCellItems();
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < rowHeaders.size(); i++) {
            order.add(i);
        }
        // The row header item is compared through String.valueOf, numerically when both texts are
        // numbers. The sort is stable, so equal headers keep their order.
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int result = compareContent(String.valueOf(rowHeaders.get(a)), String.valueOf(rowHeaders.get(b)));
                return descending ? -result : result;
            }
        });
        List<RH> sortedHeaders = new ArrayList<>();
        List<List<C>> sortedCells = new ArrayList<>();
        for (int i : order) {
            sortedHeaders.add(rowHeaders.get(i));
            sortedCells.add(i < cells.size() ? cells.get(i) : new ArrayList<C>());
        }
        adapter.setAllItems(adapter.getColumnHeaderRecyclerViewAdapter().getItems(), sortedHeaders, sortedCells);
    }

    private static int compareContent(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a.trim()), Double.parseDouble(b.trim()));
        } catch (NumberFormatException notNumbers) {
            return a.compareTo(b);
        }
    }

    private <CH, RH, C> void build(AbstractTableAdapter<CH, RH, C> adapter) {
        ColumnHeaderRecyclerViewAdapter<CH> columnHeaders = adapter.getColumnHeaderRecyclerViewAdapter();
        RowHeaderRecyclerViewAdapter<RH> rowHeaders = adapter.getRowHeaderRecyclerViewAdapter();
        List<List<C>> cells = adapter.getCellItems();

        // views.get(0) is the header line (corner first), views.get(r + 1) is row r (row header
        // first); rowLayouts holds the LinearLayout of each line.
        List<List<View>> views = new ArrayList<>();
        List<LinearLayout> rowLayouts = new ArrayList<>();

        LinearLayout headerLine = newLine();
        List<View> headerViews = new ArrayList<>();
        View corner = adapter.onCreateCornerView();
        headerViews.add(corner != null ? corner : new View(getContext()));
        for (int column = 0; column < columnHeaders.getItemCount(); column++) {
            AbstractViewHolder holder = columnHeaders.createAndBind(headerLine, column);
            listenColumnHeader(holder, column);
            headerViews.add(holder.itemView);
        }
        views.add(headerViews);
        rowLayouts.add(headerLine);

        for (int row = 0; row < rowHeaders.getItemCount(); row++) {
            LinearLayout line = newLine();
            List<View> lineViews = new ArrayList<>();
            AbstractViewHolder rowHeader = rowHeaders.createAndBind(line, row);
            listenRowHeader(rowHeader, row);
            lineViews.add(rowHeader.itemView);
            if (row < cells.size()) {
                CellRowRecyclerViewAdapter<C> rowCells = new CellRowRecyclerViewAdapter<>(adapter, row, cells.get(row));
                for (int column = 0; column < rowCells.getItemCount(); column++) {
                    AbstractViewHolder cell = rowCells.createAndBind(line, column);
                    listenCell(cell, column, row);
                    lineViews.add(cell.itemView);
                }
            }
            views.add(lineViews);
            rowLayouts.add(line);
        }

        // Column widths and line heights: the largest measured view of each.
        List<Integer> widths = new ArrayList<>();
        int[] heights = new int[views.size()];
        for (int line = 0; line < views.size(); line++) {
            List<View> lineViews = views.get(line);
            for (int column = 0; column < lineViews.size(); column++) {
                View view = lineViews.get(column);
                measure(view);
                if (widths.size() <= column) {
                    widths.add(0);
                }
                widths.set(column, Math.max(widths.get(column), view.getMeasuredWidth()));
                heights[line] = Math.max(heights[line], view.getMeasuredHeight());
            }
        }
        for (int line = 0; line < views.size(); line++) {
            List<View> lineViews = views.get(line);
            LinearLayout layout = rowLayouts.get(line);
            for (int column = 0; column < lineViews.size(); column++) {
                layout.addView(lineViews.get(column), new LinearLayout.LayoutParams(widths.get(column), heights[line]));
            }
            mGrid.addView(layout);
        }
    }

    private LinearLayout newLine() {
        LinearLayout line = new LinearLayout(getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return line;
    }

    /** Measures a view at its fixed layout size where it has one, else at its own size. */
    private static void measure(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widthSpec = params != null && params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : unspecified;
        int heightSpec = params != null && params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : unspecified;
        view.measure(widthSpec, heightSpec);
    }

    private void listenCell(final AbstractViewHolder holder, final int column, final int row) {
        // A click listener the app's holder set on its own view is kept.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onCellClicked(holder, column, row);
                    }
                }
            });
        }
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mTableViewListener != null) {
                    mTableViewListener.onCellLongPressed(holder, column, row);
                }
                return true;
            }
        });
    }

    private void listenColumnHeader(final AbstractViewHolder holder, final int column) {
        // A click listener the app's holder set on its own view is kept.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onColumnHeaderClicked(holder, column);
                    }
                }
            });
        }
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mTableViewListener != null) {
                    mTableViewListener.onColumnHeaderLongPressed(holder, column);
                }
                return true;
            }
        });
    }

    private void listenRowHeader(final AbstractViewHolder holder, final int row) {
        // A click listener the app's holder set on its own view is kept.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTableViewListener != null) {
                        mTableViewListener.onRowHeaderClicked(holder, row);
                    }
                }
            });
        }
        holder.itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mTableViewListener != null) {
                    mTableViewListener.onRowHeaderLongPressed(holder, row);
                }
                return true;
            }
        });
    }
}
