/*
 * Gives typed access to the activity_exceso_velocidad layout, whose root is a ScrollView rather
 * than a LinearLayout, so getRoot returns ScrollView. Besides an AnyChartView, it binds two
 * ImageViews, three RadioButtons and a RadioGroup, a RelativeLayout, a SearchableSpinner, a
 * TableView and four TextViews. inflate turns the layout into views and hands the root to bind,
 * which walks fourteen ids in order and either builds the binding through the private constructor
 * or throws a NullPointerException naming the first absent id.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anychart.AnyChartView;
import com.ec.kimerasoft.puntoexacto.R;
import com.evrencoskun.tableview.TableView;
import com.searchSpinnerKimerasoft.SearchableSpinner;

public final class ActivityExcesoVelocidadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The chart view is the first id bind checks, so a layout missing it fails before any other
   * lookup.
   */
  @NonNull
  public final AnyChartView chart;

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
   * Only bind calls this, with every argument already known to be non-null.
   */
  private ActivityExcesoVelocidadBinding(@NonNull ScrollView rootView,
      @NonNull AnyChartView chart, @NonNull ImageView ivBuscar, @NonNull ImageView ivFechas,
      @NonNull RadioButton rbAyer, @NonNull RadioButton rbHoy, @NonNull RadioButton rbPersonalizado,
      @NonNull RadioGroup rgFechas, @NonNull RelativeLayout rlFechasPersonalizado,
      @NonNull SearchableSpinner spUnidad, @NonNull TableView tbDespachos,
      @NonNull TextView tvFechaFin, @NonNull TextView tvFechaFinText,
      @NonNull TextView tvFechaInicio, @NonNull TextView tvFechaInicioText) {
    this.rootView = rootView;
    this.chart = chart;
    this.ivBuscar = ivBuscar;
    this.ivFechas = ivFechas;
    this.rbAyer = rbAyer;
    this.rbHoy = rbHoy;
    this.rbPersonalizado = rbPersonalizado;
    this.rgFechas = rgFechas;
    this.rlFechasPersonalizado = rlFechasPersonalizado;
    this.spUnidad = spUnidad;
    this.tbDespachos = tbDespachos;
    this.tvFechaFin = tvFechaFin;
    this.tvFechaFinText = tvFechaFinText;
    this.tvFechaInicio = tvFechaInicio;
    this.tvFechaInicioText = tvFechaInicioText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView, matching the cast in bind, so callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static ActivityExcesoVelocidadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExcesoVelocidadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; the parent, when given, only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_exceso_velocidad, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExcesoVelocidadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out leaves it on the failing view; e.g. if
    // tb_despachos is missing, chart through sp_unidad pass, id equals R.id.tb_despachos and the
    // exception names that id.
    missingId: {
      id = R.id.chart;
      AnyChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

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

      // Reached only after all fourteen lookups; a root that is not a ScrollView makes this cast
      // throw ClassCastException.
      return new ActivityExcesoVelocidadBinding((ScrollView) rootView, chart, ivBuscar, ivFechas,
          rbAyer, rbHoy, rbPersonalizado, rgFechas, rlFechasPersonalizado, spUnidad, tbDespachos,
          tvFechaFin, tvFechaFinText, tvFechaInicio, tvFechaInicioText);
    }
    // getResourceName expands the int id into package:type/name form, giving a message such as
    // Missing required view with ID: package:id/tb_despachos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
