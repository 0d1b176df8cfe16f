/*
 * Binds the ListView and the SearchView of the searchable_list_dialogkimerasoft layout, which is
 * rooted in a LinearLayout. inflate builds the tree and passes it to bind, which needs both
 * children and otherwise throws, naming the first missing id.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class SearchableListDialogkimerasoftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listItems;

  @NonNull
  public final SearchView search;

  private SearchableListDialogkimerasoftBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listItems, @NonNull SearchView search) {
    this.rootView = rootView;
    this.listItems = listItems;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchableListDialogkimerasoftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout parameters are not resolved against a
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchableListDialogkimerasoftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's root, not parent, comes back; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.searchable_list_dialogkimerasoft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchableListDialogkimerasoftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listItems is checked before search, so when both are absent the message names listItems.
      id = R.id.listItems;
      ListView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchableListDialogkimerasoftBinding((LinearLayout) rootView, listItems, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
