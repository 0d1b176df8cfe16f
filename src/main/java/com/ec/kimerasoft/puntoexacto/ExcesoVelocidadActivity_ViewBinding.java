/*
 * Assigns the views of an ExcesoVelocidadActivity layout to the activity's fields in the Butter
 * Knife binding pattern, and clears them again on unbind. Each lookup is by id under a root view.
 * It throws, naming the field in its message, if the view is absent or has another type. No
 * listener is attached here, so ivBuscar gets no click handling from this class.
 */
package com.ec.kimerasoft.puntoexacto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.anychart.AnyChartView;
import com.evrencoskun.tableview.TableView;
import com.searchSpinnerKimerasoft.SearchableSpinner;

public class ExcesoVelocidadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks a binding that has already been
   * released.
   */
  private ExcesoVelocidadActivity target;

  public ExcesoVelocidadActivity_ViewBinding(ExcesoVelocidadActivity target) {
    // Searches from the window's decor view, so the layout has to be set on the activity before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExcesoVelocidadActivity_ViewBinding(ExcesoVelocidadActivity target, View source) {
    this.target = target;

    target.spUnidad = Utils.findRequiredViewAsType(source, R.id.sp_unidad, "field 'spUnidad'", SearchableSpinner.class);
    target.ivBuscar = Utils.findRequiredViewAsType(source, R.id.iv_buscar, "field 'ivBuscar'", ImageView.class);
    target.rbHoy = Utils.findRequiredViewAsType(source, R.id.rb_Hoy, "field 'rbHoy'", RadioButton.class);
    target.rbAyer = Utils.findRequiredViewAsType(source, R.id.rb_Ayer, "field 'rbAyer'", RadioButton.class);
    target.rbPersonalizado = Utils.findRequiredViewAsType(source, R.id.rb_Personalizado, "field 'rbPersonalizado'", RadioButton.class);
    target.rgFechas = Utils.findRequiredViewAsType(source, R.id.rg_Fechas, "field 'rgFechas'", RadioGroup.class);
    target.tvFechaInicioText = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio_Text, "field 'tvFechaInicioText'", TextView.class);
    target.tvFechaInicio = Utils.findRequiredViewAsType(source, R.id.tv_FechaInicio, "field 'tvFechaInicio'", TextView.class);
    target.tvFechaFinText = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin_Text, "field 'tvFechaFinText'", TextView.class);
    target.tvFechaFin = Utils.findRequiredViewAsType(source, R.id.tv_FechaFin, "field 'tvFechaFin'", TextView.class);
    target.ivFechas = Utils.findRequiredViewAsType(source, R.id.iv_Fechas, "field 'ivFechas'", ImageView.class);
    target.rlFechasPersonalizado = Utils.findRequiredViewAsType(source, R.id.rl_FechasPersonalizado, "field 'rlFechasPersonalizado'", RelativeLayout.class);
    // The chart is bound like any other field; a view of another class under this id fails the
    // AnyChartView type check.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", AnyChartView.class);
    target.tbDespachos = Utils.findRequiredViewAsType(source, R.id.tb_despachos, "field 'tbDespachos'", TableView.class);
  }

  @Override
  public void unbind() {
    ExcesoVelocidadActivity target = this.target;
    // Guards against a second unbind, which throws IllegalStateException rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same set of fields bound in the constructor is nulled here, so the activity keeps no
    // view references after unbinding.
    target.spUnidad = null;
    target.ivBuscar = null;
    target.rbHoy = null;
    target.rbAyer = null;
    target.rbPersonalizado = null;
    target.rgFechas = null;
    target.tvFechaInicioText = null;
    target.tvFechaInicio = null;
    target.tvFechaFinText = null;
    target.tvFechaFin = null;
    target.ivFechas = null;
    target.rlFechasPersonalizado = null;
    target.chart = null;
    target.tbDespachos = null;
  }
}
