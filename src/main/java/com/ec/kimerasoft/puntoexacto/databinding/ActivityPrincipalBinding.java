/*
 * Wraps the views of the activity_principal layout, whose root is a SlidingUpPanelLayout from the
 * sliding-up-panel library. inflate builds the tree and hands it to bind. bind looks up the edit
 * text, the three images, the list, the MapWrapperLayout and the text view by id, and throws
 * naming the first absent one. slidingLayout is not a separate child: bind fills it with the root
 * itself, so it and getRoot return the same object.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.Class.MapWrapperLayout;
import com.ec.kimerasoft.puntoexacto.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ActivityPrincipalBinding implements ViewBinding {
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final EditText etBuscar;

  @NonNull
  public final ImageView ivBuscar;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ListView lvBusList;

  @NonNull
  public final MapWrapperLayout mapRelativeLayout;

  /**
   * Same object as rootView, not a descendant found by id.
   */
  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final TextView tvBuscar;

  private ActivityPrincipalBinding(@NonNull SlidingUpPanelLayout rootView,
      @NonNull EditText etBuscar, @NonNull ImageView ivBuscar, @NonNull ImageView ivClean,
      @NonNull ImageView logo, @NonNull ListView lvBusList,
      @NonNull MapWrapperLayout mapRelativeLayout, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull TextView tvBuscar) {
    this.rootView = rootView;
    this.etBuscar = etBuscar;
    this.ivBuscar = ivBuscar;
    this.ivClean = ivClean;
    this.logo = logo;
    this.lvBusList = lvBusList;
    this.mapRelativeLayout = mapRelativeLayout;
    this.slidingLayout = slidingLayout;
    this.tvBuscar = tvBuscar;
  }

  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against a container and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind receives this layout's root rather than parent; a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.et_buscar;
      EditText etBuscar = ViewBindings.findChildViewById(rootView, id);
      if (etBuscar == null) {
        break missingId;
      }

      id = R.id.iv_buscar;
      ImageView ivBuscar = ViewBindings.findChildViewById(rootView, id);
      if (ivBuscar == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lv_BusList;
      ListView lvBusList = ViewBindings.findChildViewById(rootView, id);
      if (lvBusList == null) {
        break missingId;
      }

      id = R.id.map_relative_layout;
      // The result is cast to MapWrapperLayout on assignment, so a view with this id of another
      // class throws ClassCastException instead of breaking out.
      MapWrapperLayout mapRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapRelativeLayout == null) {
        break missingId;
      }

      // No lookup and no null check: the root is the sliding layout. This cast throws
      // ClassCastException if the layout's root has another type, and it leaves id unchanged.
      SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) rootView;

      id = R.id.tv_buscar;
      TextView tvBuscar = ViewBindings.findChildViewById(rootView, id);
      if (tvBuscar == null) {
        break missingId;
      }

      return new ActivityPrincipalBinding((SlidingUpPanelLayout) rootView, etBuscar, ivBuscar,
          ivClean, logo, lvBusList, mapRelativeLayout, slidingLayout, tvBuscar);
    }
    // Only reached through a break; the resource name of the last assigned id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
