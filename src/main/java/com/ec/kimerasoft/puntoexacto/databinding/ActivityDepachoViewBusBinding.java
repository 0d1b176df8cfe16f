/*
 * Holds typed references to the views of the activity_depacho_view_bus layout, so a screen can
 * reach them without its own findViewById calls. The two inflate methods create the view tree and
 * pass its root to bind. bind looks up each child by id, one after another in a fixed order, and
 * passes them all to the private constructor. The first child that is not found stops the lookup
 * and bind throws, naming that id, so a caller gets either a complete instance or an exception.
 * The layout's top view is taken to be a ScrollView and is kept for getRoot.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

import custom_font.MyTextView;
import custom_font.MyTextViewBlack;

/**
 * Binding for activity_depacho_view_bus, the driver's dispatch screen. Every view is required, so
 * a built instance holds no null field.
 */
public final class ActivityDepachoViewBusBinding implements ViewBinding {
  /**
   * Kept only to be returned by getRoot. Its type is ScrollView because bind casts the layout root
   * to it, so a layout with another root type fails in bind rather than here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is final and set once in the constructor, so a screen may keep this binding
   * and read the views for as long as the inflated tree is in use.
   */
  @NonNull
  public final ImageView ivPanic;

  /**
   * The LinearLayout fields hold containers from the layout. A field's declared type must match
   * the class of the view with that id, or the assignment to the matching local in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final LinearLayout llAnteriorUnidad;

  @NonNull
  public final LinearLayout llMarcaActual;

  @NonNull
  public final LinearLayout llMarcaSiguiente;

  @NonNull
  public final LinearLayout llMarcaSiguiente1;

  @NonNull
  public final LinearLayout llMarcaSiguiente2;

  @NonNull
  public final LinearLayout llPuntos;

  @NonNull
  public final LinearLayout llSiguienteUnidad;

  /**
   * MyTextViewBlack and MyTextView are distinct declared types, so moving a view in the layout
   * from one to the other means changing both this field and the matching local and parameter.
   */
  @NonNull
  public final MyTextViewBlack tvContador;

  @NonNull
  public final MyTextView tvCooperativa;

  @NonNull
  public final MyTextView tvDisco;

  @NonNull
  public final MyTextViewBlack tvFecha;

  @NonNull
  public final MyTextViewBlack tvFechaDespacho;

  @NonNull
  public final MyTextViewBlack tvFechaSiguiente;

  @NonNull
  public final MyTextViewBlack tvFechaSiguiente1;

  @NonNull
  public final MyTextViewBlack tvFechaSiguiente2;

  @NonNull
  public final MyTextViewBlack tvFechaUnidadAnterior;

  @NonNull
  public final MyTextViewBlack tvFechaUnidadSiguiente;

  @NonNull
  public final MyTextViewBlack tvInterval;

  @NonNull
  public final MyTextViewBlack tvIntervalUnidadAnterior;

  @NonNull
  public final MyTextViewBlack tvIntervalUnidadSiguiente;

  @NonNull
  public final MyTextViewBlack tvMarcar;

  @NonNull
  public final MyTextViewBlack tvMarcarUnidadAnterior;

  @NonNull
  public final MyTextViewBlack tvMarcarUnidadSiguiente;

  @NonNull
  public final MyTextView tvPlaca;

  @NonNull
  public final MyTextView tvPunto;

  @NonNull
  public final MyTextView tvPuntoSiguiente;

  @NonNull
  public final MyTextView tvPuntoSiguiente1;

  @NonNull
  public final MyTextView tvPuntoSiguiente2;

  @NonNull
  public final MyTextView tvPuntoUnidadAnterior;

  @NonNull
  public final MyTextView tvPuntoUnidadSiguiente;

  @NonNull
  public final MyTextView tvRuta;

  @NonNull
  public final MyTextViewBlack tvTotalAd;

  @NonNull
  public final MyTextViewBlack tvTotalAdUnidadAnterior;

  @NonNull
  public final MyTextViewBlack tvTotalAdUnidadSiguiente;

  @NonNull
  public final MyTextViewBlack tvTotalAt;

  @NonNull
  public final MyTextViewBlack tvTotalAtUnidadAnterior;

  @NonNull
  public final MyTextViewBlack tvTotalAtUnidadSiguiente;

  @NonNull
  public final MyTextView tvUnidadAnterior;

  @NonNull
  public final MyTextView tvUnidadSiguiente;

  @NonNull
  public final MyTextViewBlack tvVelocidad;

