// Stand-in for the table-view library's sort state (com.evrencoskun.tableview.sort), which cannot
// be had: the order the row headers are shown in.
package com.evrencoskun.tableview.sort;

public enum SortState {
    /** Rows in the order the adapter was given them. */
    UNSORTED,
    ASCENDING,
    DESCENDING
}
