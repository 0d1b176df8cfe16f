/*
 * Column header cell whose constructors pass their arguments unchanged to Cell.
 */
package com.ec.kimerasoft.puntoexacto.TableView.model;

public class ColumnHeader extends Cell {

    public ColumnHeader(String id) {
        super(id);
    }

    public ColumnHeader(String id, String data) {
        super(id, data);
    }
}
