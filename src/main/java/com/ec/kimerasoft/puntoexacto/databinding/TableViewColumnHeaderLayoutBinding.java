/*
 * Holds typed references to the views of the table_view_column_header_layout resource so callers
 * avoid repeated id lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * casts the root to LinearLayout, then finds the sort button and the text view by id. It calls the
 * private constructor only when both are found, so every public field of a built instance is
 * non-null.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class TableViewColumnHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind casts the root view itself into this
   * field rather than looking up a child.
   */
  @NonNull
  public final LinearLayout columnHeaderContainer;

  @NonNull
  public final ImageButton columnHeaderSortButton;

  @NonNull
  public final TextView columnHeaderTextView;

  private TableViewColumnHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout columnHeaderContainer, @NonNull ImageButton columnHeaderSortButton,
      @NonNull TextView columnHeaderTextView) {
    this.rootView = rootView;
    this.columnHeaderContainer = columnHeaderContainer;
    this.columnHeaderSortButton = columnHeaderSortButton;
    this.columnHeaderTextView = columnHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root is left detached and gets its layout params from whatever later
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableViewColumnHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and uses parent only for layout params. The explicit
    // addView below does the attaching, so bind receives this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.table_view_column_header_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewColumnHeaderLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayout, before either child
      // is searched.
      LinearLayout columnHeaderContainer = (LinearLayout) rootView;

      // Lookups run in this order, so if both children are absent the message names
      // column_header_sortButton.
      id = R.id.column_header_sortButton;
      ImageButton columnHeaderSortButton = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderSortButton == null) {
        break missingId;
      }

      id = R.id.column_header_textView;
      TextView columnHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (columnHeaderTextView == null) {
        break missingId;
      }

      return new TableViewColumnHeaderLayoutBinding((LinearLayout) rootView, columnHeaderContainer,
          columnHeaderSortButton, columnHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
