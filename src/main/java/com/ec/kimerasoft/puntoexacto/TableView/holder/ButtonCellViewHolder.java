/*
 * Holds the views of a table cell that shows an icon: the constructor finds the container and
 * image views once by id, and setData puts the search icon into the image view.
 */
package com.ec.kimerasoft.puntoexacto.TableView.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ec.kimerasoft.puntoexacto.R;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

public class ButtonCellViewHolder extends AbstractViewHolder {

    public final LinearLayout cell_container;
    public final ImageView cell_image;


    public ButtonCellViewHolder(View itemView) {
        super(itemView);
        cell_container = (LinearLayout) itemView.findViewById(R.id.cell_container);
        cell_image = (ImageView) itemView.findViewById(R.id.cell_image);
    }

    /**
     * data must unbox to an int: any other type throws ClassCastException and null throws
     * NullPointerException before the icon is set.
     */
    public void setData(Object data) {
        // Set button icon
        int drawable = (int) data;
        Drawable icon = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_search);
        cell_image.setImageDrawable(icon);
    }

}
