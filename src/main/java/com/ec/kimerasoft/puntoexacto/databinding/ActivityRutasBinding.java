/*
 * Exposes the two MyTextView controls, the Spinner and the TextView of the activity_rutas layout,
 * which is rooted in a RelativeLayout. inflate creates the tree and passes its root to bind. bind
 * requires all four children and otherwise throws, naming the first id it could not find.
 */
package com.ec.kimerasoft.puntoexacto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ec.kimerasoft.puntoexacto.R;

import custom_font.MyTextView;

public final class ActivityRutasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyTextView btAccept;

  @NonNull
  public final MyTextView btTodo;

  @NonNull
  public final Spinner spRutas;

  @NonNull
  public final TextView tvRuta;

  private ActivityRutasBinding(@NonNull RelativeLayout rootView, @NonNull MyTextView btAccept,
      @NonNull MyTextView btTodo, @NonNull Spinner spRutas, @NonNull TextView tvRuta) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btTodo = btTodo;
    this.spRutas = spRutas;
    this.tvRuta = tvRuta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRutasBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRutasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the returned view is the layout's root.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rutas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRutasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order bt_accept, bt_todo, sp_rutas, tv_ruta; the first null lookup decides
      // the error message.
      id = R.id.bt_accept;
      MyTextView btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_todo;
      MyTextView btTodo = ViewBindings.findChildViewById(rootView, id);
      if (btTodo == null) {
        break missingId;
      }

      id = R.id.sp_rutas;
      Spinner spRutas = ViewBindings.findChildViewById(rootView, id);
      if (spRutas == null) {
        break missingId;
      }

      id = R.id.tv_ruta;
      TextView tvRuta = ViewBindings.findChildViewById(rootView, id);
      if (tvRuta == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, after all
      // four lookups have succeeded.
      return new ActivityRutasBinding((RelativeLayout) rootView, btAccept, btTodo, spRutas, tvRuta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
