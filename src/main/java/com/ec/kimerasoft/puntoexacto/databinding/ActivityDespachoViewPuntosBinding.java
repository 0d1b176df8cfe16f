/*
 * Binds the activity_despacho_view_puntos layout, a RelativeLayout root with a single required
 * RecyclerView, so callers get rvPuntos directly after inflate or bind.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class ActivityDespachoViewPuntosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvPuntos;

  private ActivityDespachoViewPuntosBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvPuntos) {
    this.rootView = rootView;
    this.rvPuntos = rvPuntos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDespachoViewPuntosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDespachoViewPuntosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching, if asked,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_despacho_view_puntos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDespachoViewPuntosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup the label only matters on failure: a missing rv_puntos leaves id at
    // R.id.rv_puntos and control skips to the throw.
    missingId: {
      id = R.id.rv_puntos;
      RecyclerView rvPuntos = ViewBindings.findChildViewById(rootView, id);
      if (rvPuntos == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityDespachoViewPuntosBinding((RelativeLayout) rootView, rvPuntos);
    }
    // Converts the id into its resource name so the message reads like Missing required view with
    // ID: package:id/rv_puntos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
