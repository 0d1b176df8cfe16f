/*
 * Assigns the number field, password field and accept button of NumeroTelefonoActivity by id under
 * a root view, and clears them on unbind. Each lookup throws with the field name in its message
 * when the view is missing or of the wrong type.
 */
package com.ec.kimerasoft.puntoexacto;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NumeroTelefonoActivity_ViewBinding implements Unbinder {
  private NumeroTelefonoActivity target;

  public NumeroTelefonoActivity_ViewBinding(NumeroTelefonoActivity target) {
    // Searches from the decor view, so setContentView must have run before ButterKnife.bind
    // creates this binding.
    this(target, target.getWindow().getDecorView());
  }

  public NumeroTelefonoActivity_ViewBinding(NumeroTelefonoActivity target, View source) {
    this.target = target;

    target.numero = Utils.findRequiredViewAsType(source, R.id.numero, "field 'numero'", EditText.class);
    target.contrasena = Utils.findRequiredViewAsType(source, R.id.contrasena, "field 'contrasena'", EditText.class);
    target.btAceptar = Utils.findRequiredViewAsType(source, R.id.bt_aceptar, "field 'btAceptar'", Button.class);
  }

  @Override
  public void unbind() {
    NumeroTelefonoActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numero = null;
    target.contrasena = null;
    target.btAceptar = null;
  }
}