  /**
   * Private, so bind is the only way to build an instance. The arguments are positional and many
   * share a type, such as the many MyTextViewBlack ones, so two swapped arguments in the call from
   * bind would still compile while wiring a field to the wrong view.
   */
  private ActivityDepachoViewBusBinding(@NonNull ScrollView rootView, @NonNull ImageView ivPanic,
      @NonNull LinearLayout llAnteriorUnidad, @NonNull LinearLayout llMarcaActual,
      @NonNull LinearLayout llMarcaSiguiente, @NonNull LinearLayout llMarcaSiguiente1,
      @NonNull LinearLayout llMarcaSiguiente2, @NonNull LinearLayout llPuntos,
      @NonNull LinearLayout llSiguienteUnidad, @NonNull MyTextViewBlack tvContador,
      @NonNull MyTextView tvCooperativa, @NonNull MyTextView tvDisco,
      @NonNull MyTextViewBlack tvFecha, @NonNull MyTextViewBlack tvFechaDespacho,
      @NonNull MyTextViewBlack tvFechaSiguiente, @NonNull MyTextViewBlack tvFechaSiguiente1,
      @NonNull MyTextViewBlack tvFechaSiguiente2, @NonNull MyTextViewBlack tvFechaUnidadAnterior,
      @NonNull MyTextViewBlack tvFechaUnidadSiguiente, @NonNull MyTextViewBlack tvInterval,
      @NonNull MyTextViewBlack tvIntervalUnidadAnterior,
      @NonNull MyTextViewBlack tvIntervalUnidadSiguiente, @NonNull MyTextViewBlack tvMarcar,
      @NonNull MyTextViewBlack tvMarcarUnidadAnterior,
      @NonNull MyTextViewBlack tvMarcarUnidadSiguiente, @NonNull MyTextView tvPlaca,
      @NonNull MyTextView tvPunto, @NonNull MyTextView tvPuntoSiguiente,
      @NonNull MyTextView tvPuntoSiguiente1, @NonNull MyTextView tvPuntoSiguiente2,
      @NonNull MyTextView tvPuntoUnidadAnterior, @NonNull MyTextView tvPuntoUnidadSiguiente,
      @NonNull MyTextView tvRuta, @NonNull MyTextViewBlack tvTotalAd,
      @NonNull MyTextViewBlack tvTotalAdUnidadAnterior,
      @NonNull MyTextViewBlack tvTotalAdUnidadSiguiente, @NonNull MyTextViewBlack tvTotalAt,
      @NonNull MyTextViewBlack tvTotalAtUnidadAnterior,
      @NonNull MyTextViewBlack tvTotalAtUnidadSiguiente, @NonNull MyTextView tvUnidadAnterior,
      @NonNull MyTextView tvUnidadSiguiente, @NonNull MyTextViewBlack tvVelocidad) {
    // Plain assignments with no checks: the values are non-null only because bind stops at the
    // first lookup that returns null.
    this.rootView = rootView;
    this.ivPanic = ivPanic;
    this.llAnteriorUnidad = llAnteriorUnidad;
    this.llMarcaActual = llMarcaActual;
    this.llMarcaSiguiente = llMarcaSiguiente;
    this.llMarcaSiguiente1 = llMarcaSiguiente1;
    this.llMarcaSiguiente2 = llMarcaSiguiente2;
    this.llPuntos = llPuntos;
    this.llSiguienteUnidad = llSiguienteUnidad;
    this.tvContador = tvContador;
    this.tvCooperativa = tvCooperativa;
    this.tvDisco = tvDisco;
    this.tvFecha = tvFecha;
    this.tvFechaDespacho = tvFechaDespacho;
    this.tvFechaSiguiente = tvFechaSiguiente;
    this.tvFechaSiguiente1 = tvFechaSiguiente1;
    this.tvFechaSiguiente2 = tvFechaSiguiente2;
    this.tvFechaUnidadAnterior = tvFechaUnidadAnterior;
    this.tvFechaUnidadSiguiente = tvFechaUnidadSiguiente;
    this.tvInterval = tvInterval;
    this.tvIntervalUnidadAnterior = tvIntervalUnidadAnterior;
    this.tvIntervalUnidadSiguiente = tvIntervalUnidadSiguiente;
    this.tvMarcar = tvMarcar;
    this.tvMarcarUnidadAnterior = tvMarcarUnidadAnterior;
    this.tvMarcarUnidadSiguiente = tvMarcarUnidadSiguiente;
    this.tvPlaca = tvPlaca;
    this.tvPunto = tvPunto;
    this.tvPuntoSiguiente = tvPuntoSiguiente;
    this.tvPuntoSiguiente1 = tvPuntoSiguiente1;
    this.tvPuntoSiguiente2 = tvPuntoSiguiente2;
    this.tvPuntoUnidadAnterior = tvPuntoUnidadAnterior;
    this.tvPuntoUnidadSiguiente = tvPuntoUnidadSiguiente;
    this.tvRuta = tvRuta;
    this.tvTotalAd = tvTotalAd;
    this.tvTotalAdUnidadAnterior = tvTotalAdUnidadAnterior;
    this.tvTotalAdUnidadSiguiente = tvTotalAdUnidadSiguiente;
    this.tvTotalAt = tvTotalAt;
    this.tvTotalAtUnidadAnterior = tvTotalAtUnidadAnterior;
    this.tvTotalAtUnidadSiguiente = tvTotalAtUnidadSiguiente;
    this.tvUnidadAnterior = tvUnidadAnterior;
    this.tvUnidadSiguiente = tvUnidadSiguiente;
    this.tvVelocidad = tvVelocidad;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers can use scroll
   * methods without a cast; the returned root can be passed to Activity.setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container; the root is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityDepachoViewBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepachoViewBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the inflater returns the layout's own root; with true it
    // would return parent instead, and bind would search the wrong tree. Attaching is instead done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_depacho_view_bus, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it. The
    // root is attached before bind runs, so if a child is missing the exception comes after the
    // root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree, not only one from inflate, as long as it contains every id below
   * and its top view is a ScrollView. Example: if tv_ruta is absent, the lookups from iv_panic
   * through tv_punto_unidad_siguiente succeed, id is set to R.id.tv_ruta, that lookup returns
   * null, and the method throws naming tv_ruta without looking at the remaining ids.
   */
  @NonNull
  public static ActivityDepachoViewBusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block: any break leaves it, skips the return, and falls through to the throw with
    // id still holding the id whose lookup failed; a run where every lookup succeeds returns from
    // inside the block.
    missingId: {
      // id is assigned before each lookup, not after, because once the break happens it is the
      // only record of which view was missing.
      id = R.id.iv_panic;
      // findChildViewById returns null when no view under rootView has this id. Its result type is
      // taken from the local variable, so the cast to ImageView happens on this assignment.
      ImageView ivPanic = ViewBindings.findChildViewById(rootView, id);
      if (ivPanic == null) {
        break missingId;
      }

      id = R.id.ll_anterior_unidad;
      LinearLayout llAnteriorUnidad = ViewBindings.findChildViewById(rootView, id);
      if (llAnteriorUnidad == null) {
        break missingId;
      }

      id = R.id.ll_marca_actual;
      LinearLayout llMarcaActual = ViewBindings.findChildViewById(rootView, id);
      if (llMarcaActual == null) {
        break missingId;
      }

      id = R.id.ll_marca_siguiente;
      LinearLayout llMarcaSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (llMarcaSiguiente == null) {
        break missingId;
      }

      id = R.id.ll_marca_siguiente1;
      LinearLayout llMarcaSiguiente1 = ViewBindings.findChildViewById(rootView, id);
      if (llMarcaSiguiente1 == null) {
        break missingId;
      }

      id = R.id.ll_marca_siguiente2;
      LinearLayout llMarcaSiguiente2 = ViewBindings.findChildViewById(rootView, id);
      if (llMarcaSiguiente2 == null) {
        break missingId;
      }

      id = R.id.ll_puntos;
      LinearLayout llPuntos = ViewBindings.findChildViewById(rootView, id);
      if (llPuntos == null) {
        break missingId;
      }

      id = R.id.ll_siguiente_unidad;
      LinearLayout llSiguienteUnidad = ViewBindings.findChildViewById(rootView, id);
      if (llSiguienteUnidad == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of the ids, so when several views are missing the
      // exception names only the first in that order, and adding that view back may expose the
      // next one.
      id = R.id.tv_contador;
      MyTextViewBlack tvContador = ViewBindings.findChildViewById(rootView, id);
      if (tvContador == null) {
        break missingId;
      }

      id = R.id.tv_cooperativa;
      MyTextView tvCooperativa = ViewBindings.findChildViewById(rootView, id);
      if (tvCooperativa == null) {
        break missingId;
      }

      id = R.id.tv_disco;
      MyTextView tvDisco = ViewBindings.findChildViewById(rootView, id);
      if (tvDisco == null) {
        break missingId;
      }

      id = R.id.tv_fecha;
      MyTextViewBlack tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tv_fecha_despacho;
      MyTextViewBlack tvFechaDespacho = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaDespacho == null) {
        break missingId;
      }

      id = R.id.tv_fecha_siguiente;
      MyTextViewBlack tvFechaSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_fecha_siguiente1;
      MyTextViewBlack tvFechaSiguiente1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaSiguiente1 == null) {
        break missingId;
      }

      id = R.id.tv_fecha_siguiente2;
      MyTextViewBlack tvFechaSiguiente2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaSiguiente2 == null) {
        break missingId;
      }

