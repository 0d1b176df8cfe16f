/*
 * Holds the text view of a table row header, found once by id in the constructor so binding code
 * can set its text without looking it up again.
 */
package com.ec.kimerasoft.puntoexacto.TableView.holder;

import android.view.View;
import android.widget.TextView;

import com.ec.kimerasoft.puntoexacto.R;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/**
 * Row Header
 */
public class RowHeaderViewHolder extends AbstractViewHolder {
    public final TextView row_header_textview;


    public RowHeaderViewHolder(View itemView) {
        super(itemView);
        row_header_textview = (TextView) itemView.findViewById(R.id.row_header_textview);
    }




}
