package com.ec.kimerasoft.puntoexacto.TableView.model;

/**
 * One value of the table: a cell, or through its subclasses a row or column header. The id is
 * shared by every cell of a row ("3-" for row 3); data is the shown value, or the button type for
 * an image cell.
 */
public class Cell {

    private String id;
    private Object data;

    public Cell(String id) {
        this.id = id;
    }

    public Cell(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Object getData() {
        return data;
    }

    /**
     * The data as text. The table sorts row headers by this text (numerically when both are
     * numbers), so sorting follows the shown value, e.g. the record index or the unit.
     */
    @Override
    public String toString() {
        return String.valueOf(data);
    }
}
