/*
 * Binds the template_info_window_map resource: a LinearLayout root and seven text views found by
 * id. Both inflate overloads end in bind. bind searches the ids in order from tv_dailycounter
 * through tv_velocidad and breaks out at the first absent view, so the exception names only one id
 * even when several are absent. The root is cast to LinearLayout and the private constructor
 * called only after every lookup succeeds. The constructor stores the references and does no
 * further checking.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class TemplateInfoWindowMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDailycounter;

  @NonNull
  public final TextView tvGpsdate;

  @NonNull
  public final TextView tvPlaca;

  @NonNull
  public final TextView tvServerdate;

  @NonNull
  public final TextView tvStatud;

  @NonNull
  public final TextView tvTotalcounter;

  @NonNull
  public final TextView tvVelocidad;

  private TemplateInfoWindowMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDailycounter, @NonNull TextView tvGpsdate, @NonNull TextView tvPlaca,
      @NonNull TextView tvServerdate, @NonNull TextView tvStatud, @NonNull TextView tvTotalcounter,
      @NonNull TextView tvVelocidad) {
    this.rootView = rootView;
    this.tvDailycounter = tvDailycounter;
    this.tvGpsdate = tvGpsdate;
    this.tvPlaca = tvPlaca;
    this.tvServerdate = tvServerdate;
    this.tvStatud = tvStatud;
    this.tvTotalcounter = tvTotalcounter;
    this.tvVelocidad = tvVelocidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInfoWindowMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; callers that need it on screen add getRoot to a parent themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInfoWindowMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attaching separately lets bind receive this layout's
    // LinearLayout root instead of the parent.
    View root = inflater.inflate(R.layout.template_info_window_map, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInfoWindowMapBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each step reassigns id before its lookup, so after a break id still holds the view that
      // was not found.
      id = R.id.tv_dailycounter;
      TextView tvDailycounter = ViewBindings.findChildViewById(rootView, id);
      if (tvDailycounter == null) {
        break missingId;
      }

      id = R.id.tv_gpsdate;
      TextView tvGpsdate = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsdate == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      TextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tv_serverdate;
      TextView tvServerdate = ViewBindings.findChildViewById(rootView, id);
      if (tvServerdate == null) {
        break missingId;
      }

      id = R.id.tv_statud;
      TextView tvStatud = ViewBindings.findChildViewById(rootView, id);
      if (tvStatud == null) {
        break missingId;
      }

      id = R.id.tv_totalcounter;
      TextView tvTotalcounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalcounter == null) {
        break missingId;
      }

      id = R.id.tv_velocidad;
      TextView tvVelocidad = ViewBindings.findChildViewById(rootView, id);
      if (tvVelocidad == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all seven
      // text views were found.
      return new TemplateInfoWindowMapBinding((LinearLayout) rootView, tvDailycounter, tvGpsdate,
          tvPlaca, tvServerdate, tvStatud, tvTotalcounter, tvVelocidad);
    }
    // getResourceName expands the int id into its resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
