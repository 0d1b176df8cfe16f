/*
 * Fills the view fields of a DespachoListActivity from its layout and later clears them. Each
 * field is looked up by id under a root view and checked against the expected type, with the field
 * name used in the failure message. unbind may run only once: it drops the target before clearing,
 * so a second call throws IllegalStateException.
 */
package com.ec.kimerasoft.puntoexacto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;

public class DespachoListActivity_ViewBinding implements Unbinder {
  private DespachoListActivity target;

  public DespachoListActivity_ViewBinding(DespachoListActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DespachoListActivity_ViewBinding(DespachoListActivity target, View source) {
    this.target = target;

    target.tvCooperativa = Utils.findRequiredViewAsType(source, R.id.tv_cooperativa, "field 'tvCooperativa'", MyTextView.class);
    target.tvUnidad = Utils.findRequiredViewAsType(source, R.id.tv_unidad, "field 'tvUnidad'", MyTextView.class);
    target.tvRuta = Utils.findRequiredViewAsType(source, R.id.tv_ruta, "field 'tvRuta'", MyTextView.class);
    target.tvContador = Utils.findRequiredViewAsType(source, R.id.tv_contador, "field 'tvContador'", MyTextView.class);
    target.tvVelocidad = Utils.findRequiredViewAsType(source, R.id.tv_velocidad, "field 'tvVelocidad'", TextView.class);
    target.ivPanic = Utils.findRequiredViewAsType(source, R.id.iv_panic, "field 'ivPanic'", ImageView.class);
    target.rvPuntos = Utils.findRequiredViewAsType(source, R.id.rv_puntos, "field 'rvPuntos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DespachoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCooperativa = null;
    target.tvUnidad = null;
    target.tvRuta = null;
    target.tvContador = null;
    target.tvVelocidad = null;
    target.ivPanic = null;
    target.rvPuntos = null;
  }
}
