/*
 * Row header cell whose constructors pass their arguments unchanged to Cell.
 */
package com.ec.kimerasoft.puntoexacto.TableView.model;

public class RowHeader extends Cell {

    public RowHeader(String id) {
        super(id);
    }

    public RowHeader(String id, String data) {
        super(id, data);
    }

}
