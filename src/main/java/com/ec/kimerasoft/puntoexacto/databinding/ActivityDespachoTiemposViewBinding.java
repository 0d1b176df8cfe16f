/*
 * Wraps one inflated activity_despacho_tiempos_view layout: a LinearLayout root and five required
 * text views, four MyTextView and one MyTextViewBlack, each held in a public final field. Both
 * inflate overloads end in bind, which finds every child by id, builds the instance through the
 * private constructor and throws if any child is absent, so a returned object never has a null
 * field.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBlack;

public final class ActivityDespachoTiemposViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTextView tvAdAt;

  @NonNull
  public final MyTextView tvMarca;

  @NonNull
  public final MyTextView tvPunto;

  @NonNull
  public final MyTextView tvTiempo;

  @NonNull
  public final MyTextViewBlack tvUnidad;

  /**
   * Reached only from bind after every lookup has succeeded, so each field is set once here and
   * stays non-null.
   */
  private ActivityDespachoTiemposViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTextView tvAdAt, @NonNull MyTextView tvMarca, @NonNull MyTextView tvPunto,
      @NonNull MyTextView tvTiempo, @NonNull MyTextViewBlack tvUnidad) {
    this.rootView = rootView;
    this.tvAdAt = tvAdAt;
    this.tvMarca = tvMarca;
    this.tvPunto = tvPunto;
    this.tvTiempo = tvTiempo;
    this.tvUnidad = tvUnidad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDespachoTiemposViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDespachoTiemposViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, not the parent; the
    // parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_despacho_tiempos_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDespachoTiemposViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view in
    // this order; with tv_marca absent, tv_ad_at passes, id becomes R.id.tv_marca and control
    // drops to the throw.
    missingId: {
      id = R.id.tv_ad_at;
      MyTextView tvAdAt = ViewBindings.findChildViewById(rootView, id);
      if (tvAdAt == null) {
        break missingId;
      }

      id = R.id.tv_marca;
      MyTextView tvMarca = ViewBindings.findChildViewById(rootView, id);
      if (tvMarca == null) {
        break missingId;
      }

      id = R.id.tv_punto;
      MyTextView tvPunto = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto == null) {
        break missingId;
      }

      id = R.id.tv_tiempo;
      MyTextView tvTiempo = ViewBindings.findChildViewById(rootView, id);
      if (tvTiempo == null) {
        break missingId;
      }

      id = R.id.tv_unidad;
      MyTextViewBlack tvUnidad = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidad == null) {
        break missingId;
      }

      return new ActivityDespachoTiemposViewBinding((LinearLayout) rootView, tvAdAt, tvMarca,
          tvPunto, tvTiempo, tvUnidad);
    }
    // getResourceName turns the int id into a readable name of the form package:id/tv_marca for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
