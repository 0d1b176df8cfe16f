/*
 * Binds the Login screen's version label to its field by id and clears it on unbind, which may be
 * called only once.
 */
package com.ec.kimerasoft.puntoexacto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import custom_font.MyTextView;

public class Login_ViewBinding implements Unbinder {
  private Login target;

  public Login_ViewBinding(Login target) {
    this(target, target.getWindow().getDecorView());
  }

  public Login_ViewBinding(Login target, View source) {
    this.target = target;

    // Throws with a message naming 'version' if the layout lacks this id or the view is not a
    // MyTextView.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", MyTextView.class);
  }

  @Override
  public void unbind() {
    Login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
  }
}
