/*
 * Wraps the table_view_corner_layout resource, whose RelativeLayout root is the only view it
 * exposes. There are no child lookups, so bind just checks for null and casts. Both inflate
 * overloads end in bind.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ec.kimerasoft.puntoexacto.R;

public final class TableViewCornerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TableViewCornerLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewCornerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableViewCornerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.table_view_corner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewCornerLayoutBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming the parameter instead of building a
    // binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    return new TableViewCornerLayoutBinding((RelativeLayout) rootView);
  }
}
