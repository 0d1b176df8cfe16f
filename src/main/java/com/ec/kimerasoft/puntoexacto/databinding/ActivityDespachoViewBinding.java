/*
 * Holds typed references into the inflated activity_despacho_view layout, whose LinearLayout root
 * contains two ImageViews, three RadioButtons and a RadioGroup, two RelativeLayouts, a
 * SearchableSpinner, a TableView and four TextViews. Callers obtain an instance through inflate or
 * bind; bind resolves all fourteen children in a fixed order and either returns a fully populated
 * binding or throws naming the first id it could not find. The fields are final, so a binding
 * describes one inflated tree for its whole life and must be rebuilt if the layout is inflated
 * again.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;
import com.evrencoskun.tableview.TableView;
import com.searchSpinnerKimerasoft.SearchableSpinner;

public final class ActivityDespachoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBuscar;

  @NonNull
  public final ImageView ivFechas;

  @NonNull
  public final RadioButton rbAyer;

  @NonNull
  public final RadioButton rbHoy;

  @NonNull
  public final RadioButton rbPersonalizado;

  @NonNull
  public final RadioGroup rgFechas;

  @NonNull
  public final RelativeLayout rlFechasPersonalizado;

  @NonNull
  public final RelativeLayout rvDespacho;

  @NonNull
  public final SearchableSpinner spUnidad;

  @NonNull
  public final TableView tbDespachos;

  @NonNull
  public final TextView tvFechaFin;

  @NonNull
  public final TextView tvFechaFinText;

  @NonNull
  public final TextView tvFechaInicio;

  @NonNull
  public final TextView tvFechaInicioText;

  /**
   * Private so that instances only come from bind, which has already checked each of the fourteen
   * views for null.
   */
  private ActivityDespachoViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBuscar,
      @NonNull ImageView ivFechas, @NonNull RadioButton rbAyer, @NonNull RadioButton rbHoy,
      @NonNull RadioButton rbPersonalizado, @NonNull RadioGroup rgFechas,
      @NonNull RelativeLayout rlFechasPersonalizado, @NonNull RelativeLayout rvDespacho,
      @NonNull SearchableSpinner spUnidad, @NonNull TableView tbDespachos,
      @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText,
      @NonNull TextView tvFechaInicio, @NonNull TextView tvFechaInicioText) {
    this.rootView = rootView;
    this.ivBuscar = ivBuscar;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rgFechas = rgFechas;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.rvDespacho = rvDespacho;
    this.spUnidad = spUnidad;
    this.tbDespachos = tbDespachos;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, typed narrower than View, ready for
    // setContentView or addView.
    return rootView;
  }

  @NonNull
  public static ActivityDespachoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params for the root from its layout_
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDespachoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the inflated root; passing true would return the
    // parent, which bind would then treat as the layout root.
    View root = inflater.inflate(R.layout.activity_despacho_view, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDespachoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup so that, on a break, it still names the view that was not
    // found; lookups follow the order below, so if both rb_Hoy and tv_FechaFin were missing the
    // message would name rb_Hoy.
    missingId: {
      id = R.id.iv_buscar;
      ImageView ivBuscar = ViewBindings.findChildViewById(rootView, id);
      if (ivBuscar == null) {
        break missingId;
      }

      id = R.id.iv_Fechas;
      ImageView ivFechas = ViewBindings.findChildViewById(rootView, id);
      if (ivFechas == null) {
        break missingId;
      }

      id = R.id.rb_Ayer;
      RadioButton rbAyer = ViewBindings.findChildViewById(rootView, id);
      if (rbAyer == null) {
        break missingId;
      }

      id = R.id.rb_Hoy;
      RadioButton rbHoy = ViewBindings.findChildViewById(rootView, id);
      if (rbHoy == null) {
        break missingId;
      }

      id = R.id.rb_Personalizado;
      RadioButton rbPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonalizado == null) {
        break missingId;
      }

      id = R.id.rg_Fechas;
      RadioGroup rgFechas = ViewBindings.findChildViewById(rootView, id);
      if (rgFechas == null) {
        break missingId;
      }

      id = R.id.rl_FechasPersonalizado;
      RelativeLayout rlFechasPersonalizado = ViewBindings.findChildViewById(rootView, id);
      if (rlFechasPersonalizado == null) {
        break missingId;
      }

      id = R.id.rv_despacho;
      RelativeLayout rvDespacho = ViewBindings.findChildViewById(rootView, id);
      if (rvDespacho == null) {
        break missingId;
      }

      id = R.id.sp_unidad;
      SearchableSpinner spUnidad = ViewBindings.findChildViewById(rootView, id);
      if (spUnidad == null) {
        break missingId;
      }

      id = R.id.tb_despachos;
      TableView tbDespachos = ViewBindings.findChildViewById(rootView, id);
      if (tbDespachos == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin;
      TextView tvFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFin == null) {
        break missingId;
      }

      id = R.id.tv_FechaFin_Text;
      TextView tvFechaFinText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaFinText == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio;
      TextView tvFechaInicio = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicio == null) {
        break missingId;
      }

      id = R.id.tv_FechaInicio_Text;
      TextView tvFechaInicioText = ViewBindings.findChildViewById(rootView, id);
      if (tvFechaInicioText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast requires the inflated
      // root to be a LinearLayout and throws ClassCastException otherwise.
      return new ActivityDespachoViewBinding((LinearLayout) rootView, ivBuscar, ivFechas, rbAyer,
          rbHoy, rbPersonalizado, rgFechas, rlFechasPersonalizado, rvDespacho, spUnidad,
          tbDespachos, tvFechaFin, tvFechaFinText, tvFechaInicio, tvFechaInicioText);
    }
    // Resolves the failing int id to its full resource name, e.g. package:id/sp_unidad, before
    // building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
