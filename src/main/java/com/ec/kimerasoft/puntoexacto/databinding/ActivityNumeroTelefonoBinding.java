/*
 * Holds typed references to the button and the two text fields of the activity_numero_telefono
 * layout, whose root is a LinearLayout. inflate creates the tree and passes it to bind. bind must
 * find all three children by id before it builds an instance; otherwise it throws, naming the
 * first id it did not find.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

public final class ActivityNumeroTelefonoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAceptar;

  @NonNull
  public final EditText contrasena;

  @NonNull
  public final EditText numero;

  private ActivityNumeroTelefonoBinding(@NonNull LinearLayout rootView, @NonNull Button btAceptar,
      @NonNull EditText contrasena, @NonNull EditText numero) {
    this.rootView = rootView;
    this.btAceptar = btAceptar;
    this.contrasena = contrasena;
    this.numero = numero;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumeroTelefonoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumeroTelefonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_numero_telefono, parent, false);
    // parent is annotated Nullable but must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumeroTelefonoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is bt_aceptar, contrasena, numero; if several are absent, only the earliest
      // is reported.
      id = R.id.bt_aceptar;
      Button btAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btAceptar == null) {
        break missingId;
      }

      id = R.id.contrasena;
      EditText contrasena = ViewBindings.findChildViewById(rootView, id);
      if (contrasena == null) {
        break missingId;
      }

      id = R.id.numero;
      EditText numero = ViewBindings.findChildViewById(rootView, id);
      if (numero == null) {
        break missingId;
      }

      return new ActivityNumeroTelefonoBinding((LinearLayout) rootView, btAceptar, contrasena,
          numero);
    }
    // id still holds the value set before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