      // Each of the unidad_anterior and unidad_siguiente views is looked up on its own. Removing
      // any single one from the layout makes bind throw, even when its siblings are present.
      id = R.id.tv_fecha_unidad_anterior;
      MyTextViewBlack tvFechaUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_fecha_unidad_siguiente;
      MyTextViewBlack tvFechaUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaUnidadSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      MyTextViewBlack tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_interval_unidad_anterior;
      MyTextViewBlack tvIntervalUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_interval_unidad_siguiente;
      MyTextViewBlack tvIntervalUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvIntervalUnidadSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_marcar;
      MyTextViewBlack tvMarcar = ViewBindings.findChildViewById(rootView, id);
      if (tvMarcar == null) {
        break missingId;
      }

      id = R.id.tv_marcar_unidad_anterior;
      MyTextViewBlack tvMarcarUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvMarcarUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_marcar_unidad_siguiente;
      MyTextViewBlack tvMarcarUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvMarcarUnidadSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_placa;
      MyTextView tvPlaca = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaca == null) {
        break missingId;
      }

      id = R.id.tv_punto;
      MyTextView tvPunto = ViewBindings.findChildViewById(rootView, id);
      if (tvPunto == null) {
        break missingId;
      }

      id = R.id.tv_punto_siguiente;
      MyTextView tvPuntoSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_punto_siguiente1;
      MyTextView tvPuntoSiguiente1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoSiguiente1 == null) {
        break missingId;
      }

      id = R.id.tv_punto_siguiente2;
      MyTextView tvPuntoSiguiente2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoSiguiente2 == null) {
        break missingId;
      }

      id = R.id.tv_punto_unidad_anterior;
      MyTextView tvPuntoUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_punto_unidad_siguiente;
      MyTextView tvPuntoUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvPuntoUnidadSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_ruta;
      MyTextView tvRuta = ViewBindings.findChildViewById(rootView, id);
      if (tvRuta == null) {
        break missingId;
      }

      id = R.id.tv_total_ad;
      MyTextViewBlack tvTotalAd = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAd == null) {
        break missingId;
      }

      id = R.id.tv_total_ad_unidad_anterior;
      MyTextViewBlack tvTotalAdUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAdUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_total_ad_unidad_siguiente;
      MyTextViewBlack tvTotalAdUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAdUnidadSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_total_at;
      MyTextViewBlack tvTotalAt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAt == null) {
        break missingId;
      }

      id = R.id.tv_total_at_unidad_anterior;
      MyTextViewBlack tvTotalAtUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAtUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_total_at_unidad_siguiente;
      MyTextViewBlack tvTotalAtUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAtUnidadSiguiente == null) {
        break missingId;
      }

      id = R.id.tv_unidad_anterior;
      MyTextView tvUnidadAnterior = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidadAnterior == null) {
        break missingId;
      }

      id = R.id.tv_unidad_siguiente;
      MyTextView tvUnidadSiguiente = ViewBindings.findChildViewById(rootView, id);
      if (tvUnidadSiguiente == null) {
        break missingId;
      }

      // This is the last lookup; an instance is built only after it succeeds.
      id = R.id.tv_velocidad;
      MyTextViewBlack tvVelocidad = ViewBindings.findChildViewById(rootView, id);
      if (tvVelocidad == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found, so a layout whose top view
      // is not a ScrollView throws ClassCastException instead of the missing-view exception. The
      // argument order must follow the constructor's parameter order exactly.
      return new ActivityDepachoViewBusBinding((ScrollView) rootView, ivPanic, llAnteriorUnidad,
          llMarcaActual, llMarcaSiguiente, llMarcaSiguiente1, llMarcaSiguiente2, llPuntos,
          llSiguienteUnidad, tvContador, tvCooperativa, tvDisco, tvFecha, tvFechaDespacho,
          tvFechaSiguiente, tvFechaSiguiente1, tvFechaSiguiente2, tvFechaUnidadAnterior,
          tvFechaUnidadSiguiente, tvInterval, tvIntervalUnidadAnterior, tvIntervalUnidadSiguiente,
          tvMarcar, tvMarcarUnidadAnterior, tvMarcarUnidadSiguiente, tvPlaca, tvPunto,
          tvPuntoSiguiente, tvPuntoSiguiente1, tvPuntoSiguiente2, tvPuntoUnidadAnterior,
          tvPuntoUnidadSiguiente, tvRuta, tvTotalAd, tvTotalAdUnidadAnterior,
          tvTotalAdUnidadSiguiente, tvTotalAt, tvTotalAtUnidadAnterior, tvTotalAtUnidadSiguiente,
          tvUnidadAnterior, tvUnidadSiguiente, tvVelocidad);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, e.g.
    // com.ec.kimerasoft.puntoexacto:id/tv_ruta, so the message shows a layout id rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, which keeps the @NonNull contract of bind
    // and inflate; a caller that must survive an incomplete layout has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
