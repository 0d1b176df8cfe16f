package com.ec.kimerasoft.puntoexacto.Class;

/**
 * One column of a report table: the id and the title shown in its header.
 */
public class ClsHeaderModel {

    private String id;
    private String columnName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }
}
