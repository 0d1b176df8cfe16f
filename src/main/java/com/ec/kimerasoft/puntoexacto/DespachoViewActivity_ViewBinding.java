/*
 * Connects the views of a DespachoViewActivity layout to the activity's fields and wires the
 * search icon's click to the activity's onClick, in the Butter Knife binding pattern. The
 * constructor looks up each view by id under a root view and assigns it to the matching target
 * field. If a view is missing or has the wrong type, the Utils lookup throws, and the description
 * string names the field. unbind reverses the binding: it clears every field and detaches the
 * click listener from the retained search view, and it can run only once.
 */
package com.ec.kimerasoft.puntoexacto;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;
import com.searchSpinnerKimerasoft.SearchableSpinner;

public class DespachoViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private DespachoViewActivity target;

  /**
   * Kept so that unbind can remove the click listener attached to it; the other views need no such
   * handle because they get no listeners.
   */
  private View buscarView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public DespachoViewActivity_ViewBinding(DespachoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DespachoViewActivity_ViewBinding(final DespachoViewActivity target, View source) {
    this.target = target;

    View view;
    target.spUnidad = Utils.findRequiredViewAsType(source, R.id.sp_unidad, "field 'spUnidad'", SearchableSpinner.class);
    // Fetched as a plain View first because the same instance gets both the field cast and the
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_buscar, "field 'ivBuscar' and method 'onClick'");
    target.ivBuscar = Utils.castView(view, R.id.iv_buscar, "field 'ivBuscar'", ImageView.class);
    buscarView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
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
    target.tbDespachos = Utils.findRequiredViewAsType(source, R.id.tb_despachos, "field 'tbDespachos'", TableView.class);
    target.rvDespacho = Utils.findRequiredViewAsType(source, R.id.rv_despacho, "field 'rvDespacho'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DespachoViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tbDespachos = null;
    target.rvDespacho = null;

    // Detaching the listener drops the anonymous class's hold on the activity, which it captured
    // as the final target.
    buscarView.setOnClickListener(null);
    buscarView = null;
  }
}
