/*
 * Assigns the five annotated text views of DespachoTiemposViewActivity from a root view and clears
 * them on unbind. Each lookup checks both the id and the exact view class, naming the field in any
 * failure.
 */
package com.ec.kimerasoft.puntoexacto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBlack;

public class DespachoTiemposViewActivity_ViewBinding implements Unbinder {
  private DespachoTiemposViewActivity target;

  public DespachoTiemposViewActivity_ViewBinding(DespachoTiemposViewActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DespachoTiemposViewActivity_ViewBinding(DespachoTiemposViewActivity target, View source) {
    this.target = target;

    target.tvUnidad = Utils.findRequiredViewAsType(source, R.id.tv_unidad, "field 'tvUnidad'", MyTextViewBlack.class);
    target.tvPunto = Utils.findRequiredViewAsType(source, R.id.tv_punto, "field 'tvPunto'", MyTextView.class);
    target.tvTiempo = Utils.findRequiredViewAsType(source, R.id.tv_tiempo, "field 'tvTiempo'", MyTextView.class);
    target.tvMarca = Utils.findRequiredViewAsType(source, R.id.tv_marca, "field 'tvMarca'", MyTextView.class);
    target.tvAdAt = Utils.findRequiredViewAsType(source, R.id.tv_ad_at, "field 'tvAdAt'", MyTextView.class);
  }

  @Override
  public void unbind() {
    DespachoTiemposViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnidad = null;
    target.tvPunto = null;
    target.tvTiempo = null;
    target.tvMarca = null;
    target.tvAdAt = null;
  }
}
